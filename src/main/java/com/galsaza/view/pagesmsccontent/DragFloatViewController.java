/*
 * Controls drag-and-drop on the device chooser list by extending the library's drag controller.
 * Before calling the base, a(int, int, int) snapshots the adapter's devices into the fragment. It
 * cancels the drag when only one real device is listed or the picked device is a backup; otherwise
 * it sets pendingAction and clears wifiReady. f renders a bitmap of the row, and a(View) recycles
 * it, clears the selection and drag line, and refreshes the list unless an action is still
 * pending.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.views.view.dslv.DragSortListView;
import com.views.view.dslv.DragSortController;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;

import java.util.Iterator;

final class DragFloatViewController extends DragSortController {

    final DeviceChooserFragment fragment;
    final DragSortListView listView;
    private int backgroundColor = 0xFF000000;
    private int dimColor = 0xAA000000;
    /**
     * Created in f from the row's drawing cache, then recycled and cleared in a(View).
     */
    private Bitmap dragBitmap;
    /**
     * The float layout and its two image views are built on the first call to f and reused for
     * later drags.
     */
    private FrameLayout floatLayout;
    private ImageView floatImage;
    private ImageView floatBackground;
    private TextView floatText;

    DragFloatViewController(DeviceChooserFragment owner,
                            DragSortListView dragSortListView, DragSortListView listView) {
        super(dragSortListView);
        fragment = owner;
        this.listView = listView;
    }

    @Override
    public void a() {
        super.a();
        Log.v("CheckDrag", "-------step:onCancelDrag");
    }

    @Override
    public void a(View floatView) {
        if ((floatView instanceof FrameLayout))
            ((FrameLayout) floatView).setBackgroundDrawable(null);

        dragBitmap.recycle();
        dragBitmap = null;
        fragment.selectedDevice = null;
        fragment.dragLineView.clearPoints();
        // While pendingAction is still set, the list refresh and the wifiReady reset are left to
        // whatever clears that flag, such as the join callbacks.
        if (!fragment.pendingAction) {
            WAApplication.instance.wifiReady = true;

            //刷新一次列表
            fragment.refreshDeviceList();
        }
        Log.v("CheckDrag", "-------step:onDestroyFloatView:needHandleDragOver:"
                + fragment.pendingAction);
    }

    @Override
    public void a(View floatView, Point position, Point touch) {
    }

    @Override
    public boolean a(int index0, int index1, int deltaY) {
        // The snapshot is taken before any check, so devices and selectedDevice are set even for
        // drags that are then cancelled.
        DeviceItem[] list0 = fragment.adapter.getDevices().toArray(
                new DeviceItem[0]);
        fragment.devices = new DeviceItem[list0.length];
        for (int i = 0; i < list0.length; i++) {
            fragment.devices[i] = list0[i].copy();
        }

        fragment.selectedDevice = fragment.devices[index0];
        // Counts real devices, skipping the two placeholder uuids, and stops at 2 because only a
        // count of one matters. For example, one device plus both placeholders gives n = 1, and
        // the drag is cancelled.
        int n = 0;
        Iterator iterator = fragment.adapter.getDevices().iterator();

        while (iterator.hasNext()) {
            DeviceItem item = (DeviceItem) iterator.next();

            boolean isDummy = item.uuid.equals("end release first uuid")
                    || item.uuid.equals("end release remain uuid");
            if (!isDummy) {
                n += 1;
                if (n >= 2) {
                    break;
                }
            }
        }
        // Returning true after cancelDrag skips the superclass call, so a lone device cannot be
        // dragged.
        if (n == 1) {
            fragment.dragSortListView.cancelDrag();
            return true;
        } else if (fragment.selectedDevice != null
                && fragment.selectedDevice.devStatus.isBackup()) {

            fragment.dragSortListView.cancelDrag();
            Log.v("CheckDrag", "-------step: startDrag and cancel right now");
            fragment.adapter.showBackupDialog(fragment.selectedDevice);
            return true;
            
            
        } else {
            // Only this branch marks the drag pending and clears wifiReady, and teardown or the
            // join callbacks restore them.
            fragment.currentPosition = index0;
            fragment.pendingAction = true;
            WAApplication.instance.wifiReady = false;

            View placeholderView = fragment.findItemView("end release first uuid");
            if (placeholderView != null) {
            }
        }
        
        return super.a(index0, index1, deltaY);
    }

    /**
     * Builds the float view for the given list position. The child index is position plus header
     * count minus first visible position; e.g. 1 header, position 5, first visible 3 gives child
     * 3. Returns null when that row is not on screen.
     */
    @Override
    public View f(int position) {
        View view = listView.getChildAt(listView.getHeaderViewsCount()
                + position - listView.getFirstVisiblePosition());
        if (view == null) {
            return null;
        }
        // The pressed state is cleared before capture, so the snapshot shows the row unpressed.
        view.setPressed(false);
        view.setDrawingCacheEnabled(true);
        // The cache is copied into a new bitmap so that it can be disabled right after.
        dragBitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        if (floatLayout == null) {
            floatLayout = new FrameLayout(listView.getContext());
            floatImage = new ImageView(fragment.getActivity());
            floatBackground = new ImageView(fragment.getActivity());
            floatLayout.addView(floatBackground);

            floatLayout.addView(floatImage);
            
            floatBackground.setBackgroundResource(R.drawable.ic_sortview_unknown_bg_black);
            floatLayout.setBackgroundResource(R.drawable.ic_sortview_unknown_bg_black);
        }
        floatImage.setBackgroundColor(backgroundColor);
        floatImage.setPadding(0, 0, 0, 0);
        floatImage.setImageBitmap(dragBitmap);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                view.getWidth(), view.getHeight());
        // Gravity 17 is centre, so both images sit centred in the float layout.
        layoutParams.gravity = 17;
        floatImage.setLayoutParams(layoutParams);
        floatBackground.setLayoutParams(layoutParams);
        floatLayout.setBackgroundColor(backgroundColor);
        floatLayout.setPadding(0, 0, 0, 0);
        floatLayout.setLayoutParams(new ViewGroup.LayoutParams(view.getWidth(),
                view.getHeight()));
        return floatImage;
    }

    @Override
    public void g(int color) {
        backgroundColor = color;
    }
}
