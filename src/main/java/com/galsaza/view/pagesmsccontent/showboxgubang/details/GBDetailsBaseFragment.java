/*
 * Base for the showbox detail fragments. It inflates a layout chosen by the subclass, binds the
 * shared back button and title, and observes MenuManager for showbox change events. onCreateView
 * runs initViews, bindListeners and onViewReady in that order, so subclasses find their views
 * before attaching listeners. Each GBSHOWBOX_CHANGED event carries a GbStatusType that is routed
 * to one of four empty hooks, which subclasses override.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang.details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.menu2.MenuManager;
import com.galsaza.showbox.ShowboxController;
import com.galsaza.utils.mcu.gbshowbox.GbStatusType;

import java.util.Observable;
import java.util.Observer;

public class GBDetailsBaseFragment extends Fragment implements Observer {
    protected Button backButton;
    protected View rootView;
    protected TextView titleView;

    /**
     * Hooks run only when a device is selected, on whichever thread notified the observer, so
     * subclasses post UI work themselves; other status types are ignored.
     */
    private void dispatchStatus(GbStatusType t) {
        DeviceItem selectedDevice = WAApplication.instance.selectedDevice;
        if (selectedDevice != null) {
            ShowboxController controller = selectedDevice.helper;
            if (t == GbStatusType.GB_STATUS_FUNC) {
                onFuncChanged(controller);
            } else if (t == GbStatusType.GB_STATUS_MODE) {
                onModeChanged(controller);
            } else if (t == GbStatusType.GB_STATUS_PLUGS) {
                onPlugsChanged(controller);
            } else if (t == GbStatusType.GB_STATUS_TIMER) {
                onTimerChanged(controller);
            }
        }
    }

    /**
     * Subclasses override this and getTitleResId; the base returns 0 for both.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected void onFuncChanged(ShowboxController controller) {
    }

    protected int getTitleResId() {
        return 0;
    }

    protected void onPlugsChanged(ShowboxController controller) {
    }

    public void initViews() {
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        // The inflated layout must contain vback and vtitle views.
        this.titleView.setText(getTitleResId());
    }

    protected void onTimerChanged(ShowboxController controller) {
    }

    public void bindListeners() {
    }

    protected void onModeChanged(ShowboxController controller) {
    }

    public void onViewReady() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation; a reused root still attached to an old
        // parent is detached first, since a view can have only one parent.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(getLayoutId(), null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        // Registered on each onCreateView; Observable does not add the same observer twice, so
        // repeats do not double events.
        MenuManager.getInstance().addObserver(this);
        initViews();
        bindListeners();
        onViewReady();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        ((ViewGroup) this.rootView).removeAllViews();
        this.rootView = null;
        super.onDestroy();
        MenuManager.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only MenuEvent data of type TYPE_GBSHOWBOX_CHANGED is handled, with the payload cast to
        // GbStatusType.
        if (data != null && (data instanceof MenuEvent)) {
            MenuEvent event = (MenuEvent) data;
            if (event.getType() == MenuEventType.TYPE_GBSHOWBOX_CHANGED) {
                dispatchStatus((GbStatusType) event.getPayload());
            }
        }
    }
}
