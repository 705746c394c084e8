/*
 * Shows the items of one group in a list and lets the user add, edit, delete or swipe away items,
 * and rename, re-image, delete or move the group itself. onCreate reads the "group_id" extra,
 * looks the group up in DataRepository and starts an asynchronous item load; its result builds the
 * adapter and swipe helper on the main thread, and the load runs again after each non-picker
 * activity result. mCurrentItemPosition links handleLongClick to onContextItemSelected, and
 * circleImageView links doEditGroup, the image picker result and the rename dialog's OK action.
 * The delete and move dialogs read the repository with blockingGet and close the screen once their
 * changes are saved.
 */
package net.obbevik.homeinventory.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.abstraction.IItemLongClick;
import net.obbevik.homeinventory.adapters.AllItemsListAdapter;
import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.model.Group;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.database.model.Property;
import net.obbevik.homeinventory.database.model.Room;
import net.obbevik.homeinventory.utils.IRecyclerItemTouchHelperListener;
import net.obbevik.homeinventory.utils.RecyclerItemTouchHelper;
import net.obbevik.homeinventory.utils.SimpleDividerItemDecoration;

/**
 * The activity is passed to the adapter and to the swipe helper, so long clicks and swipes come
 * back through handleLongClick and onSwiped.
 */
public class ViewGroupActivity extends AppCompatActivity implements IRecyclerItemTouchHelperListener, IItemLongClick {
    @BindView(R.id.app_bar_image)
    ImageView groupImage;
    @BindView(R.id.mainList)
    RecyclerView mainList;
    @BindView(R.id.mainBar)
    CollapsingToolbarLayout appBar;
    @BindView(R.id.add_item_action)
    FloatingActionButton actionButton;
    /**
     * Not bound by ButterKnife: doEditGroup assigns it each time it inflates the rename dialog,
     * and it stays null until then.
     */
    CircleImageView circleImageView;

