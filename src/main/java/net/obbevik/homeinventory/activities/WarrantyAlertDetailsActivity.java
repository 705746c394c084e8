/*
 * Lists items whose warranty is expiring, using a background query that passes 7 to
 * DataRepository, and shows a placeholder text instead of the list when no item is found.
 * Long-pressing a row stores its position and opens the shared item context menu, which can open
 * the item in AddItemActivity for editing or delete it from the repository and the list.
 */
package net.obbevik.homeinventory.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.abstraction.IItemLongClick;
import net.obbevik.homeinventory.adapters.WarrantyListAdapter;
import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.utils.SimpleDividerItemDecoration;

/**
 * The adapter reports long clicks to handleLongClick.
 */
public class WarrantyAlertDetailsActivity extends AppCompatActivity implements IItemLongClick {

    @BindView(R.id.list_placeholder)
    TextView listPlaceholder;
    @BindView(R.id.main_list)
    RecyclerView mainUiList;

    /**
     * Set only when the query returns at least one item; otherwise the list is hidden, so no row
     * can open the context menu.
     */
    private WarrantyListAdapter warrantyListAdapter;
    /**
     * Position of the last long-pressed row, read by onContextItemSelected.
     */
    private int mCurrentItemPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_alert_details);
        ButterKnife.bind(this);

        // The query runs in doInBackground, and onPostExecute builds the list on the main thread.
        new GetItemsWithExpiringWarranty().execute();

        // Registering the list lets rows open the item context menu through handleLongClick.
        registerForContextMenu(mainUiList);
    }

    @Override
    public void handleLongClick(View item, int position) {
        mCurrentItemPosition = position;
        item.showContextMenu();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getMenuInflater().inflate(R.menu.item_context_menu, menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Returns true for every menu id, including ids neither case matches.
        switch (item.getItemId()) {
            case R.id.action_item_edit:
                //noinspection ConstantConditions
                editItem(warrantyListAdapter.getItemList().get(mCurrentItemPosition).getId());
                break;
            case R.id.action_item_delete:
                //noinspection ConstantConditions
                deleteItem(warrantyListAdapter.getItemList().get(mCurrentItemPosition));
                break;
        }
        return true;
    }

    private void editItem(int id) {
        // Uses the application context to start the screen and passes the item id under
        // "edit_item".
        Intent intent = new Intent(getApplicationContext(),
                AddItemActivity.class);
        intent.putExtra("edit_item", id);
        startActivityForResult(intent, 0);
    }
    private void deleteItem(Item item) {
        // The repository delete comes first; the row is then removed by equals and the whole list
        // is redrawn.
        DataRepository.getInstance().deleteItem(item);
        warrantyListAdapter.getItemList().remove(item);
        warrantyListAdapter.notifyDataSetChanged();
    }

    /**
     * As a non-static inner class it keeps a reference to the activity whose views it updates.
     */
    public class GetItemsWithExpiringWarranty extends AsyncTask<Void, Void, List<Item>> {

        @Override
        protected List<Item> doInBackground(Void... voids) {
            return DataRepository.getInstance().
                    getItemsWithExpiringWarranty(7);
        }

        @Override
        protected void onPostExecute(List<Item> items) {
            // A null list would throw here, so the repository query must return a list, even if
            // empty.
            if (items.size() > 0) {
                warrantyListAdapter = new WarrantyListAdapter(items, WarrantyAlertDetailsActivity.this);
                mainUiList.setAdapter(warrantyListAdapter);
                mainUiList.setLayoutManager(new LinearLayoutManager(WarrantyAlertDetailsActivity.this));
                // The task runs once, from onCreate, so only one divider decoration is added.
                mainUiList.addItemDecoration(new SimpleDividerItemDecoration(WarrantyAlertDetailsActivity.this));

                // Exactly one of the placeholder and the list is visible at a time.
                listPlaceholder.setVisibility(View.GONE);
                mainUiList.setVisibility(View.VISIBLE);
            } else {
                listPlaceholder.setVisibility(View.VISIBLE);
                mainUiList.setVisibility(View.GONE);
            }
            super.onPostExecute(items);
        }
    }
}
