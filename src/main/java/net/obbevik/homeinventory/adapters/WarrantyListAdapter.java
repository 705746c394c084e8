/*
 * Shows a list of items in a RecyclerView, sorted by name at construction. Each bound row shows
 * the item's name, total price, quantity and warranty expiry date at once. It then loads the
 * item's picture and room name on background tasks that write into the row's views when done.
 * Tapping the picture opens ImageViewActivity for the item, and both a tap and a long press on the
 * row go to the same IItemLongClick handler with the row's position.
 */
package net.obbevik.homeinventory.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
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

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.abstraction.IItemLongClick;
import net.obbevik.homeinventory.activities.ImageViewActivity;
import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.model.Item;
import net.obbevik.homeinventory.utils.Constants;

public class WarrantyListAdapter extends RecyclerView.Adapter<WarrantyListAdapter.WarrantyItemsViewHolder> {

    private List<Item> itemList;
    private Context context;
    /**
     * May be null, in which case row taps and long presses do nothing.
     */
    private final IItemLongClick itemLongClick;

    public WarrantyListAdapter(List<Item> itemList, IItemLongClick longClick) {
        this.itemList = itemList;
        this.itemLongClick = longClick;
        // Sorts the caller's list in place with String.compareTo, which is case-sensitive, so for
        // example "Zebra" comes before "apple".
        Collections.sort(itemList, (o1, o2) -> o1.getName().compareTo(o2.getName()));
    }

    public List<Item> getItemList(){ return  itemList; }

    static class WarrantyItemsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_background)
        RelativeLayout viewBackground;
        @BindView(R.id.view_foreground)
        ConstraintLayout viewForeground;
        @BindView(R.id.item_title)
        TextView titleText;
        @BindView(R.id.item_price)
        TextView priceText;
        @BindView(R.id.item_img)
        CircleImageView itemImg;
        @BindView(R.id.item_description)
        TextView commentsText;
        @BindView(R.id.location_text)
        TextView locationText;
        @BindView(R.id.item_qty)
        TextView itemQty;

        WarrantyItemsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public WarrantyItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here, so onBindViewHolder relies on at least one
        // holder having been created before it runs.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycleview_allitems_row, parent, false);
        return new WarrantyItemsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WarrantyItemsViewHolder holder, final int position) {
        final Item item = itemList.get(position);
        holder.titleText.setText(item.getName());
        // A count of 0 means no quantity was set and the unit price is shown alone; otherwise,
        // e.g., 2.5 units at 4.0 give 10.0.
        float itemTotal = item.getRealItemCount() == 0 ? item.getPrice(): (item.getRealItemCount() * item.getPrice());
        holder.priceText.setText(String.format(Locale.getDefault(), context.getString(R.string.items_price_format), itemTotal, Constants.CurrentCurrency));
        // Each bind starts two new background tasks, one for the picture and one for the room
        // name; their results land in this holder's views when they finish.
        new ShowItemImageTask(holder.itemImg).execute(item);
        new GetLocationTask(holder.locationText, context).execute(item);
        if (item.getRealItemCount() > 0)
            holder.itemQty.setText(String.format(Locale.getDefault(), "%s: %.2f", context.getString(R.string.quantity_string), item.getRealItemCount()));
        else
            holder.itemQty.setText(String.format(Locale.getDefault(), "%s: N/A", context.getString(R.string.quantity_string)));
        // An empty warranty date hides the text view instead of showing an empty label.
        if (item.getWarrantyDate().length() > 0) {
            holder.commentsText.setText(String.format(Locale.getDefault(), "%s: %s", context.getString(R.string.warranty_expires_text), item.getWarrantyDate()));
            holder.commentsText.setVisibility(View.VISIBLE);
        } else
            holder.commentsText.setVisibility(View.GONE);

        holder.itemImg.setOnClickListener(view -> {
            Intent intent = new Intent(context, ImageViewActivity.class);
            intent.putExtra("ItemId", item.getId());
            context.startActivity(intent);
        });

        holder.itemView.setOnLongClickListener(view -> {
            // Returning true consumes the long press so it doesn't also fire the click listener
            // below.
            if (itemLongClick != null) itemLongClick.handleLongClick(view, position);
            return true;
        });

        // A plain tap calls the same handleLongClick method as a long press, with the position
        // captured at bind time.
        holder.itemView.setOnClickListener(view -> {
            if (itemLongClick != null) itemLongClick.handleLongClick(view, position);
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Looks up the name of the item's owner room on a background thread and writes it into the
     * given text view on the UI thread.
     */
    private class GetLocationTask extends AsyncTask<Item, Void, String>
    {
        private TextView destinationTextView;
        private Context context;

        public GetLocationTask(TextView textView, Context ctx){
            this.destinationTextView = textView;
            this.context = ctx;
        }

        @Override
        protected String doInBackground(Item... items) {
            // Only the first item passed to execute is used.
            return DataRepository.getInstance().getRoom(items[0].getOwnerRoomId()).getName();
        }

        @Override
        protected void onPostExecute(String result) {
            // The room matching no_room_name, ignoring case, is not shown; the text view is
            // emptied instead.
            if (result.compareToIgnoreCase(context.getString(R.string.no_room_name)) != 0)
                destinationTextView.setText(result);
            else
                destinationTextView.setText("");
        }
    }

    /**
     * Loads the item's picture as a 64 by 64 bitmap in the background and sets it on the row's
     * round image view.
     */
    private class ShowItemImageTask extends AsyncTask<Item, Void, Bitmap>
    {
        private CircleImageView imageView;

        public ShowItemImageTask(CircleImageView imgView){
            this.imageView = imgView;
        }

        @Override
        protected Bitmap doInBackground(Item... items) {
            return items[0].getBitmap(64, 64);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            imageView.setImageBitmap(result);
        }
    }
}