    private Group mGroup;
    /**
     * Comes from the "group_id" extra, which defaults to 0 when absent.
     */
    private int currentGroupId;
    /**
     * Set on each long click and read when a context menu entry is chosen, since that callback
     * carries no list position.
     */
    private int mCurrentItemPosition;
    private AllItemsListAdapter listAdapter;
    /**
     * Kept so that a reload can detach the previous helper before attaching a new one.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Holds each item-load subscription; onDestroy disposes it so a pending load no longer reaches
     * the views.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_group);
        ButterKnife.bind(this);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        currentGroupId = getIntent().getIntExtra("group_id", 0);
        // Runs asynchronously, so the list fills in later, while the group lookup below returns
        // directly.
        getItemsForCurrentGroup();
        registerForContextMenu(mainList);
        mGroup = DataRepository.getInstance().getGroup(currentGroupId);
        // If getBitmap returns null, the image from the layout stays in place.
        Bitmap bitmap = mGroup.getBitmap(groupImage.getWidth(), groupImage.getHeight());
        if (bitmap != null) {
            groupImage.setImageBitmap(bitmap);
        }
        appBar.setTitle(mGroup.getName());
        actionButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddItemActivity.class);
            intent.putExtra("addInGroup", mGroup.getId());
            // Any result for request code 20 falls into the reload branch of onActivityResult.
            startActivityForResult(intent, 20);
        });
    }

    private void getItemsForCurrentGroup() {
        // Each call builds a new subscription, adapter and touch helper, replacing those from the
        // previous load.
        compositeDisposable.add(DataRepository.getInstance().getItemsInGroup(currentGroupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<Item>>() {
                    @Override
                    public void onSuccess(@NonNull List<Item> items) {
                        // The adapter's item list is the one that swipe, delete and the context
                        // menu later change in place.
                        listAdapter = new AllItemsListAdapter(items, ViewGroupActivity.this);
                        mainList.setAdapter(listAdapter);
                        mainList.setLayoutManager(new LinearLayoutManager(ViewGroupActivity.this));
                        // Reloads reuse the same RecyclerView, so this guard keeps dividers from
                        // stacking up.
                        if (mainList.getItemDecorationCount() == 0)
                            mainList.addItemDecoration(new SimpleDividerItemDecoration(ViewGroupActivity.this));
                        // Swipe right only, and no drag directions. onSwiped receives the swipe
                        // with the adapter position. The previous load's helper is detached first.
                        RecyclerItemTouchHelper helper = new RecyclerItemTouchHelper<>(0, ItemTouchHelper.RIGHT, ViewGroupActivity.this, listAdapter);
                        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
                        itemTouchHelper = new ItemTouchHelper(helper);
                        itemTouchHelper.attachToRecyclerView(mainList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Toast.makeText(ViewGroupActivity.this, "Failed to load items in selected group", Toast.LENGTH_LONG).show();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Image picks come from the rename dialog. The chosen picture goes into that dialog's
        // circleImageView, which doEditGroup must have set first. Every other result, whatever its
        // resultCode, reloads the list.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // The picker is started in single mode, so only the first image is taken.
            Image image = ImagePicker.getFirstImageOrNull(data);
            if (image != null) {
                // The picture is loaded into the dialog's view; the dialog's OK action later reads
                // it back from that view's drawable.
                Glide.with(this).load(image.getPath()).into(circleImageView);
            }
        } else {
            getItemsForCurrentGroup();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Removes the item by adapter position and refreshes the whole list. For example, swiping
        // position 2 of 5 leaves 4 items and passes the former third item to borrowAnItem.
        Item removedItem = listAdapter.getItemList().remove(position);
        listAdapter.notifyDataSetChanged();
        DataRepository.getInstance().borrowAnItem(removedItem);
    }

    @Override
    public void handleLongClick(View v, int position) {
        mCurrentItemPosition = position;
        // Opens the menu built in onCreateContextMenu; the chosen entry then arrives in
        // onContextItemSelected.
        v.showContextMenu();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getMenuInflater();
        // This menu reuses the ids action_item_edit and action_item_delete from group_menu. The
        // two are kept apart only because context menus and options menus use different callbacks.
        inflater.inflate(R.menu.item_context_menu, menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_item_delete:
                // Uses the position saved by the last long click against the adapter's current
                // list.
                deleteItem(listAdapter.getItemList().get(mCurrentItemPosition));
                break;
            case R.id.action_item_edit:
                editItem(listAdapter.getItemList().get(mCurrentItemPosition).getId());
                break;
        }
        // Reports every selection as handled, including ids that match no case.
        return true;
    }

    private void deleteItem(Item item) {
        // The item is deleted in the repository first, then removed from the adapter's list by
        // equality rather than by position.
        DataRepository.getInstance().deleteItem(item);
        listAdapter.getItemList().remove(item);
        listAdapter.notifyDataSetChanged();
    }

    private void editItem(int itemId) {
        Intent intent = new Intent(this, AddItemActivity.class);
        intent.putExtra("edit_item", itemId);
        // Request code 0 is not checked either; its result reloads the list like any non-picker
        // result.
        startActivityForResult(intent, 0);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.group_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the options menu reaches this method, so these shared ids mean group actions here.
        switch (item.getItemId()) {
            case R.id.action_item_edit:
                doEditGroup();
                return true;
            case R.id.action_item_delete:
                doDeleteGroup();
                return true;
            case R.id.action_move:
                doMoveGroup();
                return true;
            default:
                // Any other id, including the up arrow, is not handled here.
                return false;
        }
    }

    private void doEditGroup() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.group_rename_field, null, false);
        TextInputEditText editText = dialogView.findViewById(R.id.new_group_name);
        // Stored in the field so that an image picked later lands in this dialog.
        circleImageView = dialogView.findViewById(R.id.groupImage);
        editText.setText(mGroup.getName());
        // The bitmap is requested at the view's current size; a null result keeps the layout's
        // default image.
        Bitmap bitmap = mGroup.getBitmap(circleImageView.getWidth(), circleImageView.getHeight());
        if (bitmap != null) {
            circleImageView.setImageBitmap(bitmap);
        }
        circleImageView.setOnClickListener(v -> {
            // If any of the three permissions is missing, all three are requested under code 50,
            // and onRequestPermissionsResult may then start the picker. Otherwise the picker
            // starts at once and returns through onActivityResult.
            if (ContextCompat.checkSelfPermission(ViewGroupActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(ViewGroupActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(ViewGroupActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ViewGroupActivity.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 50);
            } else {
                ImagePicker.create(this)
                        .includeVideo(false)
                        .single()
                        .start();
            }
        });
        AlertDialog.Builder dialog = new AlertDialog.Builder(ViewGroupActivity.this);
        dialog.setNegativeButton(R.string.cancel_string, null);
        dialog.setView(dialogView);
        dialog.setPositiveButton(R.string.ok_string, (dialogInterface, i) -> {
            // The name and the image shown in the dialog, whether the old bitmap or a picked
            // picture, overwrite the group's values.
            mGroup.setName(editText.getText().toString());
            mGroup.setBitmap(((BitmapDrawable) circleImageView.getDrawable()).getBitmap());
            // After saving, the title and header image are set straight from the same values
            // instead of reloading the group.
            DataRepository.getInstance().updateGroup(mGroup);
            appBar.setTitle(mGroup.getName());
            groupImage.setImageBitmap(((BitmapDrawable) circleImageView.getDrawable()).getBitmap());
        });
        dialog.show();
    }

    private void doDeleteGroup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.delete_group_title));
        builder.setMessage(getString(R.string.delete_items_with_group_message));
        // Yes deletes the group through the repository and closes the screen at once.
        builder.setPositiveButton(R.string.yes_text, (dialog, which) -> {
            DataRepository.getInstance().deleteGroup(mGroup);
            finish();
        });
        // Keep the items: move them to the property's "no group" group before deleting this one
        builder.setNegativeButton(R.string.no_text, (dialogInterface, i) -> {
            // Searches the current property for a group with the name given by no_group_name and
            // uses the first match.
            List<Group> groupInProperty = DataRepository.getInstance().findGroupInProperty(DataRepository.getInstance().getCurrentProperty().getId(), getString(R.string.no_group_name));
            if (groupInProperty.size() > 0) {
                // blockingGet waits on the calling thread until the group's items are loaded.
                List<Item> itemsInGroup = DataRepository.getInstance().getItemsInGroup(mGroup.getId()).blockingGet();
                for (Item item : itemsInGroup) {
                    item.setOwnerGroupId(groupInProperty.get(0).getId());
                    DataRepository.getInstance().updateItem(item);
                }
                DataRepository.getInstance().deleteGroup(mGroup);
                finish();
            } else {
                // When no such group exists, nothing is changed and the screen stays open.
                Crashlytics.log("'NO Group' not found in property (on deleting group but keeping items)");
            }
        });
        builder.setNeutralButton(R.string.cancel_string, null);
        builder.create().show();
    }

    private void doMoveGroup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_property_string));
        List<String> propertyNames = new ArrayList<>();
        // The names are listed in the order of this fetch, and the chosen index later selects from
        // a second fetch, so both fetches must return properties in the same order.
        List<Property> allProperties = DataRepository.getInstance().getAllProperties().blockingGet();
        for (Property property : allProperties) {
            propertyNames.add(property.getName());
        }
        // A mutable holder that the choice lambda can write. It starts at 0, so the first property
        // is preselected and used if the user taps OK without choosing.
        AtomicInteger selectedItem = new AtomicInteger();
        builder.setSingleChoiceItems(propertyNames.toArray(new String[0]), selectedItem.get(), (dialog, which) -> selectedItem.set(which));
        builder.setPositiveButton(getString(R.string.ok_string), (dialog, which) -> {
            // Fetches again and picks by index; for example, choosing the third name gives index
            // 2.
            Property property = DataRepository.getInstance().getAllProperties().blockingGet().get(selectedItem.get());
            if (property != null) {
                // Items of the moved group go to the target property's "no room" room
                List<Room> roomsList = DataRepository.getInstance().findRoomInProperty(property.getId(), getString(R.string.no_room_name));
                if (roomsList.isEmpty()) {
                    // Without it nothing is moved; as on delete, the failure is only logged.
                    Crashlytics.log("'NO Room' not found in property (on moving group)");
                    return;
                }
                // The new property id is set on the group first, but the group is saved only after
                // all of its items have been updated.
                mGroup.setPropertyId(property.getId());
                Room r = roomsList.get(0);
                List<Item> itemsInGroup = DataRepository.getInstance().getItemsInGroup(mGroup.getId()).blockingGet();
                for (Item item : itemsInGroup) {
                    // Each item keeps its group and gets only a new property and room.
                    item.setOwnerPropertyId(property.getId());
                    item.setOwnerRoomId(r.getId());
                    DataRepository.getInstance().updateItem(item);
                }
                DataRepository.getInstance().updateGroup(mGroup);
                finish();
            }
        });
        builder.setNegativeButton(R.string.cancel_string, null);
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for code 50 count, and only the first entry, the camera permission, is
        // checked.
        if (requestCode == 50 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CheckPermissionsAndRun();
            }
        }
    }

    /**
     * Starts the picker when at least one of the three permissions is granted.
     */
    private void CheckPermissionsAndRun() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ImagePicker.create(this)
                    .includeVideo(false)
                    .single()
                    .start();
        }
    }
}
