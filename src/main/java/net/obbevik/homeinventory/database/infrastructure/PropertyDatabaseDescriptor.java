package net.obbevik.homeinventory.database.infrastructure;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import net.obbevik.homeinventory.database.model.Group;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.database.model.Package;
import net.obbevik.homeinventory.database.model.Property;
import net.obbevik.homeinventory.database.model.Room;

/**
 * The app's Room database ("db1"); HomeInventoryApp adds the migrations from versions 1 to 5.
 */
@Database(entities = {Property.class, Group.class, Room.class, Item.class, Package.class},
        version = 6, exportSchema = false)
public abstract class PropertyDatabaseDescriptor extends RoomDatabase {
    public abstract GroupDAO getGroupDao();

    public abstract ItemDAO getItemDao();

    public abstract PropertyDAO getPropertyDao();

    public abstract RoomDAO getRoomDao();
}
