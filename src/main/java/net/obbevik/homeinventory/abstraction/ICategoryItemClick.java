package net.obbevik.homeinventory.abstraction;

/**
 * Click callback that receives the id of the clicked entry.
 */
public interface ICategoryItemClick {
    void itemClicked(int id);
}
