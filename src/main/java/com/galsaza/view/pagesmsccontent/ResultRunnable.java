package com.galsaza.view.pagesmsccontent;

import com.nie.showbox.R;
import com.galsaza.pandora.PandoraAccount;
import com.galsaza.view.pagesmsccontent.pandora.PandoraFragment;
import com.galsaza.view.pagesmsccontent.pandora.PandoraLoginFragment;

import org.teleal.cling.support.c.a.b.d.c;

/**
 * Always clears the back stack first. If result.isSignedIn() is true, the three values are saved and
 * PandoraFragment is shown. Otherwise the stored account is cleared and the login page is shown.
 */
class ResultRunnable implements Runnable {
    final ResultCallback callback;
    final c result;

    ResultRunnable(ResultCallback callback, c result) {
        super();
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.owner.clearContentBackStack();
        if (result.isSignedIn()) {
            PandoraAccount.save(result.account, result.password, result.proxy);

            FragmentUtils.replaceFragment(callback.owner.getHostActivity(), R.id.vfrag, new PandoraFragment(), false);

        } else {
            PandoraAccount.clear();
            FragmentUtils.replaceFragment(callback.owner.getHostActivity(), R.id.vfrag, new PandoraLoginFragment(), false);


        }
    }

}
