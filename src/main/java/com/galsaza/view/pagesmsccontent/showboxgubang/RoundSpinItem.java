/*
 * Holds one entry of a round spin view: its icon, text, line, x and y offset and flags, plus the
 * owning view; new items start selected and unlocked.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang;

import android.graphics.Bitmap;

class RoundSpinItem {
    Bitmap icon;
    int line;
    float offsetX;
    float offsetY;
    boolean selected;
    final RoundSpinView spinView;
    String text;
    boolean locked;

    RoundSpinItem(RoundSpinView view) {
        this.spinView = view;
        this.selected = true;
        this.locked = false;
    }
}
