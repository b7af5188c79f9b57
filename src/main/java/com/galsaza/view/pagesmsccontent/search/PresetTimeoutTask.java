package com.galsaza.view.pagesmsccontent.search;

import com.galsaza.app.WAApplication;

/**
 * Hides the wait message when the speaker has not sent its preset slots in time.
 */
class PresetTimeoutTask implements Runnable
{
    PresetTimeoutTask(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
    }

    final SearchFragment fragment;
}
