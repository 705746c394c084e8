package net.obbevik.homeinventory.database.infrastructure;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Single;

import java.util.List;

import net.obbevik.homeinventory.database.model.Property;

@Dao
public interface PropertyDAO {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void addProperty(Property p);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateProperty(Property p);

    /**
     * Its groups, rooms and items go with it (ON DELETE CASCADE).
     */
    @Delete
    void deleteProperty(Property p);

    @Query("SELECT * FROM Property WHERE is_current = 1 LIMIT 1")
    Property getCurrentProperty();

    @Query("SELECT * FROM Property WHERE id = :id")
    Property getPropertyById(int id);

    @Query("SELECT * FROM Property")
    Single<List<Property>> getAllProperties();

    @Query("UPDATE Property SET is_current = 0")
    void eraseCurrentProperties();
}
