/*
 * Builds its whole layout in code: a title, a message that starts hidden, a single-line input, and
 * a row of three buttons. Each button gets a DialogButtonListener holding one of the BUTTON_
 * codes. onButtonClick turns that code into a PasswordEditCallback call. Subclasses such as
 * AliasEditDialog override onButtonClick and hide the parts they don't use.
 */
package com.galsaza.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nie.showbox.R;

/**
 * Dialog with a title, a message, an input field and cancel, clear and confirm buttons, built in
 * code. As it stands it edits the device password (input, clear button); MessageDialog, TipDialog
 * and AliasEditDialog show only the parts they use.
 */
public class ConfirmDialog extends Dialog {
    static final int BUTTON_CANCEL = 0;
    static final int BUTTON_CONFIRM = 1;
    static final int BUTTON_CLEAR = 2;

    TextView titleView;
    TextView messageView;
    EditText input;
    Button cancelButton;
    Button clearButton;
    Button confirmButton;
    PasswordEditCallback listener;

    public ConfirmDialog(Context context) {
        super(context);
        // Android requires window features to be requested before content is added, so this line
        // must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildView(context));
        // This works only because buildView has already created titleView; moving it above
        // setContentView would hit a null field.
        titleView.setText(R.string.pwd_title);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private View buildView(Context context) {
        int pad = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(titleView);
        messageView = new TextView(context);
        // Half the outer padding above and below, so 16dp of padding gives 8dp on each side of the
        // message.
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);
        input = new EditText(context);
        input.setSingleLine(true);
        root.addView(input);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = addButton(buttons, android.R.string.cancel, BUTTON_CANCEL);
        clearButton = addButton(buttons, R.string.dev_password_status_off, BUTTON_CLEAR);
        confirmButton = addButton(buttons, android.R.string.ok, BUTTON_CONFIRM);
        root.addView(buttons);
        return root;
    }

    private Button addButton(LinearLayout row, int text, int which) {
        Button button = new Button(row.getContext());
        button.setText(text);
        button.setOnClickListener(new DialogButtonListener(this, which));
        // A zero width with weight 1 splits the row evenly. If a button is set GONE, as
        // AliasEditDialog does with clear, the remaining buttons share its space.
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    static int dp(Context context, float value) {
        // Converts dp to pixels, and the cast drops the fraction. For example, 16dp at density 2.0
        // gives 32 pixels, and 16dp at 1.5 gives 24.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public void setListener(PasswordEditCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // A null or empty title hides the view entirely, so AliasEditDialog's setTitle("") leaves
        // no blank line.
        titleView.setVisibility(title != null && title.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message != null && message.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Hands a button press to the listener, which dismisses the dialog itself; without a
     * listener the dialog just closes.
     */
    void onButtonClick(int which) {
        if (listener == null) {
            // Without a listener, every button just closes the dialog, whatever its code.
            dismiss();
        } else if (which == BUTTON_CONFIRM) {
            listener.onConfirm(this, input.getText().toString());
        } else if (which == BUTTON_CLEAR) {
            listener.onClearPassword(this);
        } else {
            // BUTTON_CANCEL and any unknown code both end up here.
            listener.onCancel(this);
        }
    }
}
