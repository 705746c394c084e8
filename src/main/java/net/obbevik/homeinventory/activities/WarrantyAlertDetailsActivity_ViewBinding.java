/*
 * Finds the placeholder text and the item list of WarrantyAlertDetailsActivity inside a root view
 * and assigns them to its fields; unbind clears them and may be called only once.
 */
package net.obbevik.homeinventory.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obbevik.homeinventory.R;

public class WarrantyAlertDetailsActivity_ViewBinding implements Unbinder {
  private WarrantyAlertDetailsActivity target;

  @UiThread
  public WarrantyAlertDetailsActivity_ViewBinding(WarrantyAlertDetailsActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarrantyAlertDetailsActivity_ViewBinding(WarrantyAlertDetailsActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, and names the field in the
    // message.
    target.listPlaceholder = Utils.findRequiredViewAsType(source, R.id.list_placeholder, "field 'listPlaceholder'", TextView.class);
    target.mainUiList = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'mainUiList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WarrantyAlertDetailsActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPlaceholder = null;
    target.mainUiList = null;
  }
}
