/*
 * Fragment that lists the current property's borrowed items; a right swipe returns an item.
 * refreshList rebuilds the adapter from DataRepository on every call. It adds the divider once and
 * attaches a fresh ItemTouchHelper, whose RecyclerItemTouchHelper callback reports swipes back to
 * onSwiped. onSwiped takes the row out of the adapter's list, asks the repository to return the
 * item, then updates the placeholder. The hosting activity must implement
 * OnFragmentInteractionListener, and onAttach enforces this.
 */
package net.obbevik.homeinventory.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.abstraction.IFragmentWithRefreshList;
import net.obbevik.homeinventory.abstraction.OnFragmentInteractionListener;
import net.obbevik.homeinventory.adapters.BorrowedListAdapter;
import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.utils.IRecyclerItemTouchHelperListener;
import net.obbevik.homeinventory.utils.RecyclerItemTouchHelper;
import net.obbevik.homeinventory.utils.SimpleDividerItemDecoration;

/**
 * The current property's borrowed items. Swiping a row gives the item back.
 * Use the {@link BorrowedList#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BorrowedList extends Fragment implements IRecyclerItemTouchHelperListener, IFragmentWithRefreshList {
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.main_list)
    RecyclerView mainList;

    @BindView(R.id.list_placeholder)
    TextView listPlaceholder;

    /**
     * Replaced on each refreshList call; onSwiped and updatePlaceholder always read the latest
     * one.
     */
    private BorrowedListAdapter adapter;
    /**
     * Kept so the next refresh can detach it. Without that, each refresh would leave one more
     * helper attached to the list.
     */
    private ItemTouchHelper itemTouchHelper;

    public BorrowedList() {
        // Required empty public constructor
    }

    public static BorrowedList newInstance() {
        return new BorrowedList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Same views as the all-items list: main_list and list_placeholder.
        View view = inflater.inflate(R.layout.fragment_all_items_list, container, false);
        ButterKnife.bind(this, view);

        // Must come after ButterKnife.bind, because refreshList uses mainList and listPlaceholder.
        refreshList();
        getActivity().setTitle(getString(R.string.borrowed_view_title));

        return view;
    }

    @Override
    public void refreshList() {
        // Reads the current property on every call, so a refresh after a property switch shows
        // that property's borrowed items.
        adapter = new BorrowedListAdapter(DataRepository.getInstance().getBorrowedItems(DataRepository.getInstance().getCurrentProperty().getId()));
        mainList.setAdapter(adapter);
        mainList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The attached ItemTouchHelper also counts as a decoration. On the first call neither the
        // helper nor the divider exists; on later calls the divider is already present, so it is
        // not added twice.
        if (mainList.getItemDecorationCount() == 0)
            mainList.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // As in AllItemsList, the previous refresh's helper is detached first.
        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
        // Drag directions are 0 and only RIGHT swipes are allowed. The adapter still decides per
        // row through isSwipeAllowed.
        itemTouchHelper = new ItemTouchHelper(new RecyclerItemTouchHelper<>(0, ItemTouchHelper.RIGHT, this, adapter));
        itemTouchHelper.attachToRecyclerView(mainList);
        updatePlaceholder();
    }

    private void updatePlaceholder() {
        // Shows the empty-list text when the adapter has no rows, for example after the last
        // borrowed item is swiped away.
        listPlaceholder.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host without the listener fails here, at attach time, rather than later at
        // onButtonPressed.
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
        // position is the holder's adapter position at swipe time. The entry is taken out and
        // every row is redrawn before the repository returns the item. The placeholder check runs
        // last, so it sees the count after the removal.
        Item item = adapter.getItemList().remove(position);
        adapter.notifyDataSetChanged();
        DataRepository.getInstance().returnBorrowedItem(item);
        updatePlaceholder();
    }
}
