/*
 * Fills in and clears ViewGroupActivity's four bound view fields. The constructors look up each
 * view by id in a source view, which defaults to the window's decor view, and assign it to the
 * activity. unbind clears the fields and can run only once.
 */
package net.obbevik.homeinventory.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.obbevik.homeinventory.R;

public class ViewGroupActivity_ViewBinding implements Unbinder {
  private ViewGroupActivity target;

  public ViewGroupActivity_ViewBinding(ViewGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewGroupActivity_ViewBinding(ViewGroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.groupImage = Utils.findRequiredViewAsType(source, R.id.app_bar_image, "field 'groupImage'", ImageView.class);
    target.mainList = Utils.findRequiredViewAsType(source, R.id.mainList, "field 'mainList'", RecyclerView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.mainBar, "field 'appBar'", CollapsingToolbarLayout.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.add_item_action, "field 'actionButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ViewGroupActivity target = this.target;
    // Because the target is cleared below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupImage = null;
    target.mainList = null;
    target.appBar = null;
    target.actionButton = null;
  }
}
