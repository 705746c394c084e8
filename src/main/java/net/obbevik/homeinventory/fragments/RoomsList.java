/*
 * Shows the current property's rooms, each with its items, in a RecyclerView, with a placeholder
 * text when there are none. refreshList asks DataRepository.getRoomsWithItems for one asynchronous
 * result, handled on the main thread, and replaces the adapter with it; failures are only logged.
 * Pending queries sit in a CompositeDisposable cleared when the view is destroyed. Tapping a room
 * opens ViewRoomActivity for its id, and any return from it reloads the list. The host activity
 * must implement OnFragmentInteractionListener.
 */
package net.obbevik.homeinventory.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.abstraction.ICategoryItemClick;
import net.obbevik.homeinventory.abstraction.IFragmentWithRefreshList;
import net.obbevik.homeinventory.abstraction.OnFragmentInteractionListener;
import net.obbevik.homeinventory.activities.ViewRoomActivity;
import net.obbevik.homeinventory.adapters.RoomsListAdapter;
import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.model.RoomWithItems;
import net.obbevik.homeinventory.utils.SimpleDividerItemDecoration;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RoomsList#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RoomsList extends Fragment implements IFragmentWithRefreshList, ICategoryItemClick {
    /**
     * Set in onAttach and cleared in onDetach; onButtonPressed forwards a URI only while it is
     * non-null.
     */
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.main_list)
    RecyclerView mainList;

    @BindView(R.id.list_placeholder)
    TextView listPlaceholder;

    /**
     * Saved in onCreateView so the result callback builds the adapter, layout manager and divider
     * with this activity.
     */
    private FragmentActivity parentActivity;

    /**
     * Cleared, not disposed, in onDestroyView, so it still accepts the queries started when the
     * view is created again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private RoomsListAdapter adapter;

    public RoomsList() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment RoomsList.
     */
    public static RoomsList newInstance() {
        return new RoomsList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rooms_list, container, false);
        // Binding must precede refreshList, whose callback writes mainList and listPlaceholder.
        ButterKnife.bind(this, view);

        parentActivity = getActivity();

        // The query starts on every view creation; the list fills later, when onSuccess runs.
        refreshList();
        getActivity().setTitle(getString(R.string.places_view_title));

        return view;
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
    public void onDestroyView() {
        // Pending queries are dropped with the views they would fill.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void refreshList() {
        // The repository decides which thread runs the query; observeOn moves the callbacks to the
        // main thread so they can touch views. The returned disposable is kept so onDestroyView
        // can cancel a query still pending.
        compositeDisposable.add(DataRepository.getInstance().getRoomsWithItems(DataRepository.getInstance().getCurrentProperty().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<RoomWithItems>>() {
                    @Override
                    public void onSuccess(List<RoomWithItems> rooms) {
                        adapter = new RoomsListAdapter(rooms, RoomsList.this, parentActivity);
                        // Zero rooms shows the placeholder; any room hides it.
                        if (adapter.getItemCount() > 0) {
                            listPlaceholder.setVisibility(View.GONE);
                        } else {
                            listPlaceholder.setVisibility(View.VISIBLE);
                        }
                        mainList.setAdapter(adapter);
                        mainList.setLayoutManager(new LinearLayoutManager(parentActivity));
                        if (mainList.getItemDecorationCount() == 0)
                            mainList.addItemDecoration(new SimpleDividerItemDecoration(parentActivity));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only go to Crashlytics.logException; nothing is shown to the
                        // user and the previous adapter stays.
                        Crashlytics.logException(e);
                    }
                })
        );
    }

    @Override
    public void itemClicked(int position) {

        // The position indexes the room list of the adapter built by the latest successful query.
        RoomWithItems roomWithItems = adapter.getRoomList().get(position);

        Intent intent = new Intent(getActivity(), ViewRoomActivity.class);
        intent.putExtra("room_id", roomWithItems.getRoom().getId());

        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every return from a started activity reloads the rooms, whatever the request or result
        // code, before the base class sees it.
        refreshList();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
