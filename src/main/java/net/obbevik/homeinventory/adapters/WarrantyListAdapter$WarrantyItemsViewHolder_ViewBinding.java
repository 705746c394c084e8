/*
 * Binds the eight views of a warranty list row to the matching fields of WarrantyItemsViewHolder
 * and later releases them. The constructor looks each view up by id in the row and casts it to the
 * field's type. unbind sets every one of those fields back to null so the row views are no longer
 * held, and may be called only once.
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

public class WarrantyListAdapter$WarrantyItemsViewHolder_ViewBinding implements Unbinder {
  private WarrantyListAdapter.WarrantyItemsViewHolder target;

  public WarrantyListAdapter$WarrantyItemsViewHolder_ViewBinding(
      WarrantyListAdapter.WarrantyItemsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // the layout or its view has another type.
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
    WarrantyListAdapter.WarrantyItemsViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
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
