/*
 * Popup spanning the full width that shows a drag-hint image. It has a close button that dismisses
 * the popup through DragCloseListener.
 */
package com.galsaza.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

public class DeviceDragPopup extends PopupWindow {

    Context context;
    ImageView dragHolder;

    public DeviceDragPopup(Context context) {
        super(context);

        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.dlg_device_dragholder, null);
        setContentView(root);

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // 0x0 is a fully transparent colour, so only the inflated layout is drawn.
        setBackgroundDrawable(new ColorDrawable(0x0));
        setAnimationStyle(R.style.dlg_favorite_anim_style);

        dragHolder = (ImageView) root.findViewById(R.id.vdev_drag_holder);
        Button close = (Button) root.findViewById(R.id.vdev_drag_close);
        // The close listener holds this popup and dismisses it on every click.
        close.setOnClickListener(new DragCloseListener(this));
    }

    public void show(View parent) {
        // The image resource is set again on each show, so the popup always opens with
        // icon_drag_dev_cfg.
        dragHolder.setImageResource(R.drawable.icon_drag_dev_cfg);
        // Centred horizontally, with the screen height passed as the y offset.
        super.showAtLocation(parent, Gravity.CENTER, 0, WAApplication.instance.screenHeight);
    }
}
