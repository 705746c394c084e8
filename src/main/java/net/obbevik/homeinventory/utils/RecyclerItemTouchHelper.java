/*
 * ItemTouchHelper callback for swipe-only lists. Moves are always refused, and the adapter can
 * turn off swiping for a row by position through IAllowSwipeHandler. While a row moves, only the
 * holder's foreground view is selected, drawn and cleared through the default UI util, so the
 * background view stays in place underneath. When a swipe completes, the listener receives the
 * holder, the direction and the adapter position. Every holder passed in must implement
 * ISwipeViewHolder, or the cast in foregroundOf fails.
 */
package net.obbevik.homeinventory.utils;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipes only the rows the adapter allows, moving the holder's foreground view over its
 * background, and reports each swipe to the listener.
 */
public class RecyclerItemTouchHelper<T extends IAllowSwipeHandler> extends ItemTouchHelper.SimpleCallback {
    private final IRecyclerItemTouchHelperListener listener;
    private final T adapter;

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, IRecyclerItemTouchHelperListener listener, T adapter) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning 0 leaves the row with no swipe direction, so ItemTouchHelper never starts a
        // swipe on it. Allowed rows fall back to the swipe directions given to the constructor.
        if (!adapter.isSwipeAllowed(viewHolder.getAdapterPosition())) {
            return 0;
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Always refuses, so even a nonzero dragDirs never reorders rows.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // viewHolder is null when the selection ends. super is not called, so only the foreground
        // view receives the selected state.
        if (viewHolder != null) {
            getDefaultUIUtil().onSelected(foregroundOf(viewHolder));
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundOf(viewHolder), dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        getDefaultUIUtil().clearView(foregroundOf(viewHolder));
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundOf(viewHolder), dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter position is read at the moment of the swipe, so the listener can find the
        // matching entry in its data.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    private static View foregroundOf(RecyclerView.ViewHolder viewHolder) {
        // Throws ClassCastException for any holder that does not implement ISwipeViewHolder.
        return ((ISwipeViewHolder) viewHolder).getForegroundView();
    }
}
