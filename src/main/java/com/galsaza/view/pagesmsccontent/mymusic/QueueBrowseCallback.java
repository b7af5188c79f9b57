/*
 * Callback for a device action made from the queue detail page. Both outcomes clear the wait
 * message and cancel all pending work on the fragment's handler. On success, the KeySlot list
 * taken from the response's QueueContext value is shown through a QueueShowRunnable posted on that
 * handler.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionInvocationCallback;

import java.util.List;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.c.a.c.KeySlot;
import org.teleal.cling.support.c.a.c.KeyMappingXml;

class QueueBrowseCallback implements ActionInvocationCallback {
    final QueueDetailFragment fragment;

    QueueBrowseCallback(QueueDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable e) {
        WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, null);
        this.fragment.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSuccess(ActionInvocation response) {
        WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, null);
        this.fragment.handler.removeCallbacksAndMessages(null);
        try {
            List<KeySlot> list = KeyMappingXml.a(response.b().get("QueueContext").toString());
            if (this.fragment.handler != null) {
                this.fragment.handler.post(new QueueShowRunnable(this, list));
            }
        } catch (Exception e) {
            // Any exception while building the list goes to onFailure, which clears the message
            // and the handler again.
            onFailure(e);
        }
    }
}
