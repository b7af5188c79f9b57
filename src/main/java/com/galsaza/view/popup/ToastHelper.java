/*
 * Builds a custom toast from the dlg_toast_view layout, with an optional icon and title, using the
 * application instance as context for both the view and the toast.
 */
package com.galsaza.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

public class ToastHelper {
    private static View createToastView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dlg_toast_view, null);
    }

    public static Toast makeToast(Context context, int iconResId, String title) {
        View view = createToastView(WAApplication.instance);

        TextView titleView = (TextView) view.findViewById(R.id.vtitle);
        ImageView iconView = (ImageView) view.findViewById(R.id.vicon);
        Toast alert = new Toast(WAApplication.instance);
        // 1 is Toast.LENGTH_LONG.
        alert.setDuration(1);
        alert.setView(view);

        // An icon id of 0 hides the icon; a null title leaves the layout's default text.
        if (iconResId == 0) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setBackgroundResource(iconResId);
        }

        if (title != null) {
            titleView.setText(title);
        }

        return alert;
    }
}
