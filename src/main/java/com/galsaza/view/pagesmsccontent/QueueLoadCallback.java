/*
 * Handles the reply to a queue request for FavoriteListFragment. It hides the waiting message and
 * clears pending work on the fragment's handler8. On success, it posts a ShowQueueRunnable with
 * the KeySlot list that KeyMappingXml.a returns for the reply's QueueContext value.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionInvocationCallback;

import java.util.List;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.c.a.c.KeySlot;
import org.teleal.cling.support.c.a.c.KeyMappingXml;

class QueueLoadCallback implements ActionInvocationCallback {
    final FavoriteListFragment fragment;

    QueueLoadCallback(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error) {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
        fragment.handler8.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSuccess(ActionInvocation response) {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
        // Clearing happens before the post below, so only the new runnable stays queued;
        // removeCallbacksAndMessages(null) drops every pending item.
        fragment.handler8.removeCallbacksAndMessages(null);

        try {
            List<KeySlot> list = KeyMappingXml.a(response.b().get("QueueContext").toString());

            if (fragment.handler8 != null) {
                fragment.handler8.post(new ShowQueueRunnable(this, list));
            }
        } catch (Exception e) {
            // Any exception while reading the reply goes to onFailure, which hides the message and
            // clears the handler again.
            onFailure(e);
        }
    }
}
