/*
 * On a click, asks ActivityStack to finish the menu's host activity, then asks for no transition
 * animation.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.app.ActivityStack;

class ExitClickListener implements View.OnClickListener {
    final LeftMenuFragment owner;

    ExitClickListener(LeftMenuFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishActivity(owner.getHostActivity());
        // Zero for both the enter and the exit animation turns off the transition for this finish.
        owner.getHostActivity().overridePendingTransition(0, 0);
    }
}
