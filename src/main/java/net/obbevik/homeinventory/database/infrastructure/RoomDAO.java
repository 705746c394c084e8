/*
 * Declares the database operations on Room rows: single-row insert, delete and update that abort
 * on a constraint conflict, lookups by id and by name within a property, and an asynchronous read
 * pairing each room of a property with its items.
 */
package net.obbevik.homeinventory.database.infrastructure;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import io.reactivex.Single;

import java.util.List;

import net.obbevik.homeinventory.database.model.Room;
import net.obbevik.homeinventory.database.model.RoomWithItems;

@Dao
public interface RoomDAO {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void addRoom(Room r);

    @Delete
    void deleteRoom(Room r);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateRoom(Room r);

    /**
     * Transaction keeps the room query and the item query behind the relation as one consistent
     * read.
     */
    @Transaction
    @Query("SELECT * FROM Room WHERE property_id = :propertyId")
    Single<List<RoomWithItems>> getCompleteRooms(int propertyId);

    @Query("SELECT * FROM Room WHERE id = :roomId")
    Room getRoomShortDetails(Integer roomId);

    /**
     * Substring match on the name, as GroupDAO.findGroupsInProperty.
     */
    @Query("SELECT * FROM Room WHERE property_id =:propertyId AND room_name LIKE '%' || :name || '%'")
    List<Room> findRoomInProperty(int propertyId, String name);
}
