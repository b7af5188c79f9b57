/*
 * Receives the outcome of a LanguageSettingDialog, either a language code or a cancel, together
 * with the dialog.
 */
package com.galsaza.view.popup;

import android.app.Dialog;

public interface LanguageSettingListener {
	void onLanguageSelected(Dialog dlg, String language);

	void onCancel(Dialog dlg);
}
