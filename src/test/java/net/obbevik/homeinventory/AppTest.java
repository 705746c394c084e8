package net.obbevik.homeinventory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.model.Group;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.database.model.Room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Shared steps of the tests: start the app from its launcher, run what is queued on the main
 * thread, answer dialogs and swipe list rows through the list's own ItemTouchHelper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void clearRequests() {
        requests.clear();
    }

    @Before
    public void runAsyncTasksInPlace() {
        // doInBackground runs on execute(); onPostExecute is queued on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Requests of open(), newest first, so that finishBackTo() can answer them.
     */
    private static final Deque<Intent> requests = new ArrayDeque<>();

    /**
     * Builds the activity that "from" started for a result, as Android would.
     */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        requests.push(intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Hands the result of a finished activity back to the one that started it.
     */
    static void finishBackTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(requests.pop(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * An item of the current property in its "No group" and "No room", as stored.
     */
    static Item addItem(String name, float price, float count, String warrantyDate) {
        DataRepository repository = DataRepository.getInstance();
        int propertyId = repository.getCurrentProperty().getId();
        Item item = new Item();
        item.setName(name);
        item.setDescription("");
        item.setPrice(price);
        item.setRealItemCount(count);
        item.setWarrantyDate(warrantyDate);
        item.setOwnerPropertyId(propertyId);
        item.setOwnerGroupId(repository.findGroupInProperty(propertyId, "No group").get(0).getId());
        item.setOwnerRoomId(repository.findRoomInProperty(propertyId, "No room").get(0).getId());
        repository.addItem(item);
        return repository.searchItemsInProperty(propertyId, name).blockingGet().get(0);
    }

    /**
     * A group of the property, as stored.
     */
    static Group addGroup(String name, int propertyId) {
        Group group = new Group();
        group.setName(name);
        group.setPropertyId(propertyId);
        DataRepository.getInstance().addGroup(group);
        return DataRepository.getInstance().findGroupInProperty(propertyId, name).get(0);
    }

    /**
     * A room of the property, as stored.
     */
    static Room addRoom(String name, int propertyId) {
        Room room = new Room();
        room.setName(name);
        room.setPropertyId(propertyId);
        DataRepository.getInstance().addRoom(room);
        return DataRepository.getInstance().findRoomInProperty(propertyId, name).get(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void clickDialogButton(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        idle();
    }

    static void clickPositive() {
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Picks an entry of the latest dialog's list.
     */
    static void clickDialogItem(int position) {
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, position, position);
        idle();
    }

    static void showList(MainActivity main, int navigationId) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(navigationId);
        idle();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Swipes the row right as a touch would: the first ItemTouchHelper attached to the list takes
     * the gesture, and only when its callback lets the row move.
     */
    static void swipeRight(RecyclerView list, int position) throws Exception {
        RecyclerView.ViewHolder holder = row(list, position);
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                ItemTouchHelper.Callback helper = (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i));
                if (helper.getMovementFlags(list, holder) != 0) {
                    helper.onSwiped(holder, ItemTouchHelper.RIGHT);
                }
                break;
            }
        }
        idle();
    }
}
