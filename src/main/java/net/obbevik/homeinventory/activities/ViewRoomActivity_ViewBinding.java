/*
 * Finds the four views that ViewRoomActivity uses inside a root view and assigns them to its
 * fields; unbind clears those fields again and may be called only once.
 */
package net.obbevik.homeinventory.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.obbevik.homeinventory.R;

public class ViewRoomActivity_ViewBinding implements Unbinder {
  private ViewRoomActivity target;

  @UiThread
  public ViewRoomActivity_ViewBinding(ViewRoomActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewRoomActivity_ViewBinding(ViewRoomActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name goes into
    // that error message.
    target.roomImage = Utils.findRequiredViewAsType(source, R.id.app_bar_image, "field 'roomImage'", ImageView.class);
    target.mainList = Utils.findRequiredViewAsType(source, R.id.mainList, "field 'mainList'", RecyclerView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.mainBar, "field 'appBar'", CollapsingToolbarLayout.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.add_item_action, "field 'actionButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ViewRoomActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomImage = null;
    target.mainList = null;
    target.appBar = null;
    target.actionButton = null;
  }
}
