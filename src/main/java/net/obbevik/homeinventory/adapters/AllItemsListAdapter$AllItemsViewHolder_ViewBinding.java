/*
 * Looks up each view of an all-items row by its resource ID and stores it in the matching field of
 * the holder, then clears those fields again on unbind. The constructor needs the inflated row as
 * its source. A missing ID, or a view of another type, makes findRequiredViewAsType throw, and the
 * exception names the field. Each binding unbinds once: unbind drops its own target reference
 * first, so a second call fails the null check and throws IllegalStateException.
 */
package net.obbevik.homeinventory.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.obbevik.homeinventory.R;

public class AllItemsListAdapter$AllItemsViewHolder_ViewBinding implements Unbinder {
  private AllItemsListAdapter.AllItemsViewHolder target;

  public AllItemsListAdapter$AllItemsViewHolder_ViewBinding(AllItemsListAdapter.AllItemsViewHolder target,
      View source) {
    this.target = target;

    // Each description string names the holder field, so a failed lookup reports which field it
    // was filling.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleText'", TextView.class);
    target.commentsText = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'commentsText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'priceText'", TextView.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", CircleImageView.class);
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.view_foreground, "field 'viewForeground'", ConstraintLayout.class);
    target.itemQty = Utils.findRequiredViewAsType(source, R.id.item_qty, "field 'itemQty'", TextView.class);
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", RelativeLayout.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'locationText'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the binding's own reference can be cleared before the
    // holder's fields are set to null.
    AllItemsListAdapter.AllItemsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.commentsText = null;
    target.priceText = null;
    target.itemImg = null;
    target.viewForeground = null;
    target.itemQty = null;
    target.viewBackground = null;
    target.locationText = null;
  }
}
