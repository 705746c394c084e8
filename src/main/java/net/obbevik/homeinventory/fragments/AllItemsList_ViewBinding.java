/*
 * Fills the mainList and listPlaceholder fields of an AllItemsList from a view hierarchy and
 * clears them again on unbind.
 */
package net.obbevik.homeinventory.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obbevik.homeinventory.R;

public class AllItemsList_ViewBinding implements Unbinder {
  private AllItemsList target;

  public AllItemsList_ViewBinding(AllItemsList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent or the
    // view has another type.
    target.mainList = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'mainList'", RecyclerView.class);
    target.listPlaceholder = Utils.findRequiredViewAsType(source, R.id.list_placeholder, "field 'listPlaceholder'", TextView.class);
  }

  @Override
  public void unbind() {
    AllItemsList target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainList = null;
    target.listPlaceholder = null;
  }
}
