package net.obbevik.homeinventory.abstraction;

import android.view.View;

/**
 * Long-press callback with the pressed view and the entry's position.
 */
public interface IItemLongClick {
    void handleLongClick(View view, int position);
}
