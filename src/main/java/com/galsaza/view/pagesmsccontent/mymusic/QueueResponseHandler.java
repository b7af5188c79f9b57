/*
 * Handles the reply to a service action made by RecentlyPlayedFragment. Whether it succeeds or
 * fails, it hides the please-wait message and drops every pending post on the fragment's handler,
 * which includes any timeout queued there. On success, it builds a list of KeySlot entries from
 * the reply's "QueueContext" value and posts ShowPopupRunnable to display them. Any exception
 * along the way is sent down the failure path.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionInvocationCallback;

import java.util.List;

class QueueResponseHandler
    implements ActionInvocationCallback
{

    final RecentlyPlayedFragment queueFragment;

    QueueResponseHandler(RecentlyPlayedFragment recentlyplayedfragment)
    {
        queueFragment = recentlyplayedfragment;
    }

    @Override
    public void onFailure(Throwable throwable)
    {
        WAApplication.instance.showMessageOnUiThread(queueFragment.getActivity(), false, null);
        queueFragment.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSuccess(org.teleal.cling.model.action.ActionInvocation serviceresponse)
    {
        WAApplication.instance.showMessageOnUiThread(queueFragment.getActivity(), false, null);
        queueFragment.handler.removeCallbacksAndMessages(null);
        try
        {
            List<org.teleal.cling.support.c.a.c.KeySlot> queueItems = org.teleal.cling.support.c.a.c.KeyMappingXml.a(serviceresponse.b().get("QueueContext").toString());
            // The popup is shown from a posted runnable, so the view change does not run on the
            // callback's thread.
            if (queueFragment.handler != null)
            {
                queueFragment.handler.post(new ShowPopupRunnable(this, queueItems));
            }
        }
        catch (Exception exception)
        {
            // Failure handling runs again here, so the message is hidden and the handler emptied
            // even if parsing fails partway.
            onFailure(exception);
        }
    }
}
