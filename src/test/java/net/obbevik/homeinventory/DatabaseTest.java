/*
 * Tests that the app's database opens old on-disk schemas with their rows kept, and that the
 * repository works on properties and their contents. openOld writes the version-1 schema, plus any
 * extra statements, into the "db1" file through a raw SQLiteDatabase. It then stamps a user
 * version, closes the file and asks the app for its database, so that database must bring the old
 * file up to date. The two migration tests read the one seeded item back through the DAOs. The
 * repository test starts the app and drives search, update, add, switch and delete through
 * DataRepository.
 */
package net.obbevik.homeinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.infrastructure.PropertyDatabaseDescriptor;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.database.model.Property;

import org.junit.Test;

public class DatabaseTest extends AppTest {

    /**
     * The schema of version 1: the tables as they are now, less what the migrations add.
     */
    private static final String[] VERSION_1 = {
            "CREATE TABLE `Property` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `property_name` TEXT, `property_address` TEXT, `is_current` INTEGER NOT NULL, `image` BLOB)",
            "CREATE TABLE `Group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_name` TEXT, `property_id` INTEGER NOT NULL, `image` BLOB, FOREIGN KEY(`property_id`) REFERENCES `Property`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX `index_Group_property_id` ON `Group` (`property_id`)",
            "CREATE TABLE `Room` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `room_name` TEXT, `property_id` INTEGER NOT NULL, `image` BLOB, FOREIGN KEY(`property_id`) REFERENCES `Property`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX `index_Room_property_id` ON `Room` (`property_id`)",
            "CREATE TABLE `Item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `room_id` INTEGER NOT NULL, `property_id` INTEGER NOT NULL, `item_name` TEXT, `item_desc` TEXT, `item_price` REAL NOT NULL, `is_borrowed` INTEGER NOT NULL, `image` BLOB, FOREIGN KEY(`group_id`) REFERENCES `Group`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`room_id`) REFERENCES `Room`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`property_id`) REFERENCES `Property`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX `index_Item_group_id` ON `Item` (`group_id`)",
            "CREATE INDEX `index_Item_room_id` ON `Item` (`room_id`)",
            "CREATE INDEX `index_Item_property_id` ON `Item` (`property_id`)",
            "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
            "INSERT INTO room_master_table VALUES (42, 'version 1')",
            "INSERT INTO Property VALUES (1, 'Home', 'Street 1', 1, NULL)",
            "INSERT INTO `Group` VALUES (1, 'No group', 1, NULL)",
            "INSERT INTO Room VALUES (1, 'No room', 1, NULL)",
            "INSERT INTO Item VALUES (1, 1, 1, 1, 'Hammer', 'claw', 12.5, 1, NULL)"};

    /**
     * Leaves "db1" at the given version, where the app's database will open it.
     */
    private static PropertyDatabaseDescriptor openOld(int version, String... more) {
        // The parent folder is created first because openOrCreateDatabase cannot create a file in
        // a folder that does not exist yet.
        File file = HomeInventoryApp.getInstance().getDatabasePath("db1");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The base schema runs before the extra statements, so those statements can alter tables
        // that already exist.
        for (String sql : VERSION_1) {
            old.execSQL(sql);
        }
        for (String sql : more) {
            old.execSQL(sql);
        }
        // setVersion writes SQLite's user_version, which Room compares with its own version to
        // choose the migrations it runs.
        old.setVersion(version);
        // The raw connection is closed before the app opens the same file, so the file is no
        // longer held by this connection when the app opens it.
        old.close();
        return HomeInventoryApp.getInstance().getDatabase();
    }

    @Test
    public void aVersionOneDatabaseOpensThroughTheMigrationsWithItsRowsKept() {
        // No extra statements are given, so the file is a plain version-1 database.
        PropertyDatabaseDescriptor database = openOld(1);
        Item hammer = database.getItemDao().getItem(1);
        assertEquals("Hammer", hammer.getName());
        assertEquals("claw", hammer.getDescription());
        assertEquals(12.5f, hammer.getPrice(), 0);
        assertTrue(hammer.isBarrowed());
        // Values that version 1 has no place for read back as 0, null and false after the
        // migration.
        assertEquals(0f, hammer.getRealItemCount(), 0);
        assertNull(hammer.getPackageId());
        assertFalse(hammer.isWarrantyWarningDisabled());
        // The seeded property has is_current 1, so it is the one getCurrentProperty returns.
        assertEquals("Home", database.getPropertyDao().getCurrentProperty().getName());
        assertEquals(1, database.getRoomDao().findRoomInProperty(1, "No room").size());
    }

    @Test
    public void aVersionTwoDatabaseKeepsItsCountsInTheRealCount() {
        // A version-2 file is built by hand: version 1 plus the two columns version 2 has, with
        // the item's count set to 3.
        PropertyDatabaseDescriptor database = openOld(2,
                "ALTER TABLE Item ADD COLUMN item_count INTEGER DEFAULT 0 NOT NULL",
                "ALTER TABLE Item ADD COLUMN item_bar TEXT",
                "UPDATE Item SET item_count = 3, item_bar = '123'");
        Item hammer = database.getItemDao().getItem(1);
        assertEquals(3, hammer.getItemCount());
        // The real count is 3, not the 0 seen in the version-1 test, so the migration carries
        // item_count over into it.
        assertEquals(3f, hammer.getRealItemCount(), 0);
        assertEquals("123", hammer.getItemBar());
    }

    @Test
    public void repositorySearchesUpdatesAndDeletesTheCurrentPropertyWithItsContents() {
        startApp();
        DataRepository repository = DataRepository.getInstance();
        Property home = repository.getCurrentProperty();
        Item hammer = addItem("Hammer", 10, 1, "");
        addItem("Saw", 10, 1, "");
        // The query "amm" finds "Hammer", so the search matches part of a name.
        assertEquals("Hammer", repository.searchItemsInProperty(home.getId(), "amm").blockingGet().get(0).getName());
        // An empty query matches both items.
        assertEquals(2, repository.searchItemsInProperty(home.getId(), "").blockingGet().size());

        home.setAddress("Main street 2");
        repository.updateProperty(home);
        assertEquals("Main street 2", repository.getPropertyGeneral(home.getId()).getAddress());

        Property cabin = new Property();
        cabin.setName("Cabin");
        repository.addPropertyAndMakeItCurrent(cabin);
        // The property is read back from the repository, so later calls use the stored row and its
        // id.
        cabin = repository.getCurrentProperty();
        assertEquals("Cabin", cabin.getName());
        // Making the cabin current clears the flag on home, so only one property is current at a
        // time.
        assertFalse(repository.getPropertyGeneral(home.getId()).isCurrent());
        // The hammer belongs to home, so the same search in the cabin finds nothing.
        assertTrue(repository.searchItemsInProperty(cabin.getId(), "amm").blockingGet().isEmpty());

        // Home is made current again because deleteCurrentProperty acts on whichever property is
        // current.
        repository.makePropertyCurrent(home.getId());
        repository.deleteCurrentProperty();
        assertNull(repository.getPropertyGeneral(home.getId()));
        // Deleting the property removes its items as well, and also its groups and rooms, which an
        // empty query no longer finds.
        assertNull(repository.getItem(hammer.getId()));
        assertTrue(repository.findGroupInProperty(home.getId(), "").isEmpty());
        assertTrue(repository.findRoomInProperty(home.getId(), "").isEmpty());
        // The other property is left untouched.
        assertNotNull(repository.getPropertyGeneral(cabin.getId()));
    }
}
