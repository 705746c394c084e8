/*
 * Gives the rest of the app one shared entry point to the Room DAOs for groups, items, properties
 * and rooms. Most methods pass straight through to one DAO. The few that add logic do four things:
 * move the current flag to a single property, flip an item's borrowed flag before saving it, scope
 * group and room item lists to the current property, and turn a day count into a yyyy-MM-dd date
 * window for warranty queries. List-returning methods query at once, while the Single methods
 * defer their query until subscribed.
 */
package net.obbevik.homeinventory.database;

import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.obbevik.homeinventory.HomeInventoryApp;
import net.obbevik.homeinventory.database.infrastructure.GroupDAO;
import net.obbevik.homeinventory.database.infrastructure.ItemDAO;
import net.obbevik.homeinventory.database.infrastructure.PropertyDAO;
import net.obbevik.homeinventory.database.infrastructure.RoomDAO;
import net.obbevik.homeinventory.database.model.Group;
import net.obbevik.homeinventory.database.model.GroupWithItems;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.database.model.Property;
import net.obbevik.homeinventory.database.model.Room;
import net.obbevik.homeinventory.database.model.RoomWithItems;

public class DataRepository {
    /**
     * Created eagerly when the class is first loaded, so HomeInventoryApp and its database must
     * already be available at the first getInstance call.
     */
    private static final DataRepository ourInstance = new DataRepository();
    private GroupDAO groups;
    private ItemDAO items;
    private PropertyDAO properties;
    private RoomDAO rooms;

    public static DataRepository getInstance() {
        return ourInstance;
    }

    /**
     * The four DAOs are fetched once here and reused for the life of the singleton.
     */
    private DataRepository() {
        groups = HomeInventoryApp.getInstance().getDatabase().getGroupDao();
        items = HomeInventoryApp.getInstance().getDatabase().getItemDao();
        properties = HomeInventoryApp.getInstance().getDatabase().getPropertyDao();
        rooms = HomeInventoryApp.getInstance().getDatabase().getRoomDao();
    }

    public Property getCurrentProperty(){
        return properties.getCurrentProperty();
    }

    public Property getPropertyGeneral(int id){
        return properties.getPropertyById(id);
    }

    public List<Item> getAllItems(int propertyId){
        return items.getAllItems(propertyId);
    }

    public List<Item> getBorrowedItems(int propertyId){
        return items.getAllBarrowedItems(propertyId);
    }

    public Single<List<GroupWithItems>> getGroupsWithItems(int propertyId){
        return groups.getCompleteGroup(propertyId);
    }

    public Single<List<RoomWithItems>> getRoomsWithItems(int propertyId){
        return rooms.getCompleteRooms(propertyId);
    }

    public Single<List<Property>> getAllProperties(){return properties.getAllProperties();}

    public void addGroup(Group g){
        groups.addGroup(g);
    }

    public void addRoom(Room r){
        rooms.addRoom(r);
    }

    public void addItem(Item i){
        items.addItem(i);
    }

    /**
     * propID must name a stored property. The flags are erased first and the row is read only
     * after that, so the copy written back by updateProperty carries the post-erase state plus
     * current set to true.
     */
    public void makePropertyCurrent(int propID){
        properties.eraseCurrentProperties();
        Property p = properties.getPropertyById(propID);
        p.setCurrent(true);
        properties.updateProperty(p);
    }

    /**
     * The flag is set on the object before the insert so the new row is stored as current. The
     * erase runs before the insert, so it can touch only rows already stored, never the new one.
     */
    public void addPropertyAndMakeItCurrent(Property p){
        p.setCurrent(true);
        properties.eraseCurrentProperties();
        properties.addProperty(p);
    }

    /**
     * Changes the caller's Item in place and rewrites its whole row by id, so any other unsaved
     * edits on that object are written too.
     */
    public void returnBorrowedItem(Item i){
        i.setBarrowed(false);
        items.updateItem(i);
    }

    public void borrowAnItem(Item i){
        i.setBarrowed(true);
        items.updateItem(i);
    }

    /**
     * The current property id is read now, when this method runs, not when the Single is
     * subscribed. Passing false for onlyBorrowed returns borrowed and unborrowed items alike.
     */
    public Single<List<Item>> getItemsInGroup(int groupId){
        return items.getItemsInGroup(getCurrentProperty().getId(), groupId, false);
    }

    public Single<List<Item>> getItemsInRoom(int roomId){
        return items.getItemsInRoom(getCurrentProperty().getId(), roomId, false);
    }

    public Group getGroup(int groupId){
        return groups.getGroupShortDetails(groupId);
    }

    public Room getRoom(int roomId){
        return rooms.getRoomShortDetails(roomId);
    }

    public void updateGroup(Group g){
        groups.updateGroup(g);
    }

    public void updateRoom(Room r){
        rooms.updateRoom(r);
    }

    public Single<List<Item>> searchItemsInProperty(int propertyId, String query){
        return items.findItems(propertyId, query);
    }

    public void deleteItem(Item i){
        items.deleteItem(i);
    }

    public Item getItem(int id){
        return items.getItem(id);
    }

    public void updateItem(Item i){
        items.updateItem(i);
    }

    public List<Group> findGroupInProperty(int propertyId, String name) {
        return groups.findGroupsInProperty(propertyId, name);
    }

    public void deleteGroup(Group g){
        groups.deleteGroup(g);
    }

    public void deleteRoom(Room r){
        rooms.deleteRoom(r);
    }

    public List<Room> findRoomInProperty(int propertyId, String name) {
        return rooms.findRoomInProperty(propertyId, name);
    }

    public void updateProperty(Property p){
        properties.updateProperty(p);
    }

    /**
     * Deletes whatever property getCurrentProperty returns at the moment of the call.
     */
    public void deleteCurrentProperty(){
        properties.deleteProperty(properties.getCurrentProperty());
    }

    /**
     * Both bounds are bare dates and inclusive in the query, and the window spans every property.
     * With numOfDays 30, it runs from today's date to the date 30 days later. A negative count
     * puts the end before the start, so the result is 0.
     */
    public int getItemsWithExpiringWarrantyCount(int numOfDays){
        Date currentDate = Calendar.getInstance().getTime();
        Calendar futureDate = Calendar.getInstance();
        futureDate.setTime(currentDate);
        futureDate.add(Calendar.DATE,numOfDays);
        Date futureDateTime = new Date(futureDate.getTimeInMillis());

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return items.getItemsWithExpiringWarrantyCount(format.format(currentDate), format.format(futureDateTime));
    }

    /**
     * Uses the same inclusive window as the count method, but returns the matching Item rows
     * themselves.
     */
    public List<Item> getItemsWithExpiringWarranty(int numOfDays){
        Date currentDate = Calendar.getInstance().getTime();
        Calendar futureDate = Calendar.getInstance();
        futureDate.setTime(currentDate);
        futureDate.add(Calendar.DATE,numOfDays);
        Date futureDateTime = new Date(futureDate.getTimeInMillis());

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return items.getItemsWithExpiringWarranty(format.format(currentDate), format.format(futureDateTime));
    }
}
