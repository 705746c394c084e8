/*
 * Lets a fragment be told to reload the list it shows.
 */
package net.obbevik.homeinventory.abstraction;

public interface IFragmentWithRefreshList {
    void refreshList();
}
