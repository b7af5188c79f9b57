/*
 * Takes the reply to the speaker's key mapping query. In both outcomes it hides the wait message
 * and drops everything pending on the fragment's handler. On success it parses the QueueContext
 * output into slots and posts a task that opens the preset dialog.
 */
package com.galsaza.view.pagesmsccontent.search;

import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionInvocationCallback;

import java.util.List;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.c.a.c.KeySlot;

/**
 * The speaker's preset slots (GetKeyMapping's QueueContext) for the preset dialog. Either way the
 * wait message and the pending timeout go.
 */
class PresetQueueCallback implements ActionInvocationCallback
{
    PresetQueueCallback(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable throwable)
    {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
        // Passing null clears every pending post, so a timeout queued on this handler cannot fire
        // after the reply has come.
        fragment.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSuccess(ActionInvocation invocation)
    {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
        fragment.handler.removeCallbacksAndMessages(null);
        try
        {
            List<KeySlot> slots = org.teleal.cling.support.c.a.c.KeyMappingXml.a(invocation.b().get("QueueContext").toString());
            // The dialog task is posted after the clear above, so the clear does not remove it.
            fragment.handler.post(new PresetShowTask(this, slots));
        }
        catch (Exception exception)
        {
            // A missing QueueContext or a parse error ends here as a failure, which hides the
            // message and clears the handler again.
            onFailure(exception);
        }
    }

    final SearchFragment fragment;
}
