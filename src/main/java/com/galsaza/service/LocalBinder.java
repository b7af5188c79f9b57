/*
 * Android Binder that holds the UIService it was created for.
 */
package com.galsaza.service;

import android.os.Binder;

public class LocalBinder extends Binder {
    final UIService service;
    public LocalBinder(UIService service) {
        this.service = service;
    }
}
