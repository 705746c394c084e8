package net.obbevik.homeinventory.abstraction;

/**
 * Click callback that receives the position of the clicked entry.
 */
public interface ICategoryItemClick {
    void itemClicked(int position);
}
