package net.obbevik.homeinventory;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.infrastructure.PropertyDatabaseDescriptor;

/**
 * Robolectric uses "Test" + the manifest's application class when it exists. It does not run the
 * manifest's WorkManagerInitializer provider, so this does its job first. DataRepository is a
 * singleton that keeps the database of the application it was first built from for all tests of
 * the sandbox: that database is emptied at each start, so each test starts as a first start.
 */
public class TestHomeInventoryApp extends HomeInventoryApp {
    private static PropertyDatabaseDescriptor repositoryDatabase;

    @Override
    public void onCreate() {
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        super.onCreate();
        if (repositoryDatabase == null) {
            repositoryDatabase = getDatabase();
            DataRepository.getInstance();
        } else {
            repositoryDatabase.clearAllTables();
        }
    }
}
