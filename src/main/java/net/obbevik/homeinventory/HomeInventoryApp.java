/*
 * Opens the app's Room database once at startup and keeps it in a static field that the rest of
 * the app reads through getInstance().getDatabase(). The same startup also sets the XML stream
 * factory system properties and schedules the weekly ItemsWarrantyMonitor job. Each Migration step
 * changes the schema with raw SQL. Room chains the steps in order, so a version-2 file runs 2→3,
 * then 3→4, and so on up to the version declared on PropertyDatabaseDescriptor.
 */
package net.obbevik.homeinventory;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import net.obbevik.homeinventory.database.infrastructure.PropertyDatabaseDescriptor;
import net.obbevik.homeinventory.utils.ItemsWarrantyMonitor;

public class HomeInventoryApp extends Application {

    /**
     * Set only in onCreate and held for the whole process. It is null if read before
     * Application.onCreate has run.
     */
    private static PropertyDatabaseDescriptor database;
    /**
     * Assigned in onCreate, so getInstance returns null until the framework has created the
     * Application.
     */
    public static HomeInventoryApp instance;

    static final Migration MIGRATION1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite needs a default when it adds a NOT NULL column, so existing rows get
            // item_count 0.
            database.execSQL("ALTER TABLE Item "
                    + " ADD COLUMN item_count INTEGER DEFAULT 0 NOT NULL");
            // item_bar has no default, so rows that already exist hold NULL.
            database.execSQL("ALTER TABLE Item "
                    + " ADD COLUMN item_bar TEXT");
        }
    };

    static final Migration MIGRATION2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Item "
                    + " ADD COLUMN item_count_real REAL DEFAULT 0 NOT NULL");
            // Copies the integer count into the new REAL column. For example, an item with
            // item_count 3 ends up with item_count_real 3.0. The old column is kept.
            database.execSQL("UPDATE Item SET item_count_real=item_count");
        }
    };

    static final Migration MIGRATION3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The Package table must exist before Item.package_id can reference it. Deleting a
            // Package then cascades to its items.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Package` " +
                    "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT )");
            database.execSQL("ALTER TABLE Item "
                    + " ADD COLUMN package_id INTEGER REFERENCES `Package`(`id`) ON DELETE CASCADE");
            database.execSQL("CREATE INDEX `index_Item_package_id` ON `Item`(`package_id`)");
            // room_id defaults to 0 because a NOT NULL column cannot be added without a default.
            database.execSQL("ALTER TABLE Package "
                    + " ADD COLUMN room_id INTEGER DEFAULT 0 NOT NULL REFERENCES `Room`(`id`)");
            database.execSQL("CREATE  INDEX `index_Package_room_id` ON `Package`(`room_id`)");
            database.execSQL("CREATE  INDEX `index_Package_id` ON `Package` (`id`)");
        }
    };

    /**
     * purchase_date is stored as TEXT, and existing rows get NULL.
     */
    static final Migration MIGRATION4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Item ADD COLUMN purchase_date TEXT");
        }
    };

    static final Migration MIGRATION5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Item ADD COLUMN warranty_date TEXT");
            // The warning flag is 0 for every existing item, so warranty warnings stay enabled
            // after the upgrade.
            database.execSQL("ALTER TABLE Item ADD COLUMN warranty_warning_disabled " +
                    "INTEGER NOT NULL DEFAULT 0");
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // allowMainThreadQueries stops Room from throwing on queries made from the UI thread.
        // TRUNCATE journal mode uses a rollback journal rather than write-ahead logging.
        database =
                Room.databaseBuilder(getApplicationContext(),
                        PropertyDatabaseDescriptor.class, "db1")
                        .allowMainThreadQueries()
                        .addMigrations(MIGRATION1_2)
                        .addMigrations(MIGRATION2_3)
                        .addMigrations(MIGRATION3_4)
                        .addMigrations(MIGRATION4_5)
                        .addMigrations(MIGRATION5_6)
                        .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                        .build();

        // Maps the StAX factory keys with the org.apache.poi prefix to the Aalto classes. XML
        // stream factories looked up by these keys then resolve to Aalto.
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory",
                "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory",
                "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory",
                "com.fasterxml.aalto.stax.EventFactoryImpl");

        // The job only needs a battery that is not low. Charging is explicitly not required.
        Constraints constraint = new Constraints.Builder()
                .setRequiresCharging(false)
                .setRequiresBatteryNotLow(true)
                .build();

        // The period is 7 days with a 6-day flex window, so each run may happen anywhere in the
        // last 6 days of a 7-day period.
        final PeriodicWorkRequest request =
                new PeriodicWorkRequest.Builder(ItemsWarrantyMonitor.class,
                        7, TimeUnit.DAYS, 6, TimeUnit.DAYS).setConstraints(constraint).build();
        // KEEP leaves an already scheduled job with this unique name untouched. Restarting the app
        // therefore does not reset the weekly schedule.
        WorkManager
                .getInstance(getApplicationContext())
                .enqueueUniquePeriodicWork("HomeInventoryWarrantyMonitor1",
                        ExistingPeriodicWorkPolicy.KEEP, request);
    }

    public static HomeInventoryApp getInstance() {
        return instance;
    }

    /**
     * Synchronized on this Application instance, yet it only returns the static field built in
     * onCreate.
     */
    public synchronized PropertyDatabaseDescriptor getDatabase() {
        return database;
    }
}
