/*
 * Modal password prompt: the three-argument constructor styles the window, inflates the layout and
 * wires the confirm, cancel and visibility listeners, which read the callback and passwordInput
 * fields directly. Confirm and cancel only call the callback, and the dialog cannot be closed by
 * back or an outside tap, so nothing in these listeners closes it; that is left to the callback's
 * owner.
 */
package com.galsaza.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.utils.ViewUtils;

public class RepeatPasswordDialog extends Dialog {
    private Context context = null;
    /**
     * 密码对话框设置回调
     */
    PasswordDialogCallback callback = null;
    /**
     * 显示Title
     */
    TextView titleView = null;
    /**
     * 输入框
     */
    EditText passwordInput = null;
    private String presetPassword = null;
    private String hint = null;

    public RepeatPasswordDialog(Context context) {
        super(context);
    }

    /**
     * 设置重复密码对话框可设置密码
     */
    public RepeatPasswordDialog(Context context, String prepwd, String stationname) {

        // Fields are set before buildView runs, since it reads context, hint and presetPassword.
        this(context);
        presetPassword = prepwd;
        this.context = context;
        this.hint = stationname;
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // requestFeature has to come before setContentView, which is why the content view is set
        // last.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCanceledOnTouchOutside(false); // 外部不可点击
        setCancelable(false);// 后退不可关闭
        setContentView(buildView());

    }

    private View buildView() {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dlg_repeat_password, null);
        ViewUtils.initViewTree((ViewGroup) view);
        titleView = (TextView) view.findViewById(R.id.vtitle);
        passwordInput = (EditText) view.findViewById(R.id.upnp_psd_inputer);
        CheckBox cb = (CheckBox) view.findViewById(R.id.upnp_pwd_hide);
        Button confirm = (Button) view.findViewById(R.id.upnp_confirm);
        Button caccel = (Button) view.findViewById(R.id.upnp_cancel);
        // The title joins a heading and two string resources around the hint text passed to the
        // constructor.
        titleView.setText(context.getString(R.string.pwd_title) + ":\n\n"
                + context.getString(R.string.wifi_link_appwd_inputer) + hint
                + context.getString(R.string.wifi_link_appwd_inputer_end));

        if (presetPassword != null) {
            passwordInput.setText(presetPassword);
        }
        confirm.setOnClickListener(new ConfirmClickListener(this, cb));
        caccel.setOnClickListener(new CancelClickListener(this));

        cb.setOnCheckedChangeListener(new PasswordVisibilityListener(this));

        return view;
    }

    public void setCallback(PasswordDialogCallback cb) {
        this.callback = cb;
    }

    /**
     * Replaces the whole composed title; requires the three-argument constructor, the only one
     * that creates titleView.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

}
