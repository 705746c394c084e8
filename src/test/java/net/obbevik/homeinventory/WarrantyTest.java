/*
 * Tests the warranty check from end to end. Each test starts the app, adds items whose warranty
 * end dates are relative to today, and runs ItemsWarrantyMonitor as a one-time WorkManager
 * request. It then checks the notifications posted and the WarrantyAlertDetailsActivity list they
 * open. runMonitor must run after the items are added, since it reads every notification held by
 * the shadow NotificationManager once the work has finished.
 */
package net.obbevik.homeinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import net.obbevik.homeinventory.activities.WarrantyAlertDetailsActivity;
import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.utils.ItemsWarrantyMonitor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

public class WarrantyTest extends AppTest {

    /**
     * Shifts today by the given number of days and formats it as yyyy-MM-dd, the form the items'
     * warranty dates take. For example, inDays(-1) gives yesterday's date.
     */
    private static String inDays(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
    }

    /**
     * Runs the monitor through WorkManager (which starts workers from the main thread) and waits
     * until it has finished.
     */
    private static List<Notification> runMonitor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ItemsWarrantyMonitor.class).build();
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueue(request);
        // get() blocks on the returned future, so info is the work's state at that moment.
        WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
        // Polls at most 500 times with a 10 ms sleep, about five seconds, idling between polls so
        // main-thread work can run. The loop stops as soon as the state is a finished one.
        for (int i = 0; i < 500 && !info.getState().isFinished(); i++) {
            Thread.sleep(10);
            idle();
            info = workManager.getWorkInfoById(request.getId()).get();
        }
        // A failed, cancelled or still-running request fails the test here, before any
        // notification is read.
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void theWeeklyCheckIsScheduledAndNotifiesOfWarrantiesEndingWithinSevenDays() throws Exception {
        startApp();
        // Exactly one work is expected under this unique name, enqueued by starting the app alone.
        assertEquals(1, WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("HomeInventoryWarrantyMonitor1").get().size());
        // Only the items ending in 3 and 7 days are expected to count. The items 30 days ahead,
        // yesterday and with an empty date are left out, which gives the "2 item(s)" text.
        addItem("Kettle", 20, 1, inDays(3));
        Item iron = addItem("Iron", 20, 1, inDays(7));
        // Putting the iron in a room lets its location text be checked in the details list.
        iron.setOwnerRoomId(addRoom("Laundry", iron.getOwnerPropertyId()).getId());
        DataRepository.getInstance().updateItem(iron);
        addItem("Toaster", 20, 1, inDays(30));
        addItem("Radio", 20, 1, inDays(-1));
        addItem("Clock", 20, 1, "");

        List<Notification> posted = runMonitor();
        assertEquals(1, posted.size());
        assertEquals("2 item(s) with a warranty ending within 7 days",
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opened = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(WarrantyAlertDetailsActivity.class.getName(), opened.getComponent().getClassName());

        WarrantyAlertDetailsActivity details = Robolectric.buildActivity(WarrantyAlertDetailsActivity.class, opened).setup().get();
        idle();
        RecyclerView list = details.findViewById(R.id.main_list);
        // The iron, ending in 7 days, is expected above the kettle, ending in 3.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Iron", ((TextView) row(list, 0).itemView.findViewById(R.id.item_title)).getText().toString());
        assertEquals("Kettle", ((TextView) row(list, 1).itemView.findViewById(R.id.item_title)).getText().toString());
        idle();
        assertEquals("Laundry", ((TextView) row(list, 0).itemView.findViewById(R.id.location_text)).getText().toString());

        // Deleting the iron redraws the list; the kettle, in no room, shows no room name.
        row(list, 0).itemView.performLongClick();
        // Follows a long click on row 0, the iron, so the delete applies to it.
        details.onContextItemSelected(new RoboMenuItem(R.id.action_item_delete));
        View kettle = row(list, 0).itemView;
        // The kettle's row view is taken first, and its texts are read only after pending
        // main-thread work has run.
        idle();
        assertEquals("Kettle", ((TextView) kettle.findViewById(R.id.item_title)).getText().toString());
        assertEquals("", ((TextView) kettle.findViewById(R.id.location_text)).getText().toString());
    }

    @Test
    public void withNoWarrantyEndingSoonNothingIsPosted() throws Exception {
        startApp();
        // Eight days is one day past the seven-day window, so the monitor must post nothing.
        addItem("Toaster", 20, 1, inDays(8));

        assertTrue(runMonitor().isEmpty());
        // Started without the notification's intent, the activity is expected to show its
        // placeholder in place of a list.
        WarrantyAlertDetailsActivity details = Robolectric.buildActivity(WarrantyAlertDetailsActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, details.findViewById(R.id.list_placeholder).getVisibility());
    }
}
