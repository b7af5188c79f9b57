/*
 * Shows the RecentlyPlayedFragment's headerView popup over rootView and gives it the queue items.
 * It does nothing when headerView is null or already showing, so repeated replies do not reopen
 * it.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import java.util.List;

class ShowPopupRunnable
    implements Runnable
{

    final List queueItems;
    final QueueResponseHandler responseHandler;

    ShowPopupRunnable(QueueResponseHandler queueresponsehandler, List list)
    {
        responseHandler = queueresponsehandler;
        queueItems = list;
    }

    @Override
    public void run()
    {
        if (responseHandler.queueFragment.headerView == null)
        {
            return;
        }
        if (!responseHandler.queueFragment.headerView.isShowing())
        {
            // The popup is shown first and then filled, so the items appear in an already visible
            // popup.
            responseHandler.queueFragment.headerView.showAtLocation(responseHandler.queueFragment.rootView, 17, 0, 0);
            responseHandler.queueFragment.headerView.setItems(queueItems);
        }
    }
}
