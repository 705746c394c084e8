/*
 * Declares the Room queries and writes for Item rows. Reads can cover a whole property, its
 * borrowed items, one group or room, a name search, or items whose warranty date falls inside a
 * given date window.
 */
package net.obbevik.homeinventory.database.infrastructure;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Single;

import java.util.List;

import net.obbevik.homeinventory.database.model.Item;

@Dao
public interface ItemDAO {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void addItem(Item i);

    @Delete
    void deleteItem(Item i);

    /**
     * Returns the number of rows changed, 0 when no row has the item's id.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    int updateItem(Item i);

    @Query("SELECT * FROM Item WHERE property_id = :propertyId ORDER BY item_name ASC")
    List<Item> getAllItems(int propertyId);

    @Query("SELECT * FROM Item WHERE is_borrowed = 1 AND property_id = :propertyId")
    List<Item> getAllBarrowedItems(int propertyId);

    @Query("SELECT * FROM Item WHERE id = :id")
    Item getItem(int id);

    /**
     * When onlyBorrowed is false the first OR branch holds for every row, so all items match; true
     * keeps only borrowed ones. Newest ids come first.
     */
    @Query("SELECT * FROM Item WHERE property_id = :propertyId AND group_id = :groupId AND (:onlyBorrowed == 0 OR is_borrowed = 1) ORDER BY id DESC")
    Single<List<Item>> getItemsInGroup(int propertyId, Integer groupId, boolean onlyBorrowed);

    @Query("SELECT * FROM Item WHERE property_id = :propertyId AND room_id = :roomId AND (:onlyBorrowed == 0 OR is_borrowed = 1) ORDER BY id DESC")
    Single<List<Item>> getItemsInRoom(int propertyId, Integer roomId, boolean onlyBorrowed);

    /**
     * Substring match on item_name, so % and _ in query act as wildcards.
     */
    @Query("SELECT * FROM Item WHERE property_id = :propertyId AND item_name LIKE '%' || :query || '%'")
    Single<List<Item>> findItems(int propertyId, String query);

    /**
     * The literal 'null', 'none' and empty strings are excluded before date() compares. Both
     * bounds are inclusive, and property_id is not filtered, so the count spans every property.
     */
    @Query("SELECT count(id) FROM Item WHERE warranty_date != 'null' AND warranty_date != 'none' AND warranty_date != '' AND date(warranty_date) >= date(:currentTime) AND date(warranty_date) <= date(:futureTime)")
    int getItemsWithExpiringWarrantyCount(String currentTime, String futureTime);


    @Query("SELECT * FROM Item WHERE warranty_date != 'null' AND warranty_date != 'none' AND warranty_date != '' AND date(warranty_date) >= date(:currentTime) AND date(warranty_date) <= date(:futureTime)")
    List<Item> getItemsWithExpiringWarranty(String currentTime, String futureTime);

}
