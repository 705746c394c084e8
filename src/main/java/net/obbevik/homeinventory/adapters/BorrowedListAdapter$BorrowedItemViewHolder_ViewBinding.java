/*
 * Finds the views of a borrowed-item row by resource ID and assigns them to the holder's seven
 * fields, then sets them back to null on unbind. The row's item_qty view lands in the field
 * itemQuantity. A missing or wrongly typed view makes the lookup throw with the field named.
 * unbind clears the binding's own target reference first, so calling it twice throws
 * IllegalStateException.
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

public class BorrowedListAdapter$BorrowedItemViewHolder_ViewBinding implements Unbinder {
  private BorrowedListAdapter.BorrowedItemViewHolder target;

  public BorrowedListAdapter$BorrowedItemViewHolder_ViewBinding(
      BorrowedListAdapter.BorrowedItemViewHolder target, View source) {
    this.target = target;

    // The circleImageView ID fills itemImage, so the layout must declare that view as a
    // CircleImageView for the typed lookup to pass.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'itemImage'", CircleImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
    target.itemDesc = Utils.findRequiredViewAsType(source, R.id.itemDesc, "field 'itemDesc'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.itemPrice, "field 'itemPrice'", TextView.class);
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.view_foreground, "field 'viewForeground'", ConstraintLayout.class);
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", RelativeLayout.class);
    target.itemQuantity = Utils.findRequiredViewAsType(source, R.id.item_qty, "field 'itemQuantity'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the binding's reference be cleared before the holder's fields are
    // nulled.
    BorrowedListAdapter.BorrowedItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemTitle = null;
    target.itemDesc = null;
    target.itemPrice = null;
    target.viewForeground = null;
    target.viewBackground = null;
    target.itemQuantity = null;
  }
}
