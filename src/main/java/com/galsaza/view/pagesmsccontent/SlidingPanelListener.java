/*
 * Keeps SlidingPlayerFragment's panelCollapsed flag in step with panel callbacks. a(View) sets the
 * flag to true, broadcasts a volume bar hide and notifies the menu manager. b(View) sets the flag
 * to false and broadcasts a status update.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.view.View;

import com.views.view.slideuplayout.SimplePanelSlideListener;
import com.galsaza.app.WAApplication;
import com.galsaza.menu2.MenuManager;

class SlidingPanelListener extends SimplePanelSlideListener {
    final SlidingPlayerFragment owner;

    SlidingPanelListener(SlidingPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(View panel) {
        super.a(panel);
        owner.panelCollapsed = true;
        WAApplication.instance.sendBroadcast(new Intent("play controller volume bar hide"));
        MenuManager.getInstance().notifyFragmentHide();
    }

    @Override
    public void a(View panel, float val) {
        super.a(panel, val);
    }

    @Override
    public void b(View panel) {
        super.b(panel);
        owner.panelCollapsed = false;
        // The action string contains three spaces and must match the receivers' filter exactly.
        owner.getActivity().sendBroadcast(new Intent("all status   update"));
    }

    @Override
    public void c(View panel) {
        super.c(panel);
    }
}
