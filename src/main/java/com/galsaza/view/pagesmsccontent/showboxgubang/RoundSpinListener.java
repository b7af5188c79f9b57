/*
 * Callback pair that reports a chosen item by index or a cleared selection.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang;

public interface RoundSpinListener {
    void onItemSelected(int i);

    void onSelectionCleared();
}
