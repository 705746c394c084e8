/*
 * Robolectric tests for items, covering these flows: adding items from a group screen and from a
 * room screen, and the all-items list with location, price times quantity and the chosen currency.
 * They also cover editing and the empty-name check, lending and returning by swipe, a reused row
 * showing the right item, and opening an item's picture. text and fill read and write a TextView
 * found by id, while the list, activity and data helpers come from AppTest. The results are
 * checked in both the visible rows and DataRepository.
 */
package net.obbevik.homeinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import net.obbevik.homeinventory.activities.AddItemActivity;
import net.obbevik.homeinventory.activities.ImageViewActivity;
import net.obbevik.homeinventory.activities.ViewGroupActivity;
import net.obbevik.homeinventory.activities.ViewRoomActivity;
import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.model.GroupWithItems;
import net.obbevik.homeinventory.database.model.Item;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class ItemsTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void fill(AddItemActivity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    @Test
    public void itemsAddedInAGroupAndInARoomShowThereAndInAllItems() {
        MainActivity main = startApp();
        latestDialog().findViewById(R.id.ok_button).performClick(); // the first currency, USD
        // idle lets the currency choice finish before the list content is checked.
        idle();
        DataRepository repository = DataRepository.getInstance();
        int home = repository.getCurrentProperty().getId();
        addGroup("Tools", home);
        addRoom("Shed", home);

        showList(main, R.id.nav_groups);
        row(main.findViewById(R.id.main_list), 0).itemView.performClick();
        ViewGroupActivity viewGroup = open(main, ViewGroupActivity.class);
        ((FloatingActionButton) viewGroup.findViewById(R.id.add_item_action)).performClick();
        AddItemActivity add = open(viewGroup, AddItemActivity.class);
        // The group spinner starts on the group whose screen opened the add screen.
        GroupWithItems preselected = (GroupWithItems) ((Spinner) add.findViewById(R.id.group_spinner)).getSelectedItem();
        assertEquals("Tools", preselected.getGroup().getName());
        fill(add, R.id.new_item_name, "Drill");
        fill(add, R.id.new_item_price, "20");
        // With price 20 and quantity 2, the all-items row later shows 20 × 2 = 40.00.
        fill(add, R.id.new_item_qty, "2");
        shadowOf(add).clickMenuItem(R.id.action_save);
        finishBackTo(viewGroup, add);
        RecyclerView groupItems = viewGroup.findViewById(R.id.mainList);
        assertEquals("Drill", text(row(groupItems, 0).itemView, R.id.item_title));
        // The reloaded list keeps one divider and one swipe helper.
        assertEquals(2, groupItems.getItemDecorationCount());

        showList(main, R.id.nav_rooms);
        row(main.findViewById(R.id.main_list), 0).itemView.performClick();
        ViewRoomActivity viewRoom = open(main, ViewRoomActivity.class);
        ((FloatingActionButton) viewRoom.findViewById(R.id.add_item_action)).performClick();
        add = open(viewRoom, AddItemActivity.class);
        fill(add, R.id.new_item_name, "Axe");
        // No quantity is entered for the axe, which later shows as "Quantity: N/A".
        fill(add, R.id.new_item_price, "7.5");
        shadowOf(add).clickMenuItem(R.id.action_save);
        finishBackTo(viewRoom, add);
        assertEquals("Axe", text(row(viewRoom.findViewById(R.id.mainList), 0).itemView, R.id.item_title));
        assertEquals(2, ((RecyclerView) viewRoom.findViewById(R.id.mainList)).getItemDecorationCount());

        showList(main, R.id.nav_all_items);
        RecyclerView all = main.findViewById(R.id.main_list);
        assertEquals(2, all.getAdapter().getItemCount());
        // The axe is expected in row 0 and the drill in row 1.
        View axe = row(all, 0).itemView;
        View drill = row(all, 1).itemView;
        // idle runs pending work before the rows' text is read.
        idle();
        assertEquals("Axe", text(axe, R.id.item_title));
        // The location text shows the name of the room the axe was added in.
        assertEquals("Shed", text(axe, R.id.location_text));
        assertEquals("Quantity: N/A", text(axe, R.id.item_qty));
        assertEquals("Drill", text(drill, R.id.item_title));
        assertEquals("40.00 USD", text(drill, R.id.item_price));
        assertEquals("Quantity: 2.00", text(drill, R.id.item_qty));

        // The currency chosen later redraws the shown list.
        shadowOf(main).clickMenuItem(R.id.action_currency);
        ((Spinner) latestDialog().findViewById(R.id.spinner)).setSelection(3);
        // Entry 3 of the spinner is NOK, as the price text below shows.
        latestDialog().findViewById(R.id.ok_button).performClick();
        idle();
        // The amount stays 40.00 and only the currency code changes, so no conversion is applied.
        assertEquals("40.00 NOK", text(row(main.findViewById(R.id.main_list), 1).itemView, R.id.item_price));
    }

    @Test
    public void anItemIsEditedAndAnEmptyNameIsRefused() {
        MainActivity main = startApp();
        Item lamp = addItem("Lamp", 3, 1, "");
        main.refreshList();
        idle();
        RecyclerView all = main.findViewById(R.id.main_list);
        // The context-menu choice is delivered to the list fragment, so the fragment is fetched to
        // receive it.
        Fragment list = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The long click opens the row's context menu, and onContextItemSelected then acts as if
        // Edit were chosen.
        row(all, 0).itemView.performLongClick();
        list.onContextItemSelected(new RoboMenuItem(R.id.action_item_edit));
        AddItemActivity edit = open(main, AddItemActivity.class);
        assertEquals("Lamp", ((TextView) edit.findViewById(R.id.new_item_name)).getText().toString());

        // An empty name is refused: the screen stays open and the error is set on the layout.
        fill(edit, R.id.new_item_name, "");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertFalse(edit.isFinishing());
        assertEquals("The item name can't be empty",
                ((TextInputLayout) edit.findViewById(R.id.textInputLayout)).getError().toString());

        fill(edit, R.id.new_item_name, "Desk lamp");
        // The warranty date is stored as the text typed in.
        fill(edit, R.id.new_item_warranty_date, "2030-01-31");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        finishBackTo(main, edit);
        assertEquals("Desk lamp", text(row(main.findViewById(R.id.main_list), 0).itemView, R.id.item_title));
        assertEquals("2030-01-31", DataRepository.getInstance().getItem(lamp.getId()).getWarrantyDate());
        // Two decorations after returning mean the reload keeps one divider and one swipe helper.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.main_list)).getItemDecorationCount());

        row(main.findViewById(R.id.main_list), 0).itemView.performLongClick();
        list.onContextItemSelected(new RoboMenuItem(R.id.action_item_delete));
        assertNull(DataRepository.getInstance().getItem(lamp.getId()));
        // With the only item deleted, the list placeholder becomes visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.list_placeholder).getVisibility());
    }

    @Test
    public void aLentItemShowsInBorrowedAndComesBackWhenSwiped() throws Exception {
        MainActivity main = startApp();
        Item ladder = addItem("Ladder", 30, 1, "");
        main.refreshList();
        idle();
        // Swiping right on the all-items list lends the ladder and drops it from that list.
        swipeRight(main.findViewById(R.id.main_list), 0);
        assertTrue(DataRepository.getInstance().getItem(ladder.getId()).isBarrowed());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.main_list)).getAdapter().getItemCount());

        showList(main, R.id.nav_borrowed);
        main.refreshList();
        idle();
        RecyclerView borrowed = main.findViewById(R.id.main_list);
        // The borrowed list also has two decorations, and its rows use the itemTitle id rather
        // than item_title.
        assertEquals(2, borrowed.getItemDecorationCount());
        assertEquals(1, borrowed.getAdapter().getItemCount());
        assertEquals("Ladder", text(row(borrowed, 0).itemView, R.id.itemTitle));
        // Swiping right in the borrowed list brings the ladder back and empties this list.
        swipeRight(borrowed, 0);
        assertFalse(DataRepository.getInstance().getItem(ladder.getId()).isBarrowed());
        assertEquals(0, borrowed.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.list_placeholder).getVisibility());

        showList(main, R.id.nav_all_items);
        // The returned ladder is listed again under all items.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.main_list)).getAdapter().getItemCount());
    }

    @Test
    public void aRowReusedForAnotherItemShowsThatItemsDescriptionAndNoOldRoom() throws Exception {
        MainActivity main = startApp();
        DataRepository repository = DataRepository.getInstance();
        int home = repository.getCurrentProperty().getId();
        Item apron = addItem("Apron", 5, 1, "");
        apron.setOwnerRoomId(addRoom("Shed", home).getId());
        repository.updateItem(apron);
        Item broom = addItem("Broom", 5, 1, "");
        broom.setDescription("Long handle");
        repository.updateItem(broom);
        main.refreshList();
        idle();
        RecyclerView all = main.findViewById(R.id.main_list);
        // Asking for row 1 makes the list create a second row before the swipe.
        row(all, 1);
        idle();

        // Lending the apron redraws the list, and the broom takes the apron's row.
        swipeRight(all, 0);
        // After the swipe the broom is in row 0, in the row the apron had before.
        View row = row(all, 0).itemView;
        idle();
        assertEquals("Broom", text(row, R.id.item_title));
        assertEquals("Long handle", text(row, R.id.item_description));
        // A height above 0 shows the description view is laid out for the broom.
        assertTrue(row.findViewById(R.id.item_description).getHeight() > 0);
        // The broom has no Shed room, so the location text is empty rather than left over from the
        // apron.
        assertEquals("", text(row, R.id.location_text));
    }

    @Test
    public void tappingTheThumbnailShowsTheItemsPicture() {
        MainActivity main = startApp();
        Item vase = addItem("Vase", 12, 1, "");
        // An 8 by 8 bitmap is stored on the item, so it has a thumbnail to tap.
        vase.setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        DataRepository.getInstance().updateItem(vase);
        main.refreshList();
        idle();
        row(main.findViewById(R.id.main_list), 0).itemView.findViewById(R.id.item_img).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), intent.getComponent().getClassName());
        // The viewer is told which item to show by its id in the "ItemId" extra.
        assertEquals(vase.getId(), intent.getIntExtra("ItemId", 0));
        // The viewer is built from that same intent and shows the stored bitmap, 8 pixels wide.
        ImageViewActivity image = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) image.findViewById(R.id.img)).getDrawable();
        assertEquals(8, shown.getBitmap().getWidth());
    }
}
