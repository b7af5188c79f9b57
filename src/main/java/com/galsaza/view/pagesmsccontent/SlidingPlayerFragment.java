/*
 * Hosts a sliding-up panel that holds a play-control fragment and a menu content fragment. The
 * root view is inflated once and then reused. Each onCreateView binds views, runs clearView to set
 * up the panel and child fragments, installs a PanelExpandListener and calls the onSetup hook, in
 * that order. SlidingPanelListener updates the shared panelCollapsed flag from panel events, and
 * the flag is saved and restored with instance state. This lets setPanelState and the back-key
 * handler act on the current panel position.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nie.showbox.R;
import com.views.view.slideuplayout.SlidingUpPanelLayout;
import com.galsaza.view.handlers.PlayControlFragment;
import com.galsaza.view.pagesmsccontent.ttpod.TabEntranceFragment;

public class SlidingPlayerFragment extends BasePlayerFragment {
    RelativeLayout footerView;
    SlidingUpPanelLayout slidingLayout;
    /**
     * Starts true; setPanelState reads it so that it only expands a collapsed panel and only
     * collapses an expanded one.
     */
    boolean panelCollapsed = true;

    private void setupSlidingPanel() {
        FragmentManager fm = getActivity().getSupportFragmentManager();

        // Pops the TabEntranceFragment back stack entry together with every entry above it.
        fm.popBackStack(TabEntranceFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

        Fragment vPlayFrag = fm.findFragmentById(R.id.vplayctrl);
        Fragment vContentFrag = fm.findFragmentById(R.id.vfrag);

        // Child fragments are created only when absent, so a restored or reused view does not get
        // a second copy in the same container.
        if (vPlayFrag == null) {
            PlayControlFragment fragment = new PlayControlFragment();
            // The "sliding up" tag is how updateVisibleHint finds this fragment later.
            fm.beginTransaction().replace(R.id.vplayctrl, fragment, slidingUpTag).commit();
        }

        if (vContentFrag == null) {
            MenuContentFragment fragment1 = new MenuContentFragment();

            fm.beginTransaction().replace(R.id.vfrag, fragment1).commit();

        }

        slidingLayout = (SlidingUpPanelLayout) fragmentView.findViewById(R.id.sliding_layout);
        slidingLayout.setPadding(0, 0, 0, 0);
        // A height of 0 gives the collapsed panel no visible strip.
        slidingLayout.setPanelHeight(0);
        slidingLayout.setPanelSlideListener(new SlidingPanelListener(this));
    }

    private SlidingUpPanelLayout getSlidingLayout() {
        return slidingLayout;
    }

    /**
     * Reads the footer and rebuilds the panel setup; both need fragmentView, so this runs after
     * inflation in onCreateView.
     */
    public void clearView() {
        footerView = (RelativeLayout) fragmentView.findViewById(R.id.vfooter);
        setupSlidingPanel();
    }

    public void onSetup() {
    }

    public void setPanelState(FragmentActivity activity, boolean expanded) {
        SlidingUpPanelLayout layout = getSlidingLayout();
        if (expanded) {
            // If expanded is true while panelCollapsed is already false, nothing is called on the
            // layout, yet the play-control hint is still set to true below.
            if (panelCollapsed && layout != null) {
                layout.expandPanel();
            }
        } else {
            if (!panelCollapsed && layout != null) {
                layout.collapsePanel();
            }
        }

        updateVisibleHint(activity, expanded);
    }

    public boolean handleBackKey(int arg1, KeyEvent arg2) {
        boolean ret = false;
        // Key code 4 is KeyEvent.KEYCODE_BACK. Returning true only when an expanded panel was
        // collapsed leaves every other key, and a back press on a collapsed panel, to the caller.
        if (arg1 == 4 && slidingLayout != null && slidingLayout.isPanelExpanded()) {
            slidingLayout.collapsePanel();
            ret = true;
        }

        return ret;
    }

    public void attachSlideListener() {
        setClickListener(new PanelExpandListener(this));
    }

    public void updateVisibleHint(FragmentActivity activity, boolean isVisibleToUser) {
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            // Does nothing when the activity is null or no fragment has the tag yet, as happens
            // before the setup commit has run.
            Fragment fragment = fm.findFragmentByTag(slidingUpTag);
            if (fragment != null) {
                if (fragment instanceof PlayControlFragment) {
                    ((PlayControlFragment) fragment).setUserVisibleHint(isVisibleToUser);
                } else if (fragment instanceof Fragment) {

                }
            }
        }
    }

    final String leftMenuTag = "left menu", slidingUpTag = "sliding up";
    View fragmentView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Also registered in onResume. onPause unregisters it: the panel's back stack can't change
        // once another screen covers the activity, and the activity's onResume sends the updates again.
        registerStatusReceiver();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.v("vfrag", getClass().getSimpleName() + ",onCreate");
        // Restores the flag saved in onSaveInstanceState, so the two key strings must stay
        // identical.
        if (savedInstanceState != null) {
            panelCollapsed = savedInstanceState.getBoolean("isSlidingUpPanelCollapsed");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("vfrag", getClass().getSimpleName() + ",onCreateView==>" + fragmentView);
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.frag_bottom_play_pager_layout, null);
        } else {
            ViewGroup vParent = (ViewGroup) fragmentView.getParent();
            if (vParent != null) {
                vParent.removeView(fragmentView);
            }
        }

        bindViews(fragmentView);
        clearView();
        attachSlideListener();
        onSetup();

        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterStatusReceiver();
        Log.v("vfrag", getClass().getSimpleName() + ",onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterStatusReceiver();
        Log.v("vfrag", getClass().getSimpleName() + ",onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        registerStatusReceiver();
        Log.v("vfrag", getClass().getSimpleName() + ",onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("isSlidingUpPanelCollapsed", panelCollapsed);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v("vfrag", getClass().getSimpleName() + ",onStop");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.v("vfrag", getClass().getSimpleName() + ",isVisibleToUser" + isVisibleToUser);
    }
}
