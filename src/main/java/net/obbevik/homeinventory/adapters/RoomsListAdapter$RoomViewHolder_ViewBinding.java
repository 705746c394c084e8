/*
 * Finds a room row's name, totals, image and price views by resource ID and fills the holder's
 * fields; unbind sets them back to null. A view that is missing or of the wrong type makes the
 * lookup throw with the field named. Calling unbind a second time throws IllegalStateException,
 * because the target was already cleared.
 */
package net.obbevik.homeinventory.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.obbevik.homeinventory.R;

public class RoomsListAdapter$RoomViewHolder_ViewBinding implements Unbinder {
  private RoomsListAdapter.RoomViewHolder target;

  public RoomsListAdapter$RoomViewHolder_ViewBinding(RoomsListAdapter.RoomViewHolder target,
      View source) {
    this.target = target;

    target.roomName = Utils.findRequiredViewAsType(source, R.id.roomName, "field 'roomName'", TextView.class);
    target.roomTotals = Utils.findRequiredViewAsType(source, R.id.roomTotals, "field 'roomTotals'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.img, "field 'itemImage'", CircleImageView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price2, "field 'itemPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the binding's field be cleared before the holder's fields.
    RoomsListAdapter.RoomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomName = null;
    target.roomTotals = null;
    target.itemImage = null;
    target.itemPrice = null;
  }
}
