/*
 * Declares the Room queries and writes for Group rows, including a transactional read that pairs
 * each group of a property with its items.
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

import net.obbevik.homeinventory.database.model.Group;
import net.obbevik.homeinventory.database.model.GroupWithItems;

@Dao
public interface GroupDAO {

    /**
     * OnConflictStrategy.ABORT makes a clashing insert or update fail with an exception instead of
     * replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void addGroup(Group g);

    @Delete
    void deleteGroup(Group g);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateGroup(Group g);

    @Query("SELECT * FROM `Group` WHERE property_id = :propertyId")
    List<Group> getAllGroups(int propertyId);

    @Transaction
    @Query("SELECT * FROM `Group` WHERE property_id = :propertyId")
    Single<List<GroupWithItems>> getCompleteGroup(int propertyId);

    @Query("SELECT * FROM `Group` WHERE id = :groupId")
    Group getGroupShortDetails(Integer groupId);

    /**
     * The name is matched as a substring with LIKE, so % or _ in it act as wildcards.
     */
    @Query("SELECT * FROM `Group` WHERE property_id =:propertyId AND group_name LIKE '%' || :name || '%'")
    List<Group> findGroupsInProperty(int propertyId, String name);
}
