/*
 * Receives item deletes and clicks from swipe-enabled lists, by list position.
 */
package com.galsaza.view.popup;

public interface SwipeCallback {
    void onItemDeleted(int position);

    void onItemClicked(int position);
}
