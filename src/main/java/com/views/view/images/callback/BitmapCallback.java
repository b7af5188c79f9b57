package com.views.view.images.callback;

/**
 * Type of the header-image callbacks; the screens that hold one call no method on it.
 */
public interface BitmapCallback {
}
