package net.obbevik.homeinventory.utils;

import android.view.View;

/**
 * Implemented by view holders whose foreground view slides over a background view when swiped.
 */
public interface ISwipeViewHolder {
    View getBackgroundView();

    View getForegroundView();
}
