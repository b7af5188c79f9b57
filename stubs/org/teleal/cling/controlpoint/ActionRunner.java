// Stand-in for the Cling UPnP library: runs one action call (SOAP) and calls back its outcome.
package org.teleal.cling.controlpoint;

import android.util.Log;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.transport.SoapClient;

/**
 * Cling's ActionCallback is itself the Runnable; this stub moves the run logic into a separate
 * runner.
 */
class ActionRunner implements Runnable {
    final ActionCallback callback;

    ActionRunner(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        UpnpResponse response = null;
        boolean ok = false;
        try {
            response = SoapClient.invoke(callback.a());
            ok = callback.a().getFailure() == null;
        } catch (Exception e) {
            callback.a().setFailure(e.toString());
        }
        try {
            if (ok) callback.a(callback.a());
            else callback.a(callback.a(), response);
        } catch (RuntimeException e) {
            Log.e("ControlPoint", "Action callback threw", e);
        }
    }
}
