/*
 * Shows every inventory item, sorted by name, as a swipeable row in a RecyclerView. The
 * constructor sorts the caller's list in place, and getItemList returns that same list, so
 * positions match the displayed order. onCreateViewHolder stores the parent's context, which
 * onBindViewHolder then uses for string resources, for the image-click intent and for the location
 * task. Each bind fills the text views at once and starts two background tasks: one loads a 64x64
 * picture and the other reads the owning room's name, and each writes into the holder's view when
 * it finishes. Clicks and long clicks on a row both go to the same handler with the bound
 * position.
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
import net.obbevik.homeinventory.utils.IAllowSwipeHandler;
import net.obbevik.homeinventory.utils.ISwipeViewHolder;

public class AllItemsListAdapter extends RecyclerView.Adapter<AllItemsListAdapter.AllItemsViewHolder> implements IAllowSwipeHandler {
    /**
     * Assigned in onCreateViewHolder from the parent view, not in the constructor, and read by
     * every bind.
     */
    private Context context;
    private List<Item> itemList;
    private final IItemLongClick itemLongClick;

    public AllItemsListAdapter(List<Item> itemList, IItemLongClick itemLongClick) {
        this.itemList = itemList;
        this.itemLongClick = itemLongClick;

        // Sorts the passed list itself, not a copy, using String.compareTo, which is
        // case-sensitive. So "Zebra" comes before "apple", because uppercase letters have lower
        // char codes.
        Collections.sort(itemList, (object1, object2) -> {
            return object1.getName().compareTo(object2.getName());
        });
    }

    /**
     * This is the same sorted list the rows display, so a position from the click handler indexes
     * it directly.
     */
    public List<Item> getItemList() {
        return itemList;
    }

    @Override
    public AllItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.recycleview_allitems_row, parent, false);
        return new AllItemsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AllItemsViewHolder holder, int position) {
        Item item = itemList.get(position);

        holder.titleText.setText(item.getName());
        if (!item.getDescription().isEmpty()) {
            holder.commentsText.setText(item.getDescription());
            holder.commentsText.setVisibility(View.VISIBLE);
        } else {
            // An empty description hides the line so the row has no blank gap.
            holder.commentsText.setVisibility(View.GONE);
        }

        // A real count of 0 shows the single price; otherwise the price is multiplied by the
        // count, e.g. price 10 with count 2.5 shows 25. The format string receives this amount and
        // then the current currency.
        holder.priceText.setText(String.format(
                Locale.getDefault(),
                context.getString(R.string.items_price_format),
                item.getRealItemCount() == 0 ? item.getPrice() : item.getRealItemCount() * item.getPrice(),
                Constants.CurrentCurrency));

        // Every bind starts a new task; the bitmap reaches the view in onPostExecute on the main
        // thread.
        new ShowItemImageTask(holder.itemImg).execute(item);

        // The room lookup goes through DataRepository inside doInBackground, off the main thread.
        new GetLocationTask(holder.locationText, context).execute(item);


        // A count above zero is shown with two decimals, e.g. 3 becomes "3.00" with the default
        // locale's separator; zero or below shows N/A.
        if (item.getRealItemCount() > 0) {
            holder.itemQty.setText(String.format(
                    Locale.getDefault(),
                    "%s: %.2f",
                    context.getString(R.string.quantity_string),
                    item.getRealItemCount()
            ));
        } else {
            holder.itemQty.setText(String.format(
                    Locale.getDefault(),
                    "%s: N/A",
                    context.getString(R.string.quantity_string)
            ));
        }

        // Opens the image screen, passing this item's id under the "ItemId" extra.
        holder.itemImg.setOnClickListener(v -> {
            Intent intent = new Intent(context, ImageViewActivity.class);
            intent.putExtra("ItemId", item.getId());
            context.startActivity(intent);
        });

        // Returning true marks the long click as consumed, so no plain click follows it.
        holder.itemView.setOnLongClickListener(v -> {
            if (itemLongClick != null) {
                itemLongClick.handleLongClick(v, position);
            }

            return true;
        });

        // A plain click goes to the same long-click handler, so both gestures lead to the same
        // action.
        holder.itemView.setOnClickListener(v -> {
            if (itemLongClick != null) {
                itemLongClick.handleLongClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Reads the name of an item's room in the background and writes it into the given text view.
     */
    private class GetLocationTask extends AsyncTask<Item, Void, String> {
        private TextView destinationTextView;
        private Context context;

        public GetLocationTask(TextView destinationTextView, Context context) {
            this.destinationTextView = destinationTextView;
            this.context = context;
        }

        @Override
        protected String doInBackground(Item... items) {
            // Only the first item passed is used: its owner room id is looked up and that room's
            // name is returned.
            return DataRepository.getInstance().getRoom(items[0].getOwnerRoomId()).getName();
        }

        @Override
        protected void onPostExecute(String locationName) {
            // The placeholder no-room name is never shown (compared ignoring case); the text view
            // is emptied instead.
            if (locationName.compareToIgnoreCase(context.getString(R.string.no_room_name)) != 0) {
                destinationTextView.setText(locationName);
            } else {
                destinationTextView.setText("");
            }
        }
    }

    private class ShowItemImageTask extends AsyncTask<Item, Void, Bitmap> {
        private CircleImageView imageView;

        public ShowItemImageTask(CircleImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Item... items) {
            // Decodes the first item's picture at 64 by 64 pixels, off the main thread.
            return items[0].getBitmap(64, 64);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Every row may be swiped, whatever its position.
     */
    @Override
    public boolean isSwipeAllowed(int position) {
        return true;
    }

    /**
     * Holds one row's views; getForegroundView and getBackgroundView hand the two layouts to swipe
     * handling through ISwipeViewHolder.
     */
    public static class AllItemsViewHolder extends RecyclerView.ViewHolder implements ISwipeViewHolder {
        @BindView(R.id.item_title)
        TextView titleText;

        @BindView(R.id.item_description)
        TextView commentsText;

        @BindView(R.id.item_price)
        TextView priceText;

        @BindView(R.id.item_img)
        CircleImageView itemImg;

        @BindView(R.id.view_foreground)
        ConstraintLayout viewForeground;
        @BindView(R.id.item_qty)
        TextView itemQty;

        @BindView(R.id.view_background)
        RelativeLayout viewBackground;

        @BindView(R.id.location_text)
        TextView locationText;

        public AllItemsViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view; they stay null until this call runs.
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
