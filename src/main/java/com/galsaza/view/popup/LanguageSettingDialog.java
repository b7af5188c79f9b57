/*
 * Modal dialog offering English or Chinese through two radio buttons. Its button handlers pass the
 * choice, or a cancel, to a LanguageSettingListener that the caller sets. setLanguage preselects
 * one of the two buttons from a language string.
 */
package com.galsaza.view.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.utils.ViewUtils;

/**
 * DefaultLocale is suppressed for the toUpperCase call in setLanguage, which uses the default
 * locale.
 */
@SuppressLint("DefaultLocale")
public class LanguageSettingDialog extends Dialog {
	TextView title;
	RadioGroup group;
	RadioButton englishButton;
	RadioButton chineseButton;
	Button cancelButton;
	Button confirmButton;
	private Context context;
	LanguageSettingListener listener;
	private String language = "";

	public LanguageSettingDialog(Context context) {
		super(context);
		this.context = context;

		// Centred, with no title bar and a transparent window background.
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		// requestFeature must be called before setContentView, which is why buildView runs last in
		// the constructor.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
		// Neither the back key nor an outside touch closes the dialog, so it only closes through
		// what the listener does.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		setContentView(buildView());
	}

	private View buildView() {

		View root = LayoutInflater.from(context).inflate(R.layout.dlg_device_language_setting, null);
		ViewUtils.initViewTree((ViewGroup) root);

		title = (TextView) root.findViewById(R.id.vtitle);
		cancelButton = (Button) root.findViewById(R.id.lan_cancel);
		confirmButton = (Button) root.findViewById(R.id.lan_confirm);
		group = (RadioGroup) root.findViewById(R.id.lan_group);
		englishButton = (RadioButton) root.findViewById(R.id.lan_group_en);
		chineseButton = (RadioButton) root.findViewById(R.id.lan_group_ch);

		// The handlers keep a reference to this dialog and read listener and the buttons when
		// clicked.
		confirmButton.setOnClickListener(new LanguageConfirmListener(this));
		cancelButton.setOnClickListener(new LanguageCancelListener(this));

		return root;
	}

	/**
	 * Can be set at any time after construction, since the handlers read the field only when
	 * clicked; null makes both buttons do nothing.
	 */
	public void setListener(LanguageSettingListener listener) {
		this.listener = listener;
	}

	/**
	 * language must be non-null because it is upper-cased. The comparison ignores case, so ":
	 * en_us" checks English; any other string checks Chinese.
	 */
	public void setLanguage(String language) {
		this.language = language;
		if (this.language.toUpperCase().equals(": EN_US")) {
			englishButton.setChecked(true);
			chineseButton.setChecked(false);
		} else {
			englishButton.setChecked(false);
			chineseButton.setChecked(true);
		}
	}

}
