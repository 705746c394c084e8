/*
 * Feeds a spinner of groups: the constructor sorts the caller's list in place so that a group
 * named "no group" (any case) comes first and the rest follow alphabetically ignoring case.
 * getView and getDropDownView then read rows from that sorted list by position. getGroupIndex maps
 * a group id back to its position in that order, so a caller can preselect a group.
 */
package net.obbevik.homeinventory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.database.model.GroupWithItems;

public class SpinnerGroupAdapter extends ArrayAdapter<GroupWithItems> {

    /**
     * The caller's list itself, reordered by sortGroups; positions in getView, getDropDownView and
     * getGroupIndex all refer to this order.
     */
    private List<GroupWithItems> groupList;
    private Context context;

    public SpinnerGroupAdapter(Context context, int resource, List<GroupWithItems> groupList) {
        super(context, resource, groupList);
        this.groupList = groupList;
        sortGroups(this.groupList);
        this.context = context;
    }

    private void sortGroups(List<GroupWithItems> groupList)
    {
        // Names are compared ignoring case, so for example "Garage", "no group", "attic" sorts to
        // "no group", "attic", "Garage".
        Collections.sort(groupList, (o1, o2) -> {
            if (o1.getGroup().getName().toLowerCase().equals("no group")){
                return -1;
            }
            else if (o2.getGroup().getName().toLowerCase().equals("no group")){
                return 1;
            }
            else return o1.getGroup().getName().compareToIgnoreCase(o2.getGroup().getName());
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_group_closed_row, null, true);
        }

        GroupWithItems dataItem = groupList.get(position);
        TextView tv = convertView.findViewById(R.id.groupName);
        tv.setText(dataItem.getGroup().getName());
        TextView tv2 = convertView.findViewById(R.id.groupAddress);
        // The second line shows the group's item count, e.g. a group with 3 items reads "Items
        // count: 3".
        tv2.setText(String.format("Items count: %d", dataItem.getGroupItems().size()));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_group_row, null, true);
        }

        GroupWithItems dataItem = groupList.get(position);

        TextView tv = convertView.findViewById(R.id.groupName);
        tv.setText(dataItem.getGroup().getName());

        return convertView;
    }

    /**
     * Linear search by id; a null id and an id not in the list both give 0, which after sorting is
     * the "no group" entry when one is present.
     */
    public int getGroupIndex(Integer id){
        if (id == null) {
            return 0;
        }else {
            int i = 0;
            for (GroupWithItems group : groupList) {
                if (group.getGroup().getId() == id.intValue()) {
                    return i;
                }
                i++;
            }
            return 0;
        }
    }
}
