/*
 * Handler subclass that adds nothing; it binds to the looper of the constructing thread.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Handler;

class ProgressHandler extends Handler {
}
