/*
 * Light-control screen: onCreate sets the act_light_ctrl layout and registers the activity with
 * ActivityStack. It then fills the upper-cased light_ctrl title and wires the back button, whose
 * listener finishes this class through the same stack. onDestroy removes the activity from the
 * stack again, so each addActivity has a matching remove.
 */
package com.galsaza.view.pagesmsccontent.lightctrl;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;

public class LightCtrlActivity extends FragmentActivity {
    BaseLayoutFragment fragment = null;

    /**
     * The title string is read through the application's resources rather than this activity's,
     * then upper-cased before display.
     */
    public void setupTitle() {
        ((TextView) findViewById(R.id.vtitle)).setText(WAApplication.instance.getResources().getString(R.string.light_ctrl).toUpperCase());
    }

    public void setupBackButton() {
        ((Button) findViewById(R.id.vback)).setOnClickListener(new BackClickListener(this));
    }

    /**
     * Empty hook, called last in onCreate after the title and back button are set up.
     */
    public void setupExtras() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_light_ctrl);
        // Pushed onto the shared activity stack so that the back button can use finishActivity with this
        // class.
        ActivityStack.getInstance().addActivity(this);
        setupTitle();
        setupBackButton();
        setupExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
