/*
 * Shows every item of the repository's current property in a RecyclerView, with a placeholder text
 * when the list is empty. Each refresh builds a new adapter from DataRepository.getAllItems and
 * attaches a new swipe helper; a right swipe removes the row and passes its item to borrowAnItem.
 * A long press, reported through handleLongClick, stores the row position and opens a context
 * menu. The menu choice either edits that item in AddItemActivity or deletes it from the
 * repository and the list. The host activity must implement OnFragmentInteractionListener.
 */
package net.obbevik.homeinventory.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.abstraction.IFragmentWithRefreshList;
import net.obbevik.homeinventory.abstraction.IItemLongClick;
import net.obbevik.homeinventory.abstraction.OnFragmentInteractionListener;
import net.obbevik.homeinventory.activities.AddItemActivity;
import net.obbevik.homeinventory.adapters.AllItemsListAdapter;
import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.utils.IRecyclerItemTouchHelperListener;
import net.obbevik.homeinventory.utils.RecyclerItemTouchHelper;
import net.obbevik.homeinventory.utils.SimpleDividerItemDecoration;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AllItemsList#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AllItemsList extends Fragment implements IRecyclerItemTouchHelperListener, IFragmentWithRefreshList, IItemLongClick {
    /**
     * Set in onAttach and cleared in onDetach; onButtonPressed forwards a URI only while it is
     * non-null.
     */
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.main_list)
    RecyclerView mainList;

    @BindView(R.id.list_placeholder)
    TextView listPlaceholder;

    AllItemsListAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Row recorded by the last handleLongClick and read when a context menu entry is chosen, so it
     * must still index the adapter's list at that point.
     */
    private int mCurrentItemPosition;

    public AllItemsList() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment AllItemsList.
     */
    public static AllItemsList newInstance() {
        // The arguments bundle is empty; nothing in this fragment reads it.
        AllItemsList fragment = new AllItemsList();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_items_list, container, false);
        // Binding must come before RefreshItemsList, which writes to mainList and listPlaceholder.
        ButterKnife.bind(this, view);

        RefreshItemsList();
        // Registering mainList lets this fragment's onCreateContextMenu supply the menu that
        // handleLongClick opens with showContextMenu.
        registerForContextMenu(mainList);
        getActivity().setTitle(getString(R.string.all_items_view_title));

        return view;
    }

    private void RefreshItemsList() {
        // Loads the items synchronously for the current property's id and replaces any earlier
        // adapter, so swipes and menu choices act on the newest list.
        adapter = new AllItemsListAdapter(DataRepository.getInstance().getAllItems(DataRepository.getInstance().getCurrentProperty().getId()), this);

        if (adapter.getItemCount() > 0) {
            listPlaceholder.setVisibility(View.GONE);
        } else {
            listPlaceholder.setVisibility(View.VISIBLE);
        }

        mainList.setAdapter(adapter);
        // A new layout manager is set on every refresh; only the divider below is guarded against
        // repeats, since each added decoration would draw another divider per row.
        mainList.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (mainList.getItemDecorationCount() == 0)
            mainList.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // Dragging is disabled (0) and only right swipes are reported. They go to onSwiped in this
        // fragment. The previous refresh's helper is detached first.
        RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper<>(0, ItemTouchHelper.RIGHT, AllItemsList.this, adapter);
        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(mainList);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {

        // The row leaves the adapter's list by position before the repository call; for example,
        // swiping the row at position 2 of 5 leaves 4 rows and hands that item to borrowAnItem.
        // notifyDataSetChanged redraws every row instead of animating a single removal.
        Item item = adapter.getItemList().remove(position);
        adapter.notifyDataSetChanged();

        DataRepository.getInstance().borrowAnItem(item);

        // The placeholder is only shown here, never hidden, because a swipe can only shrink the
        // list.
        if (adapter.getItemCount() == 0) {
            listPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshList() {
        RefreshItemsList();
    }

    @Override
    public void handleLongClick(View view, int pos) {
        // The position is kept for onContextItemSelected, which runs after the menu is shown and a
        // choice is made.
        mCurrentItemPosition = pos;
        view.showContextMenu();
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // requireNonNull throws NullPointerException if the fragment is no longer attached to an
        // activity.
        Objects.requireNonNull(getActivity()).getMenuInflater().inflate(R.menu.item_context_menu, menu);
        super.onCreateContextMenu(menu, view, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Both entries look the item up by the stored long-press position; true is returned for
        // every menu id, including ones not handled here.
        switch (item.getItemId()) {
            case R.id.action_item_delete: {
                deleteItem(adapter.getItemList().get(mCurrentItemPosition));
                break;
            }
            case R.id.action_item_edit: {
                editItem(adapter.getItemList().get(mCurrentItemPosition).getId());
                break;
            }
        }
        return true;
    }

    private void editItem(int id) {
        Intent intent = new Intent(getContext(), AddItemActivity.class);
        // AddItemActivity gets the item's id under the extra key edit_item; the result comes back
        // to this fragment with request code 0.
        intent.putExtra("edit_item", id);
        startActivityForResult(intent, 0);
    }

    private void deleteItem(Item item) {
        // The repository delete runs first, then the same object is removed from the adapter's
        // list and all rows are redrawn; the placeholder appears once the last item is gone.
        DataRepository.getInstance().deleteItem(item);
        adapter.getItemList().remove(item);
        adapter.notifyDataSetChanged();

        if (adapter.getItemCount() == 0) {
            listPlaceholder.setVisibility(View.VISIBLE);
        }
    }
}
