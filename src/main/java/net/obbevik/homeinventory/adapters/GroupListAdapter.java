/*
 * Lists item groups with each group's name, picture, item count and total value, and reports row
 * clicks by position. The constructor removes the placeholder no-group entry from the caller's
 * list itself, so it also disappears for the caller, and getGroupList returns that same list. Each
 * bind recomputes the group's total from its items, so no totals are cached between binds. Rows
 * reuse the room-row layout.
 */
package net.obbevik.homeinventory.adapters;

import android.content.Context;
import android.graphics.Bitmap;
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
import net.obbevik.homeinventory.database.model.GroupWithItems;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.utils.Constants;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupViewHolder> {
    private Context context;
    private List<GroupWithItems> groupList;
    private ICategoryItemClick itemClickHandler;

    public GroupListAdapter(List<GroupWithItems> groupList, ICategoryItemClick itemClickHandler, Context context) {
        this.context = context;

        // Iterator.remove lets the list shrink while it is being walked. Null entries and entries
        // without a group are skipped, and the loop stops after the first match, so a second group
        // with that name would stay.
        for (Iterator<GroupWithItems> iterator = groupList.iterator(); iterator.hasNext(); ) {
            GroupWithItems group = iterator.next();

            if (group == null || group.getGroup() == null) {
                continue;
            }

            if (group.getGroup().getName().equals(context.getString(R.string.no_group_name))) {
                iterator.remove();
                break;
            }
        }

        this.groupList = groupList;
        this.itemClickHandler = itemClickHandler;
    }

    /**
     * The same list the rows index, with the no-group entry already removed.
     */
    public List<GroupWithItems> getGroupList() {
        return groupList;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.recycleview_room_row, parent, false);
        return new GroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        GroupWithItems group = groupList.get(position);

        holder.roomName.setText(group.getGroup().getName());

        // Items with count 0 add their price once; the others add price times count. E.g. a price
        // of 5 with count 0 and a price of 2 with count 3 give 5 + 6 = 11.
        float total = 0;
        for (Item item : group.getGroupItems()) {
            if (item.getRealItemCount() == 0) {
                total += item.getPrice();
            } else {
                total += (item.getPrice() * item.getRealItemCount());
            }
        }
        // A null bitmap shows the placeholder, not the picture of the group the row showed before.
        Bitmap bitmap = group.getGroup().getBitmap(64, 64);
        if (bitmap != null) {
            holder.itemImage.setImageBitmap(bitmap);
        } else {
            holder.itemImage.setImageResource(R.drawable.image_placeholder);
        }

        // room_desc_format receives the number of items in the group, counting items whose count
        // is zero.
        holder.roomTotals.setText(String.format(Locale.getDefault(),
                context.getString(R.string.room_desc_format), group.getGroupItems().size()));

        holder.itemPrice.setText(String.format(
                Locale.getDefault(),
                context.getString(R.string.items_price_format),
                total,
                Constants.CurrentCurrency));

        // The position is captured when the row is bound and then passed to the handler.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickHandler != null) {
                itemClickHandler.itemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    /**
     * Holds the four views of one group row; the fields stay null until ButterKnife.bind runs in
     * the constructor.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.roomName)
        TextView roomName;

        @BindView(R.id.roomTotals)
        TextView roomTotals;

        @BindView(R.id.img)
        CircleImageView itemImage;

        @BindView(R.id.item_price2)
        TextView itemPrice;

        public GroupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
