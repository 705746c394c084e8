/*
 * Shows one room's name and image in a collapsing app bar above a list of that room's items, and
 * lets the user add, edit, delete or swipe away items and rename or delete the room itself. The
 * room id comes from the "room_id" extra, and getItemsForCurrentRoom loads the items from
 * DataRepository asynchronously and rebuilds the adapter on the main thread. Every activity result
 * that is not from the image picker reloads the list. A long click stores the row position in
 * mCurrentItemPosition, and the context menu handler reads it back. doEditRoom sets
 * circleImageView, which onActivityResult later fills with a picked image.
 */
package net.obbevik.homeinventory.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;
import java.util.Objects;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.abstraction.IItemLongClick;
import net.obbevik.homeinventory.adapters.AllItemsListAdapter;
import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.database.model.Room;
import net.obbevik.homeinventory.utils.IRecyclerItemTouchHelperListener;
import net.obbevik.homeinventory.utils.RecyclerItemTouchHelper;
import net.obbevik.homeinventory.utils.SimpleDividerItemDecoration;

/**
 * Swipes reported by RecyclerItemTouchHelper arrive in onSwiped, and long clicks from
 * AllItemsListAdapter arrive in handleLongClick.
 */
public class ViewRoomActivity extends AppCompatActivity implements
        IRecyclerItemTouchHelperListener, IItemLongClick {

    @BindView(R.id.mainBar)
    CollapsingToolbarLayout appBar;
    @BindView(R.id.app_bar_image)
    ImageView roomImage;

    @BindView(R.id.mainList)
    RecyclerView mainList;
    @BindView(R.id.add_item_action)
    FloatingActionButton actionButton;

    /**
     * Null until the first item load succeeds, and replaced on each reload; the swipe and
     * context-menu handlers dereference it.
     */
    private AllItemsListAdapter listAdapter;
    /**
     * Kept so that a reload can detach the previous helper before attaching a new one.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Taken from the "room_id" extra, and 0 when the extra is absent.
     */
    private int currentRoomId;
    /**
     * Position of the last long-clicked row; onContextItemSelected gets no row information, so it
     * reads this instead.
     */
    private int mCurrentItemPosition;

    /**
     * Holds every item-load subscription, one more per reload, until onDestroy disposes them so no
     * callback touches the views afterwards.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Loaded once in onCreate and then edited in place by the rename dialog before being passed to
     * updateRoom or deleteRoom.
     */
    private Room mRoom;
    /**
     * Null until doEditRoom builds the rename dialog. onActivityResult loads a picked image into
     * it.
     */
    CircleImageView circleImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_room);
        ButterKnife.bind(this);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        currentRoomId = getIntent().getIntExtra("room_id", 0);
        // The observer's onSuccess is posted to the main thread, so it runs after onCreate
        // returns, by which time mRoom and the header are set.
        getItemsForCurrentRoom();

        // Registering the list lets handleLongClick open the item context menu from a row with
        // showContextMenu.
        registerForContextMenu(mainList);

        // Fetched synchronously and used directly below, so a room must exist for currentRoomId.
        mRoom = DataRepository.getInstance().getRoom(currentRoomId);

        roomImage.setImageBitmap(mRoom.getBitmap());
        appBar.setTitle(mRoom.getName());

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ViewRoomActivity.this,
                        AddItemActivity.class);
                intent.putExtra("addInRoom", mRoom.getId());
                // Request code 20 is never checked: onActivityResult reloads the list for any
                // result that is not from the picker.
                startActivityForResult(intent, 20);
            }
        });
    }

    /**
     * Queries the items of currentRoomId and, on success, installs a fresh adapter, layout manager
     * and swipe helper on the list; on failure it shows a toast and leaves the list as it was.
     */
    private void getItemsForCurrentRoom() {
        compositeDisposable.add(DataRepository.getInstance()
                .getItemsInRoom(currentRoomId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<Item>>() {
                    @Override
                    public void onSuccess(List<Item> items) {
                        // The adapter wraps the loaded list directly, so the removals in onSwiped
                        // and deleteItem change the list it displays.
                        listAdapter = new AllItemsListAdapter(items, ViewRoomActivity.this);
                        mainList.setAdapter(listAdapter);
                        mainList.setLayoutManager(new LinearLayoutManager(ViewRoomActivity.this));
                        // Reloads reuse the same RecyclerView, so without this check each load
                        // would add one more divider decoration.
                        if (mainList.getItemDecorationCount() == 0)
                            mainList.addItemDecoration(new SimpleDividerItemDecoration(ViewRoomActivity.this));
                        // Drag directions are 0 and the only swipe direction is RIGHT, so rows
                        // cannot be reordered or swiped left. The previous load's helper is
                        // detached first.
                        ItemTouchHelper.SimpleCallback touchHelper = new RecyclerItemTouchHelper<>(0,
                                ItemTouchHelper.RIGHT, ViewRoomActivity.this, listAdapter);
                        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
                        itemTouchHelper = new ItemTouchHelper(touchHelper);
                        itemTouchHelper.attachToRecyclerView(mainList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast is the only reaction: the previous adapter, or none on the
                        // first load, stays in place.
                        Toast.makeText(ViewRoomActivity.this, "Failed to load items in selected room",
                                Toast.LENGTH_LONG).show();
                    }
                }));

    }

    @Override
    protected void onDestroy() {
        // Disposing here cancels any pending load, so onSuccess cannot run against a destroyed
        // activity.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The picker recognises its own results, and the request code alone is not used to tell
        // them apart.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Null when the user leaves the picker without choosing an image, and then the dialog
            // keeps its current picture.
            Image image = ImagePicker.getFirstImageOrNull(data);
            if (image != null) {
                // Fills the image inside the open rename dialog; its OK handler later reads that
                // view's drawable as the room's new bitmap.
                Glide.with(ViewRoomActivity.this).load(image.getPath())
                        .into(circleImageView);
            }
        } else {
            // Runs after returning from AddItemActivity whatever the result code, including a
            // cancel, so the list always reflects the stored items.
            getItemsForCurrentRoom();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Removes by the index the helper reports; for example, swiping the third row removes
        // index 2 before notifyDataSetChanged redraws every row.
        Item removedItem = listAdapter.getItemList().remove(position);
        listAdapter.notifyDataSetChanged();
        // The repository gets the removed item only after the row has left the list.
        DataRepository.getInstance().borrowAnItem(removedItem);
    }

    @Override
    public void handleLongClick(View item, int position) {
        // Stored before opening the menu because onContextItemSelected needs it to find the chosen
        // item.
        mCurrentItemPosition = position;
        item.showContextMenu();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Inflates the same item menu that the warranty screen uses.
        getMenuInflater().inflate(R.menu.item_context_menu, menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Returns true for every menu id, including ids neither case matches.
        switch (item.getItemId()) {
            case R.id.action_item_edit:
                //noinspection ConstantConditions
                editItem(listAdapter.getItemList().get(mCurrentItemPosition).getId());
                break;
            case R.id.action_item_delete:
                //noinspection ConstantConditions
                deleteItem(listAdapter.getItemList().get(mCurrentItemPosition));
                break;
        }
        return true;
    }

    private void deleteItem(Item item) {
        // The repository delete comes first; the row is then removed with List.remove(Object),
        // which matches by equals, and the whole list is redrawn.
        DataRepository.getInstance().deleteItem(item);
        listAdapter.getItemList().remove(item);
        listAdapter.notifyDataSetChanged();
    }

    private void editItem(int id) {
        Intent intent = new Intent(ViewRoomActivity.this,
                AddItemActivity.class);
        // AddItemActivity receives the item id under "edit_item"; its result triggers a reload in
        // onActivityResult.
        intent.putExtra("edit_item", id);
        startActivityForResult(intent, 0);
    }

    /*
    Below are for room
    */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The room menu reuses the action_item_delete and action_item_edit ids that the item
        // context menu also has.
        getMenuInflater().inflate(R.menu.room_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete breaks out to return false, edit returns true, and any other id, home-up
        // included, returns false to leave it to default handling.
        switch (item.getItemId()) {
            case R.id.action_item_delete:
                doDeleteRoom();
                break;
            case R.id.action_item_edit:
                doEditRoom();
                return true;
        }
        return false;
    }

    /**
     * Shows a three-way choice: Yes deletes the room, No moves its items into the current
     * property's room named by no_room_name and then deletes it, and Cancel only closes the
     * dialog.
     */
    private void doDeleteRoom() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.delete_room_title));
        builder.setMessage(getString(R.string.delete_items_with_room_message));

        builder.setPositiveButton(R.string.yes_text, (dialog, which) -> {
            DataRepository.getInstance().deleteRoom(mRoom);
            // The room no longer exists, so the screen is closed.
            finish();
        });
        builder.setNegativeButton(R.string.no_text, (dialog, which) -> {
            // Searches only the current property, by the display name from the no_room_name
            // string.
            List<Room> rooms = DataRepository.getInstance().
                    findRoomInProperty(DataRepository.getInstance().
                                    getCurrentProperty().getId(),
                            getString(R.string.no_room_name));
            // Only the first match is used; when there is none, nothing is changed, the room
            // stays, and the event is only logged.
            if(rooms.size() > 0) {
                // blockingGet waits inside this click callback until the room's items are
                // returned.
                List<Item> items = DataRepository.getInstance().getItemsInRoom(mRoom.getId()).blockingGet();

                for (Item item : items) {
                    // Each item is moved and saved one at a time, all before the room is deleted.
                    item.setOwnerRoomId(rooms.get(0).getId());
                    DataRepository.getInstance().updateItem(item);
                }
                DataRepository.getInstance().deleteRoom(mRoom);
                finish();
            } else {
                Crashlytics.log("'NO Room' not found in property (on deleting room but keeping items)");
            }

        });
        // A null listener means this button only closes the dialog.
        builder.setNeutralButton(R.string.cancel_string, null);

        builder.create().show();
    }

    /**
     * Builds a dialog showing the current name and image; tapping the image opens the picker, and
     * OK writes the name and the shown bitmap back to mRoom, saves it and refreshes the header.
     */
    private void doEditRoom() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent because the dialog hosts the view once setView is called.
        View renameView = inflater.inflate(R.layout.room_rename_field, null, false);
        TextInputEditText textInputEditText = renameView.findViewById(R.id.new_room_name);

        // Stored in the field so that onActivityResult can put a picked image into this dialog.
        circleImageView = renameView.findViewById(R.id.roomImage);
        circleImageView.setImageBitmap(mRoom.getBitmap());
        circleImageView.setOnClickListener(v -> {
            // The picker opens only when camera, read and write storage permissions are all
            // granted; if any is missing, all three are requested.
            if ((ContextCompat.checkSelfPermission(ViewRoomActivity.this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(ViewRoomActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(ViewRoomActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                // Picks a single image with no video; the result returns through onActivityResult.
                ImagePicker.create(ViewRoomActivity.this)
                        .includeVideo(false)
                        .single()
                        .start();
            } else {
                String[] permissions = {Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // All three permissions are requested together under request code 50.
                ActivityCompat.requestPermissions(ViewRoomActivity.this, permissions,
                        50);
            }
        });

        textInputEditText.setText(mRoom.getName());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setNegativeButton(R.string.cancel_string, null);
        builder.setView(renameView);
        builder.setPositiveButton(R.string.ok_string, (dialog, which) -> {
            // The name is stored exactly as typed, with no trimming or empty check.
            mRoom.setName(textInputEditText.getText().toString());
            // The view's drawable is cast to BitmapDrawable, so whichever bitmap is on screen,
            // original or picked, becomes the room's bitmap.
            mRoom.setBitmap(((BitmapDrawable) circleImageView.getDrawable()).getBitmap());
            DataRepository.getInstance().updateRoom(mRoom);
            // The collapsing header is updated from mRoom so it matches the saved values without a
            // reload.
            appBar.setTitle(mRoom.getName());
            roomImage.setImageBitmap(mRoom.getBitmap());
        });
        builder.show();
    }
}
