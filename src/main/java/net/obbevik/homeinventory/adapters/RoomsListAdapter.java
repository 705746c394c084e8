/*
 * Lists rooms with each room's name, picture, item count and total value, and sends row clicks to
 * a handler by position. The constructor drops the placeholder no-room entry from the caller's
 * list in place, and getRoomList returns that same list, so click positions index it. Each bind
 * recomputes the room's total from its items, and the context for string resources is refreshed
 * from the parent in onCreateViewHolder.
 */
package net.obbevik.homeinventory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.abstraction.ICategoryItemClick;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.database.model.RoomWithItems;
import net.obbevik.homeinventory.utils.Constants;

public class RoomsListAdapter extends RecyclerView.Adapter<RoomsListAdapter.RoomViewHolder> {
    private Context context;
    private List<RoomWithItems> roomList;
    private ICategoryItemClick itemClickHandler;

    public RoomsListAdapter(List<RoomWithItems> roomList, ICategoryItemClick itemClickHandler, Context context) {
        this.context = context;

        // Iterator.remove is needed to change the list during the walk. Null rooms are skipped,
        // and only the first room with the no-room name is removed before the loop stops.
        for (Iterator<RoomWithItems> iterator = roomList.iterator(); iterator.hasNext(); ) {
            RoomWithItems room = iterator.next();

            if (room == null || room.getRoom() == null) {
                continue;
            }

            if (room.getRoom().getName().equals(context.getString(R.string.no_room_name))) {
                iterator.remove();
                break;
            }
        }

        this.roomList = roomList;
        this.itemClickHandler = itemClickHandler;
    }

    /**
     * The same list the rows display, with the no-room entry already taken out.
     */
    public List<RoomWithItems> getRoomList() {
        return roomList;
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.recycleview_room_row, parent, false);
        return new RoomViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int position) {
        RoomWithItems room = roomList.get(position);

        holder.roomName.setText(room.getRoom().getName());

        // A count of 0 adds the price once; otherwise price times count, e.g. prices 3 (count 0)
        // and 4 (count 2) total 3 + 8 = 11.
        float total = 0;
        for (Item item : room.getRoomItems()) {
            if (item.getRealItemCount() == 0) {
                total += item.getPrice();
            } else {
                total += (item.getPrice() * item.getRealItemCount());
            }
        }

        // The room's full-size bitmap is set directly during the bind, with no size limit and no
        // placeholder branch.
        holder.itemImage.setImageBitmap(room.getRoom().getBitmap());

        // room_desc_format receives the room's item count, including items whose count is zero.
        holder.roomTotals.setText(String.format(Locale.getDefault(),
                context.getString(R.string.room_desc_format), room.getRoomItems().size()));

        holder.itemPrice.setText(String.format(
                Locale.getDefault(),
                context.getString(R.string.items_price_format),
                total,
                Constants.CurrentCurrency));

        // The handler receives the bound position, which indexes getRoomList().
        holder.itemView.setOnClickListener(view -> {
            if (itemClickHandler != null) {
                itemClickHandler.itemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return roomList.size();
    }

    /**
     * Holds the four views of one room row; they are filled when ButterKnife.bind runs in the
     * constructor.
     */
    static class RoomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.roomName)
        TextView roomName;

        @BindView(R.id.roomTotals)
        TextView roomTotals;

        @BindView(R.id.img)
        CircleImageView itemImage;

        @BindView(R.id.item_price2)
        TextView itemPrice;

        public RoomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
