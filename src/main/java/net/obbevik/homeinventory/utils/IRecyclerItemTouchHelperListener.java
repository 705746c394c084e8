package net.obbevik.homeinventory.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives the swipes reported by RecyclerItemTouchHelper.
 */
public interface IRecyclerItemTouchHelperListener {
    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
}
