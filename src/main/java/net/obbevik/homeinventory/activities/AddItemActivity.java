package net.obbevik.homeinventory.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.adapters.SpinnerGroupAdapter;
import net.obbevik.homeinventory.adapters.SpinnerRoomAdapter;
import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.model.GroupWithItems;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.database.model.RoomWithItems;

/**
 * Adds an item to the current property, or edits the item whose id comes as "edit_item". The
 * extras "addInGroup" and "addInRoom" preselect a group or a room; otherwise "No group" and
 * "No room" are preselected. Ends with RESULT_OK after saving.
 */
public class AddItemActivity extends AppCompatActivity {
    private EditText itemName;
    private EditText itemDesc;
    private EditText itemPrice;
    private EditText itemQty;
    private EditText purchaseDate;
    private EditText warrantyDate;
    private TextInputLayout inputLayout;
    private Spinner groupSpinner;
    private Spinner roomSpinner;
    private CircleImageView itemImage;
    /**
     * Null when adding a new item.
     */
    private Item editedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_item);
        itemName = findViewById(R.id.new_item_name);
        itemDesc = findViewById(R.id.new_item_desc);
        itemPrice = findViewById(R.id.new_item_price);
        itemQty = findViewById(R.id.new_item_qty);
        purchaseDate = findViewById(R.id.new_item_purchase_date);
        warrantyDate = findViewById(R.id.new_item_warranty_date);
        inputLayout = findViewById(R.id.textInputLayout);
        groupSpinner = findViewById(R.id.group_spinner);
        roomSpinner = findViewById(R.id.room_spinner);
        itemImage = findViewById(R.id.item_img);

        int propertyId = DataRepository.getInstance().getCurrentProperty().getId();
        SpinnerGroupAdapter groupAdapter = new SpinnerGroupAdapter(this, R.layout.spinner_group_row,
                DataRepository.getInstance().getGroupsWithItems(propertyId).blockingGet());
        SpinnerRoomAdapter roomAdapter = new SpinnerRoomAdapter(this, R.layout.spinner_room_row,
                DataRepository.getInstance().getRoomsWithItems(propertyId).blockingGet());
        groupSpinner.setAdapter(groupAdapter);
        roomSpinner.setAdapter(roomAdapter);

        Intent intent = getIntent();
        Integer groupId = intent.hasExtra("addInGroup") ? intent.getIntExtra("addInGroup", 0) : null;
        Integer roomId = intent.hasExtra("addInRoom") ? intent.getIntExtra("addInRoom", 0) : null;
        if (intent.hasExtra("edit_item")) {
            editedItem = DataRepository.getInstance().getItem(intent.getIntExtra("edit_item", 0));
            groupId = editedItem.getOwnerGroupId();
            roomId = editedItem.getOwnerRoomId();
            itemName.setText(editedItem.getName());
            itemDesc.setText(editedItem.getDescription());
            itemPrice.setText(String.valueOf(editedItem.getPrice()));
            itemQty.setText(String.valueOf(editedItem.getRealItemCount()));
            purchaseDate.setText(editedItem.getPurchaseDate());
            warrantyDate.setText(editedItem.getWarrantyDate());
            Bitmap bitmap = editedItem.getBitmap();
            if (bitmap != null) {
                itemImage.setImageBitmap(bitmap);
            }
        }
        groupSpinner.setSelection(groupAdapter.getGroupIndex(groupId));
        roomSpinner.setSelection(roomAdapter.getRoomIndex(roomId));

        itemImage.setOnClickListener(l -> ImagePicker.create(this).includeVideo(false).single().start());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            Image image = ImagePicker.getFirstImageOrNull(data);
            if (image != null)
                Glide.with(this).load(image.getPath()).into(itemImage);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_item_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // As in AddGroupActivity: an empty name shows the error and nothing is saved.
            if (itemName.getText().toString().isEmpty()) {
                inputLayout.setError(getResources().getText(R.string.error_item_name_empty));
                return super.onOptionsItemSelected(item);
            }

            Item saved = editedItem != null ? editedItem : new Item();
            saved.setName(itemName.getText().toString());
            saved.setDescription(itemDesc.getText().toString());
            saved.setPrice(numberOf(itemPrice));
            saved.setRealItemCount(numberOf(itemQty));
            // yyyy-MM-dd, the form the warranty queries compare.
            saved.setPurchaseDate(purchaseDate.getText().toString());
            saved.setWarrantyDate(warrantyDate.getText().toString());
            saved.setOwnerGroupId(((GroupWithItems) groupSpinner.getSelectedItem()).getGroup().getId());
            saved.setOwnerRoomId(((RoomWithItems) roomSpinner.getSelectedItem()).getRoom().getId());
            saved.setBitmap(((BitmapDrawable) itemImage.getDrawable()).getBitmap());

            if (editedItem == null) {
                saved.setOwnerPropertyId(DataRepository.getInstance().getCurrentProperty().getId());
                DataRepository.getInstance().addItem(saved);
            } else {
                DataRepository.getInstance().updateItem(saved);
            }
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An empty field counts as 0.
     */
    private static float numberOf(EditText field) {
        String text = field.getText().toString();
        return text.isEmpty() ? 0 : Float.parseFloat(text);
    }
}
