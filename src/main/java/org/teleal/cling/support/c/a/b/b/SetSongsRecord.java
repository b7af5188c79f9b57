// The app maker's own PlayQueue code (vendor action SetSongsRecord of urn:wiimu-com:serviceId:PlayQueue).
package org.teleal.cling.support.c.a.b.b;

import android.util.Log;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

public class SetSongsRecord extends org.teleal.cling.controlpoint.ActionCallback {

    /**
     * The song id goes in under the argument name SongID and the record string under Action;
     * nothing else is set.
     */
    public SetSongsRecord(Service service, String songId, String record) {
        super(new ActionInvocation(service.b("SetSongsRecord")));
        a().a("SongID", songId);
        a().a("Action", record);
    }

    /**
     * Success only logs; no output of the answer is read.
     */
    @Override
    public void a(ActionInvocation invocation) {
        Log.i("PlayQueue", "SetSongsRecord success");
    }

    @Override
    public void a(ActionInvocation invocation, UpnpResponse response, String message) {
        // Failure only logs the message; nothing is retried or reported further.
        Log.i("PlayQueue", "SetSongsRecord failure: " + message);
    }
}
