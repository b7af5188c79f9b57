/*
 * Builds a white, wrap-content popup with two text rows, each carrying a PlaylistMenuItemListener
 * that reports its index to onItemClick. onItemClick maps ITEM_MANAGE to onManage and any other
 * index to onAddToFavorites. The context must be an Activity, because show anchors the popup to
 * that activity's decor view at the top-right corner, offset by x and y. Without a callback, a tap
 * only dismisses the popup.
 */
package com.galsaza.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nie.showbox.R;

/**
 * "More" menu of a song list: manage the list, or save it as a favourite preset. The callback
 * dismisses the popup.
 */
public class PlaylistPopup extends PopupWindow {
    static final int ITEM_MANAGE = 0;
    static final int ITEM_FAVORITE = 1;

    final Activity activity;
    final int x;
    final int y;
    PopupMenuCallback callback;

    /**
     * The popup opens at the top right of the activity's window, y pixels down.
     */
    public PlaylistPopup(Context context, int x, int y) {
        super(context);
        // The cast throws ClassCastException for a non-Activity context; the activity is kept so
        // that show can reach its window.
        this.activity = (Activity) context;
        this.x = x;
        this.y = y;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        addItem(root, R.string.txt_batch_title, ITEM_MANAGE);
        addItem(root, R.string.title_favourite, ITEM_FAVORITE);
        setContentView(root);
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // On older Android versions a PopupWindow needs a background drawable before outside
        // touches dismiss it; a fully transparent one adds no visible frame.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void addItem(LinearLayout root, int text, int which) {
        Context context = root.getContext();
        int pad = ConfirmDialog.dp(context, 12);
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.BLACK);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Horizontal padding is twice the vertical: 12 dp above and below, 24 dp left and right.
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setOnClickListener(new PlaylistMenuItemListener(this, which));
        root.addView(item);
    }

    public void setCallback(PopupMenuCallback callback) {
        this.callback = callback;
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, x, y);
    }

    void onItemClick(int which) {
        if (callback == null) {
            dismiss();
        } else if (which == ITEM_MANAGE) {
            callback.onManage();
        } else {
            callback.onAddToFavorites();
        }
    }
}
