/*
 * Feeds a spinner of rooms the same way as the group spinner: the constructor sorts the caller's
 * list in place so a room named "no room" (any case) leads and the others follow alphabetically
 * ignoring case. The closed view shows a room's name and item count, and the drop-down rows show
 * only the name. getRoomIndex maps a room id back to a position in the sorted list.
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
import net.obbevik.homeinventory.database.model.RoomWithItems;

public class SpinnerRoomAdapter extends ArrayAdapter<RoomWithItems> {

    private Context context;
    private List<RoomWithItems> roomList;

    public SpinnerRoomAdapter(Context context, int resource, List<RoomWithItems> rooms) {
        super(context, resource, rooms);
        this.context = context;
        this.roomList = rooms;
        // Sorting after storing the reference means roomList and the caller's list both hold the
        // sorted order.
        sortRooms(this.roomList);
    }

    private void sortRooms(List<RoomWithItems> roomList)
    {
        Collections.sort(roomList, (o1, o2) -> {
            if (o1.getRoom().getName().toLowerCase().equals("no room")){
                return -1;
            }
            else if (o2.getRoom().getName().toLowerCase().equals("no room")){
                return 1;
            }
            else return o1.getRoom().getName().compareToIgnoreCase(o2.getRoom().getName());
        });
    }

    /**
     * Returns the position of the room with the given id, compared against its int value; a null
     * id or no match returns 0, the first row.
     */
    public int getRoomIndex(Integer id) {
        if (id == null) {
            return 0;
        }
        else {
            int i = 0;
            for (RoomWithItems room : roomList) {
                if (room.getRoom().getId() == id.intValue()) {
                    return i;
                }
                i++;
            }
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_room_closed_row, null, true);
        }

        RoomWithItems dataItem = roomList.get(position);
        TextView tv = convertView.findViewById(R.id.roomName);
        tv.setText(dataItem.getRoom().getName());
        TextView tv2 = convertView.findViewById(R.id.roomAddress);
        // E.g. a room holding 5 items shows "Items count: 5".
        tv2.setText(String.format("Items count: %d", dataItem.getRoomItems().size()));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_room_row, null, true);
        }

        RoomWithItems dataItem = roomList.get(position);

        TextView tv = convertView.findViewById(R.id.roomName);
        tv.setText(dataItem.getRoom().getName());

        return convertView;
    }
}
