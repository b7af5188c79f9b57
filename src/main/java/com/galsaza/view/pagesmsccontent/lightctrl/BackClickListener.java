package com.galsaza.view.pagesmsccontent.lightctrl;

import android.view.View;

import com.galsaza.app.ActivityStack;

class BackClickListener implements View.OnClickListener {
    final LightCtrlActivity activity;

    BackClickListener(LightCtrlActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        // Navigation is left to the activity stack's finishActivity with LightCtrlActivity. The held
        // activity reference is not used here.
        ActivityStack.getInstance().finishActivity(LightCtrlActivity.class);
    }
}
