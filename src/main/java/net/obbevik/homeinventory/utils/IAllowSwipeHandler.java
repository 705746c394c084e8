package net.obbevik.homeinventory.utils;

/**
 * Implemented by adapters to decide which rows may be swiped.
 */
public interface IAllowSwipeHandler {
    boolean isSwipeAllowed(int position);
}
