/*
 * Robolectric UI tests for groups and rooms, covering these flows: adding a group, with its
 * empty-name check and a picked image; moving a group to another property; deleting groups and
 * rooms with or without their items; and renaming a room. Each test starts from startApp and works
 * the menus, dialogs and list rows through the shared AppTest helpers. It then checks the outcome
 * in DataRepository as well as on screen. The last test removes the property's "No room" to show
 * that a delete and a move both stop and log a Crashlytics-tagged entry.
 */
package net.obbevik.homeinventory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import net.obbevik.homeinventory.activities.AddGroupActivity;
import net.obbevik.homeinventory.activities.ViewGroupActivity;
import net.obbevik.homeinventory.activities.ViewRoomActivity;
import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.model.Group;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.database.model.Room;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class GroupsAndRoomsTest extends AppTest {

    @Test
    public void addGroupRefusesAnEmptyNameAndStoresThePickedImage() throws Exception {
        MainActivity main = startApp();
        shadowOf(main).clickMenuItem(R.id.action_add_group);
        // open is expected to return the AddGroupActivity that the menu click in main launched.
        AddGroupActivity addGroup = open(main, AddGroupActivity.class);

        shadowOf(addGroup).clickMenuItem(R.id.action_save);
        // Saving with an empty name keeps the screen open and puts the message on the
        // TextInputLayout.
        assertFalse(addGroup.isFinishing());
        TextInputLayout layout = addGroup.findViewById(R.id.textInputLayout);
        assertEquals("The group name can't be empty", layout.getError().toString());

        // The permissions are granted before the click, so the click can be expected to start the
        // picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CircleImageView image = addGroup.findViewById(R.id.group_img);
        image.performClick();
        Intent pick = shadowOf(addGroup).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An 8 by 8 red PNG is written to the app's files folder and later handed back as the
        // picker's result URI.
        File picked = new File(addGroup.getFilesDir(), "picked.png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The placeholder drawable is kept so the wait below can tell when the picked image has
        // replaced it.
        Object placeholder = image.getDrawable();
        shadowOf(addGroup).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Glide clears the view while it loads, then shows the picked image.
        for (int i = 0; i < 300 && (image.getDrawable() == null || image.getDrawable() == placeholder); i++) {
            // Each round calls idle and sleeps 10 ms, so the wait is capped at about 300 × 10 ms =
            // 3 s.
            idle();
            Thread.sleep(10);
        }
        assertTrue(image.getDrawable() != null && image.getDrawable() != placeholder);
        // The bitmap actually shown is the reference, not the source file, because the loader may
        // scale or re-encode it.
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();

        ((TextView) addGroup.findViewById(R.id.new_group_name)).setText("Tools");
        shadowOf(addGroup).clickMenuItem(R.id.action_save);
        // Saving finishes AddGroupActivity, and finishBackTo returns control to main.
        finishBackTo(main, addGroup);

        DataRepository repository = DataRepository.getInstance();
        Group group = repository.findGroupInProperty(repository.getCurrentProperty().getId(), "Tools").get(0);
        // The shown bitmap is encoded as PNG at quality 100 and compared byte for byte with the
        // stored image, so the group must store exactly that encoding.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shown.compress(Bitmap.CompressFormat.PNG, 100, png);
        assertArrayEquals(png.toByteArray(), group.getImage());

        showList(main, R.id.nav_groups);
        RecyclerView list = main.findViewById(R.id.main_list);
        // Only "Tools" was added and the list holds one row, so the default "No group" is not
        // listed here.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = row(list, 0).itemView.findViewById(R.id.roomName);
        assertEquals("Tools", name.getText().toString());

        // The row reused for a group without a picture no longer shows the last one.
        addGroup("Yard", repository.getCurrentProperty().getId());
        main.refreshList();
        idle();
        // The first row's holder and its current drawable are captured before the holder is
        // rebound.
        RecyclerView.ViewHolder holder = row(list, 0);
        Object toolsPicture = ((CircleImageView) holder.itemView.findViewById(R.id.img)).getDrawable();
        // Binding the same holder to position 1 mimics RecyclerView reusing a row for a different
        // group.
        list.getAdapter().bindViewHolder(holder, 1);
        assertNotSame(toolsPicture, ((CircleImageView) holder.itemView.findViewById(R.id.img)).getDrawable());
    }

    @Test
    public void groupMovesToAnotherPropertyAndIsDeletedKeepingOrDroppingItsItems() {
        MainActivity main = startApp();
        DataRepository repository = DataRepository.getInstance();
        int home = repository.getCurrentProperty().getId();
        Group tools = addGroup("Tools", home);
        Item drill = addItem("Drill", 10, 1, "");
        drill.setOwnerGroupId(tools.getId());
        // updateItem stores the drill under Tools, so the drill now moves or is deleted along with
        // that group.
        repository.updateItem(drill);

        // A second property becomes current; the first is made current again.
        shadowOf(main).clickMenuItem(R.id.action_add_property);
        ((TextView) latestDialog().findViewById(R.id.new_property_name)).setText("Cabin");
        // The positive button saves the cabin, which becomes the current property, and its id is
        // recorded.
        clickPositive();
        int cabin = repository.getCurrentProperty().getId();
        assertEquals(2, repository.getAllProperties().blockingGet().size());
        shadowOf(main).clickMenuItem(R.id.action_select_property);
        // The first entry of the selection dialog is home, as the next assertion checks.
        clickDialogItem(0);
        assertEquals(home, repository.getCurrentProperty().getId());

        showList(main, R.id.nav_groups);
        RecyclerView list = main.findViewById(R.id.main_list);
        // Tools is the only listed group, so row 0 opens its screen.
        row(list, 0).itemView.performClick();
        ViewGroupActivity viewGroup = open(main, ViewGroupActivity.class);
        assertEquals(1, ((RecyclerView) viewGroup.findViewById(R.id.mainList)).getAdapter().getItemCount());
        shadowOf(viewGroup).clickMenuItem(R.id.action_move);
        // The second entry of the move dialog is the cabin, as the following assertions show.
        clickDialogItem(1);
        clickPositive();
        // A successful move finishes the group screen.
        assertTrue(viewGroup.isFinishing());
        assertEquals(cabin, repository.getGroup(tools.getId()).getPropertyId());
        drill = repository.getItem(drill.getId());
        assertEquals(cabin, drill.getOwnerPropertyId());
        // The moved item also changes property, and its room becomes the cabin's "No room", so it
        // never points at a room in home.
        assertEquals("No room", repository.getRoom(drill.getOwnerRoomId()).getName());
        assertEquals(cabin, repository.getRoom(drill.getOwnerRoomId()).getPropertyId());
        finishBackTo(main, viewGroup);
        // Back in main, home's group list is empty now that Tools has moved.
        assertEquals(0, list.getAdapter().getItemCount());
        // Exactly one decoration remains after the list reloads, so returning to main does not add
        // another divider.
        assertEquals(1, list.getItemDecorationCount());

        // "No" keeps the items in the property's "No group".
        repository.makePropertyCurrent(cabin);
        ViewGroupActivity again = Robolectric.buildActivity(ViewGroupActivity.class,
                new Intent().putExtra("group_id", tools.getId())).setup().get();
        shadowOf(again).clickMenuItem(R.id.action_item_delete);
        // This is the "No" button.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(repository.getGroup(tools.getId()));
        // The drill now points at the cabin's own "No group".
        assertEquals(repository.findGroupInProperty(cabin, "No group").get(0).getId(),
                repository.getItem(drill.getId()).getOwnerGroupId());

        // "Yes" deletes the group and its items.
        Group garden = addGroup("Garden", cabin);
        drill.setOwnerGroupId(garden.getId());
        repository.updateItem(drill);
        ViewGroupActivity third = Robolectric.buildActivity(ViewGroupActivity.class,
                new Intent().putExtra("group_id", garden.getId())).setup().get();
        shadowOf(third).clickMenuItem(R.id.action_item_delete);
        // This is the "Yes" button.
        clickPositive();
        assertNull(repository.getGroup(garden.getId()));
        // The group's item is deleted along with it.
        assertNull(repository.getItem(drill.getId()));
    }

    @Test
    public void roomIsAddedFromTheMainScreenRenamedAndDeletedKeepingItsItems() throws Exception {
        MainActivity main = startApp();
        DataRepository repository = DataRepository.getInstance();
        int home = repository.getCurrentProperty().getId();
        // The rooms list is shown first, so the add-room menu item and its dialog work on rooms.
        showList(main, R.id.nav_rooms);
        shadowOf(main).clickMenuItem(R.id.action_add_room);
        ((TextView) latestDialog().findViewById(R.id.new_room_name)).setText("Kitchen");
        clickPositive();
        RecyclerView list = main.findViewById(R.id.main_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Kitchen", ((TextView) row(list, 0).itemView.findViewById(R.id.roomName)).getText().toString());
        // A single decoration on the rooms list means adding a room does not stack another.
        assertEquals(1, list.getItemDecorationCount());
        Room kitchen = repository.findRoomInProperty(home, "Kitchen").get(0);
        // The new room gets a stored image even though none was picked.
        assertNotNull(kitchen.getImage());
        Item pan = addItem("Pan", 5, 2, "");
        // Both items are moved into the kitchen, so the room screen lists two.
        pan.setOwnerRoomId(kitchen.getId());
        repository.updateItem(pan);
        Item pot = addItem("Pot", 5, 2, "");
        pot.setOwnerRoomId(kitchen.getId());
        repository.updateItem(pot);

        row(list, 0).itemView.performClick();
        ViewRoomActivity viewRoom = open(main, ViewRoomActivity.class);
        RecyclerView roomItems = viewRoom.findViewById(R.id.mainList);
        assertEquals(2, roomItems.getAdapter().getItemCount());
        // Swiping the first row lends the pan, so it leaves the room's list and is stored as lent.
        swipeRight(roomItems, 0);
        assertEquals(1, roomItems.getAdapter().getItemCount());
        assertTrue(repository.getItem(pan.getId()).isBarrowed());
        // Renaming goes through a dialog that reuses the new_room_name field.
        shadowOf(viewRoom).clickMenuItem(R.id.action_item_edit);
        ((TextView) latestDialog().findViewById(R.id.new_room_name)).setText("Scullery");
        clickPositive();
        assertEquals("Scullery", repository.getRoom(kitchen.getId()).getName());

        shadowOf(viewRoom).clickMenuItem(R.id.action_item_delete);
        // The negative button deletes the room but keeps its items.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(viewRoom.isFinishing());
        assertNull(repository.getRoom(kitchen.getId()));
        // The pot, still in the room when it was deleted, lands in the property's "No room".
        assertEquals("No room", repository.getRoom(repository.getItem(pot.getId()).getOwnerRoomId()).getName());
        finishBackTo(main, viewRoom);
        // main_list is looked up again, and the rooms list is now empty.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.main_list)).getAdapter().getItemCount());
    }

    @Test
    public void withoutItsNoRoomARoomIsNotDeletedNorAGroupMovedAndTheFailureIsLogged() {
        startApp();
        DataRepository repository = DataRepository.getInstance();
        int home = repository.getCurrentProperty().getId();
        // Renaming the property's "No room" leaves the property with no room of that name.
        Room noRoom = repository.findRoomInProperty(home, "No room").get(0);
        noRoom.setName("Attic");
        repository.updateRoom(noRoom);

        ViewRoomActivity viewRoom = Robolectric.buildActivity(ViewRoomActivity.class,
                new Intent().putExtra("room_id", noRoom.getId())).setup().get();
        shadowOf(viewRoom).clickMenuItem(R.id.action_item_delete);
        // Deleting a room while keeping its items needs a "No room" to put them in, so here the
        // screen stays open, the room remains, and one Crashlytics-tagged log entry is written.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(viewRoom.isFinishing());
        assertNotNull(repository.getRoom(noRoom.getId()));
        assertEquals(1, ShadowLog.getLogsForTag("Crashlytics").size());

        Group tools = addGroup("Tools", home);
        ViewGroupActivity viewGroup = Robolectric.buildActivity(ViewGroupActivity.class,
                new Intent().putExtra("group_id", tools.getId())).setup().get();
        shadowOf(viewGroup).clickMenuItem(R.id.action_move);
        // The move is confirmed without choosing another entry, and it also fails: the screen
        // stays open.
        clickPositive();
        assertFalse(viewGroup.isFinishing());
        // The Crashlytics-tagged log count is cumulative within the test, so 2 means one entry per
        // failure.
        assertEquals(2, ShadowLog.getLogsForTag("Crashlytics").size());
    }
}
