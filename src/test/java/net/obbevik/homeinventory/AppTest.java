package net.obbevik.homeinventory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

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
    public void runAsyncTasksInPlace() {
        // doInBackground runs on execute(); onPostExecute is queued on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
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
