/*
 * Shows borrowed items as swipeable rows in a RecyclerView, in the order of the list it is given.
 * Unlike the all-items list, it does not sort, decodes each picture on the main thread, and sets
 * no click listeners. setItemList replaces the list reference without notifying the RecyclerView,
 * so the caller has to send the change notification itself. The context used for string resources
 * comes from the parent view in onCreateViewHolder.
 */
package net.obbevik.homeinventory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.utils.Constants;
import net.obbevik.homeinventory.utils.IAllowSwipeHandler;
import net.obbevik.homeinventory.utils.ISwipeViewHolder;

public class BorrowedListAdapter extends RecyclerView.Adapter<BorrowedListAdapter.BorrowedItemViewHolder> implements IAllowSwipeHandler {
    private List<Item> itemList;
    /**
     * Package-visible, and assigned in onCreateViewHolder before any bind reads it.
     */
    Context context;

    public BorrowedListAdapter(List<Item> itemList) {
        this.itemList = itemList;
    }

    public List<Item> getItemList() {
        return itemList;
    }

    /**
     * Only swaps the reference; rows already bound keep their old content until the adapter is
     * notified.
     */
    public void setItemList(List<Item> itemList) {
        this.itemList = itemList;
    }

    @Override
    public BorrowedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.recycleview_borroweditems_row, parent, false);
        return new BorrowedItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BorrowedItemViewHolder holder, int position) {
        Item item = itemList.get(position);

        holder.itemTitle.setText(item.getName());
        // The description is set as it is, even when empty, so the row keeps its line rather than
        // hiding it.
        holder.itemDesc.setText(item.getDescription());
        // A count of 0 shows the single price; otherwise price times count, e.g. price 4 with
        // count 3 shows 12.
        holder.itemPrice.setText(String.format(
                Locale.getDefault(),
                context.getString(R.string.items_price_format),
                item.getRealItemCount() == 0 ? item.getPrice() : item.getRealItemCount() * item.getPrice(),
                Constants.CurrentCurrency));

        // The full-size bitmap is fetched directly during the bind, on the main thread.
        holder.itemImage.setImageBitmap(item.getBitmap());
        // The quantity always has two decimals, so a count of 0 shows "0.00" rather than N/A.
        holder.itemQuantity.setText(String.format(
                Locale.getDefault(),
                "%s: %.2f",
                context.getString(R.string.quantity_string),
                item.getRealItemCount()
        ));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public boolean isSwipeAllowed(int position) {
        return true;
    }

    public static class BorrowedItemViewHolder extends RecyclerView.ViewHolder implements ISwipeViewHolder {
        @BindView(R.id.circleImageView)
        CircleImageView itemImage;

        @BindView(R.id.itemTitle)
        TextView itemTitle;

        @BindView(R.id.itemDesc)
        TextView itemDesc;

        @BindView(R.id.itemPrice)
        TextView itemPrice;

        @BindView(R.id.view_foreground)
        ConstraintLayout viewForeground;

        @BindView(R.id.view_background)
        RelativeLayout viewBackground;

        @BindView(R.id.item_qty)
        TextView itemQuantity;

        public BorrowedItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public RelativeLayout getBackgroundView() {
            return viewBackground;
        }

        @Override
        public ConstraintLayout getForegroundView() {
            return viewForeground;
        }
    }
}
