/*
 * Browses a Pandora queue and forwards the outcome to a QueueCallback: errors arrive as an
 * Exception carrying the error message, and a result is parsed by PandoraAccountParser.a before
 * onSuccess. A null callback leaves both paths logging only.
 */
package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.meta.Service;

class PandoraBrowseQueue extends org.teleal.cling.support.c.a.b.BrowsePandoraQueue
{
    final UpnpPlayController controller;
    final QueueCallback caller;

    PandoraBrowseQueue(UpnpPlayController player, Service service, QueueCallback callback)
    {
        super(service);
        controller = player;
        caller = callback;
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, org.teleal.cling.model.message.UpnpResponse error, String message)
    {
        Log.v("BrowseQueue", "makeDlnaBrowsePandoraQueue failure:" + message);
        if (caller != null) caller.onFailure(new Exception(message));
    }

    @Override
    public void a(String queue, Object state)
    {
        Log.v("BrowseQueue", queue + "==>" + state);

        // state is converted with toString before parsing, so a null state would throw here.
        org.teleal.cling.support.c.a.b.d.c dlnaDidlPlayPandoras = org.teleal.cling.support.c.a.b.c.PandoraAccountParser.a(state.toString());
        if (caller != null) caller.onSuccess(dlnaDidlPlayPandoras);
    }
}
