/*
 * Shows a popup built in code, with three text rows stacked vertically. Each row gets a
 * DeviceMenuItemListener holding its ITEM_ code. onItemClick closes the popup and then turns the
 * code into a DeviceMenuCallback call. Callers can hide the rename and about rows; the content row
 * stays visible.
 */
package com.galsaza.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nie.showbox.R;

/**
 * Menu of one speaker row: rename, about and content. A tap closes the menu and goes to the
 * DeviceMenuCallback.
 */
public class DeviceMenuDialog extends PopupWindow {
    static final int ITEM_ALIAS = 0;
    static final int ITEM_ABOUT = 1;
    static final int ITEM_CONTENT = 2;

    DeviceMenuCallback callback;
    TextView aliasItem;
    TextView aboutItem;
    TextView contentItem;

    public DeviceMenuDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        aliasItem = addItem(root, R.string.dev_alias_edithint, ITEM_ALIAS);
        aboutItem = addItem(root, R.string.dev_information, ITEM_ABOUT);
        contentItem = addItem(root, R.string.dev_recept, ITEM_CONTENT);
        setContentView(root);
        // Wrap-content sizing makes the popup as wide as its longest visible row.
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together let a tap outside the popup or the back key
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is what lets a touch outside close the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private TextView addItem(LinearLayout root, int text, int which) {
        Context context = root.getContext();
        int pad = ConfirmDialog.dp(context, 16);
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.BLACK);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Side padding is twice the vertical padding, so 16dp gives 32dp on the left and right.
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setOnClickListener(new DeviceMenuItemListener(this, which));
        root.addView(item);
        return item;
    }

    public void setCallback(DeviceMenuCallback callback) {
        this.callback = callback;
    }

    public void setAliasEnabled(boolean enabled) {
        // Hiding a row with GONE also removes its height, so the popup shrinks.
        aliasItem.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setAboutEnabled(boolean enabled) {
        aboutItem.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    void onItemClick(int which) {
        // Dismissing before the null check closes the menu even when no callback is set.
        dismiss();
        if (callback == null) {
            return;
        }
        if (which == ITEM_ALIAS) {
            callback.onAliasClick();
        } else if (which == ITEM_ABOUT) {
            callback.onAboutClick();
        } else {
            // Any code other than alias or about goes to onContentClick.
            callback.onContentClick();
        }
    }
}
