/*
 * Click handler that closes the about page through the shared ActivityStack, then sets a left-push
 * exit transition.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.ActivityStack;

class AboutUsCloseClickListener implements View.OnClickListener
{
    final AboutUsActivity activity;

    AboutUsCloseClickListener(AboutUsActivity aboutusactivity)
    {
        activity = aboutusactivity;
    }

    public void onClick(View view)
    {
    	ActivityStack.getInstance().finishActivity(activity);
    	// Applied after the finish request so that the closing uses these animations.
    	activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
