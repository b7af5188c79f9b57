/*
 * Runs on the menu's handler after a failed Pandora query. It clears the content back stack and
 * puts a new PandoraLoginFragment into the vfrag container.
 */
package com.galsaza.view.pagesmsccontent;

import com.nie.showbox.R;
import com.galsaza.view.pagesmsccontent.pandora.PandoraLoginFragment;

class ErrorRunnable implements Runnable {
    final ResultCallback callback;

    ErrorRunnable(ResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {

        // Clearing first means the login page replaces everything stacked in the content area.
        callback.owner.clearContentBackStack();

        FragmentUtils.replaceFragment(callback.owner.getHostActivity(), R.id.vfrag, new PandoraLoginFragment(), false);


    }

}
