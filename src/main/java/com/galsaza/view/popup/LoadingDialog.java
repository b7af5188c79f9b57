package com.galsaza.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galsaza.adapter.OnPresetClickListener;
import com.galsaza.adapter.PresetAdapter2;
import com.galsaza.command.ArtistAvatarTask;

import java.util.List;

import org.teleal.cling.support.c.a.c.KeySlot;

/**
 * Small dialog built in code. With setMessage it shows a spinner and the message (the app's
 * "please wait"); with setItems it lists the speaker's preset slots, and a tap on a slot goes to
 * the OnPresetClickListener.
 */
public class LoadingDialog extends Dialog {
    TextView titleView;
    LinearLayout progressRow;
    TextView messageView;
    ListView presetList;
    PresetAdapter2 adapter;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = ConfirmDialog.dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        progressRow = new LinearLayout(context);
        progressRow.setOrientation(LinearLayout.HORIZONTAL);
        progressRow.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(pad, 0, 0, 0);
        progressRow.addView(messageView);
        progressRow.setVisibility(View.GONE);
        root.addView(progressRow);

        adapter = new PresetAdapter2(context);
        presetList = new ListView(context);
        presetList.setAdapter(adapter);
        presetList.setVisibility(View.GONE);
        root.addView(presetList);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title != null && title.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        progressRow.setVisibility(View.VISIBLE);
    }

    public void setOnPresetClickListener(OnPresetClickListener listener) {
        adapter.setListener(listener);
    }

    /**
     * Shows the dialog with the given gravity and offsets in the window of parent.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = gravity;
        params.x = x;
        params.y = y;
        getWindow().setAttributes(params);
        show();
    }

    public void setItems(List<KeySlot> presets) {
        presetList.setVisibility(View.VISIBLE);
        adapter.setPresets(presets);
    }

    /**
     * The slot at index was changed in place (a failed save blanks it); its row is drawn again.
     */
    public void updateItem(KeySlot preset, int index) {
        adapter.notifyDataSetChanged();
    }

    /**
     * A save replaced the slot that held name and cover: that cover is no longer shown, so its
     * cached picture is dropped.
     */
    public void onPresetReplaced(String name, String cover) {
        if (cover != null && cover.length() > 0) {
            ArtistAvatarTask.bitmapCache.remove(cover);
        }
    }

    /**
     * A save stored preset in its slot; the list shows the new contents.
     */
    public void addItem(KeySlot preset) {
        adapter.notifyDataSetChanged();
    }
}
