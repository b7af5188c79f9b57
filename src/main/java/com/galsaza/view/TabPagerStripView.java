/*
 * A horizontal scroll strip of text tabs, built from XML attributes or from installTabTitle. init
 * replaces the content with a RelativeLayout holding a horizontal row of TextViews and a red bar
 * under the row. Each label gets a TabItemClickListener with its index. updateTabStrip colours one
 * label red and the rest black, then posts a ScrollToTabRunnable for the chosen label. init stores
 * selectIndex but colours no tab, so a highlight appears only after updateTabStrip.
 */
package com.galsaza.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nie.showbox.R;

public class TabPagerStripView extends HorizontalScrollView {
    LinearLayout cview;
    ImageView vbottomBorder;
    CharSequence[] titleEntries = new String[] {};
    int selectIndex = -1;

    OnTabClickCallback tabClickListener;

    /**
     * Builds no tabs; titleEntries stays an empty array, so getTabsCount returns 0.
     */
    public TabPagerStripView(Context context) {
        super(context);
    }

    public TabPagerStripView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabPagerStripView);
        // The selected tab defaults to 0. A missing title attribute leaves titleEntries null, and
        // init then builds nothing.
        selectIndex = array.getInt(R.styleable.TabPagerStripView_android_defaultValue, 0);
        titleEntries = array.getTextArray(R.styleable.TabPagerStripView_android_entries);
        array.recycle();

        this.init(context);
    }

    public TabPagerStripView(Context context, String[] labels, int selectItem) {
        super(context);
        installTabTitle(context, labels, selectItem);
    }

    private void init(Context c) {
        // Builds only when selectIndex is below the title count. Three titles with selectIndex 3
        // build nothing, and an empty array with index 0 also builds nothing.
        if (titleEntries != null && selectIndex < titleEntries.length) {
            // Clears any earlier strip, so calling installTabTitle again replaces the tabs instead
            // of adding to them.
            this.removeAllViews();
            RelativeLayout container = new RelativeLayout(c);
            this.addView(container, new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            cview = new LinearLayout(c);
            // The row needs an id so the bar's RelativeLayout rules can refer to it.
            cview.setId(0x201);
            cview.setOrientation(LinearLayout.HORIZONTAL);
            container.addView(cview, new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

            vbottomBorder = new ImageView(c);
            vbottomBorder.setBackgroundColor(Color.RED);
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            // Placed below the row and stretched to the row's left and right edges, with a minimum
            // height of one pixel.
            layout.addRule(RelativeLayout.BELOW, cview.getId());
            layout.addRule(RelativeLayout.ALIGN_LEFT, cview.getId());
            layout.addRule(RelativeLayout.ALIGN_RIGHT, cview.getId());
            vbottomBorder.setMaxHeight(1);
            vbottomBorder.setMinimumHeight(1);
            container.addView(vbottomBorder, layout);

            // A single LayoutParams instance is shared by every label.
            LinearLayout.LayoutParams tabipm = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < titleEntries.length; i++) {
                TextView label = new TextView(c);
                label.setText(titleEntries[i]);
                // Minimum sizes and padding are in pixels; setTextSize with one argument uses sp.
                label.setMinWidth(100);
                label.setMinHeight(50);
                label.setPadding(5, 5, 5, 5);
                label.setTextSize(20);
                label.setGravity(Gravity.CENTER);
                label.setLayoutParams(tabipm);
                cview.addView(label);
                // The listener receives the tab index and its label.
                label.setOnClickListener(new TabItemClickListener(this, i, label));
            }
        }
    }

    public int getSelectIndex() {
        return this.selectIndex;
    }

    public int getTabsCount() {
        return this.titleEntries == null ? 0 : this.titleEntries.length;
    }

    public CharSequence[] getTitleEntries() {
        return titleEntries;
    }

    public void installTabTitle(Context c, String[] labels, int selectItem) {
        this.titleEntries = labels;
        this.selectIndex = selectItem;
        this.init(c);
    }

    public void setTabClickListener(OnTabClickCallback onTabClickListener) {
        this.tabClickListener = onTabClickListener;
    }

    public void updateTabStrip(int index) {
        // An index at or above the count is ignored. A negative index passes the check, sets
        // selectIndex and leaves every label black.
        if (titleEntries != null && index < titleEntries.length) {
            selectIndex = index;
            for (int i = 0; i < titleEntries.length; i++) {
                TextView label = (TextView)
                cview.getChildAt(i);
                label.setTextColor(Color.BLACK);
                if(i == index){
                    label.setTextColor(Color.RED);
                    // post queues the runnable on the UI thread to run after the current work.
                    this.post(new ScrollToTabRunnable(this, label));
                }
            }
        }
    }
}
