/*
 * Shows a full-window pager of tutorial images with a close button. onCreate inflates dlg_turtors,
 * sizes the window to fill the screen, registers the activity with ActivityStack, finds the views,
 * attaches the close listener, and then sets a TutorialPagerAdapter over three drawable ids.
 * onDestroy removes the activity from ActivityStack again.
 */
package com.galsaza.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nie.showbox.R;
import com.galsaza.adapter.TutorialPagerAdapter;
import com.galsaza.app.ActivityStack;

public class TurtorsViewActivity extends Activity {
    ViewPager viewPager;
    ImageView closeButton;

    public void initViews() {
        viewPager = (ViewPager) this.findViewById(R.id.dlg_pictures_view);
        closeButton = (ImageView) this.findViewById(R.id.dlg_close_handler);
    }

    public void setListeners() {
        // The close listener is given this activity.
        closeButton.setOnClickListener(new CloseActivityClickListener(this));
    }

    public void initExtras() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        this.setContentView(R.layout.dlg_turtors);
        this.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        ActivityStack.getInstance().addActivity(this);

        // initViews must run before setListeners, because setListeners uses closeButton, which
        // initViews finds.
        this.initViews();
        this.setListeners();
        this.initExtras();

        int[] drawables = new int[]{
                R.drawable.ic_launcher,
                R.drawable.ic_launcher,
                R.drawable.ic_launcher
        };

        // The adapter receives the drawable id array and this activity.
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(drawables, this);
        viewPager.setAdapter(adapter);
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
