/*
 * Base fragment that inflates the layout from getLayoutId once and keeps that view across
 * onCreateView calls, then runs the setupViews, setupData and setupListeners hooks in that order.
 * Subclasses override these no-op hooks; the default layout id is 0.
 */
package com.galsaza.view.pagesmsccontent.lightctrl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseLayoutFragment extends Fragment {
    protected View rootView;

    public int getLayoutId() {
        return 0;
    }

    public void setupViews() {
    }

    public void setupData() {
    }

    public void setupListeners() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Reuse the inflated view; detach it from its previous parent first
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(getLayoutId(), null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        // The hooks run on every onCreateView, including when the cached view is reused, so they
        // must tolerate repeated calls on the same views.
        setupViews();
        setupData();
        setupListeners();
        return this.rootView;
    }
}
