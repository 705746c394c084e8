/*
 * Shows the current property's groups, each with its items, in a RecyclerView, with a placeholder
 * text when there are none. The groups come from DataRepository.getGroupsWithItems as one
 * asynchronous result delivered on the main thread, which replaces the adapter. Subscriptions sit
 * in a CompositeDisposable that is cleared when the view is destroyed. Tapping a group opens
 * ViewGroupActivity for its id, and any return from it reloads the list. The host activity must
 * implement OnFragmentInteractionListener.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.abstraction.ICategoryItemClick;
import net.obbevik.homeinventory.abstraction.IFragmentWithRefreshList;
import net.obbevik.homeinventory.abstraction.OnFragmentInteractionListener;
import net.obbevik.homeinventory.activities.ViewGroupActivity;
import net.obbevik.homeinventory.adapters.GroupListAdapter;
import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.model.GroupWithItems;
import net.obbevik.homeinventory.utils.SimpleDividerItemDecoration;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GroupsList#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GroupsList extends Fragment implements IFragmentWithRefreshList, ICategoryItemClick {
    /**
     * Set in onAttach and cleared in onDetach; onButtonPressed forwards a URI only while it is
     * non-null.
     */
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.main_list)
    RecyclerView mainList;

    /**
     * Captured in onCreateView so the result callbacks build the adapter, layout manager and toast
     * with this activity.
     */
    private FragmentActivity parentActivity;

    @BindView(R.id.list_placeholder)
    TextView listPlaceholder;

    /**
     * clear() in onDestroyView disposes pending queries but leaves the container usable, so a
     * recreated view can subscribe again; dispose() would make it reject later additions.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private GroupListAdapter adapter;

    public GroupsList() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment GroupsList.
     */
    public static GroupsList newInstance() {
        return new GroupsList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_groups_list, container, false);
        // Binding comes before RefreshGroupList, whose callback writes mainList and
        // listPlaceholder.
        ButterKnife.bind(this, view);

        parentActivity = getActivity();

        // The query is started only while the fragment is added to its activity.
        if (isAdded()) {
            RefreshGroupList();
        }

        getActivity().setTitle(getString(R.string.groups_view_title));

        return view;
    }

    private void RefreshGroupList() {
        // The thread the query runs on is left to the repository; observeOn delivers onSuccess and
        // onError on the main thread, where views may be touched. The disposable from
        // subscribeWith is kept so onDestroyView can cancel a query still pending.
        compositeDisposable.add(DataRepository.getInstance().getGroupsWithItems(DataRepository.getInstance().getCurrentProperty().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<GroupWithItems>>() {
                    @Override
                    public void onSuccess(List<GroupWithItems> groups) {
                        // Each result replaces the adapter and layout manager; the divider
                        // decoration is added once.
                        adapter = new GroupListAdapter(groups, GroupsList.this, parentActivity);
                        mainList.setAdapter(adapter);
                        mainList.setLayoutManager(new LinearLayoutManager(parentActivity));
                        if (mainList.getItemDecorationCount() == 0)
                            mainList.addItemDecoration(new SimpleDividerItemDecoration(parentActivity));

                        // Placeholder visibility follows the new adapter's count: zero groups
                        // shows the text, any group hides it.
                        if (adapter.getItemCount() > 0) {
                            listPlaceholder.setVisibility(View.GONE);
                        } else {
                            listPlaceholder.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast appears; the list keeps whatever adapter it had
                        // before.
                        Toast.makeText(parentActivity, "Error on group select", Toast.LENGTH_LONG).show();
                    }
                })
        );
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
        RefreshGroupList();
    }

    @Override
    public void itemClicked(int position) {

        Intent intent = new Intent(getActivity(), ViewGroupActivity.class);
        // The position indexes the current adapter's group list, the one built by the latest
        // successful query.
        intent.putExtra("group_id", adapter.getGroupList().get(position).getGroup().getId());

        // Request code 0; onActivityResult below reloads the list whatever the code.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list is reloaded for every request and result code, including a cancelled return,
        // before the base class handles the result.
        refreshList();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
