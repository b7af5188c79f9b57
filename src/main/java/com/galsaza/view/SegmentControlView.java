/*
 * A GridView with one column per tab, where each tab is an inflated item_tab_box holding an icon
 * and a title. Callers set titles and the selected and unselected drawable arrays through chained
 * setters, then call installTabs. installTabs builds the tab views into tabViewList and installs a
 * SegmentAdapter and a SegmentItemClickListener, both given this view. performClickTabItem and
 * updateTabBackground then restyle the tabs by index and notify the adapter.
 */
package com.galsaza.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nie.showbox.R;

import java.util.ArrayList;
import java.util.List;

public class SegmentControlView extends GridView {
    Context context;
    /**
     * -1 means no tab is selected yet, so the first click on any index fires the listener.
     */
    int selectIndex = -1;
    SegmentAdapter adapter;

    String[] tabTitles;
    int[] drawableSelectIds;
    int[] drawableUnselectIds;
    OnTabSelectedListener tabItemClickListener;

    List<View> tabViewList = new ArrayList<View>();

    boolean isInstalled = false;

    public SegmentControlView(Context context) {
        super(context);
        this.context = context;
    }

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public ListAdapter getAdapter() {
        // Returns null until installTabs has built the adapter.
        return this.adapter;
    }

    public void installTabs() {
        // Builds only once, and only when both drawable arrays are set and all three arrays have
        // the same non-zero length. For example, 3 titles, 3 selected ids and 3 unselected ids
        // give 3 tabs in 3 columns; any mismatch builds nothing.
        if (!this.isInstalled && this.drawableSelectIds != null && this.drawableUnselectIds != null
                && this.tabTitles.length != 0 && this.drawableSelectIds.length == this.drawableUnselectIds.length
                && this.drawableUnselectIds.length == this.tabTitles.length) {
            this.isInstalled = true;
            for (int i = 0; i < this.tabTitles.length; i++) {
                View cview = LayoutInflater.from(context).inflate(R.layout.item_tab_box, null);
                ImageView vimage = (ImageView) cview.findViewById(R.id.tab_img);
                TextView vlabel = (TextView) cview.findViewById(R.id.tab_txt);
                vlabel.setText(tabTitles[i]);
                vimage.setBackgroundResource(drawableUnselectIds[i]);
                this.tabViewList.add(cview);
            }
            this.adapter = new SegmentAdapter(this);
            this.setNumColumns(this.tabTitles.length);
            // An empty ColorDrawable as the selector means a pressed cell shows no highlight.
            // Selection shows only through the tab's own icon and text colour.
            this.setSelector(new ColorDrawable());
            this.setAdapter(this.adapter);
            this.setOnItemClickListener(new SegmentItemClickListener(this));
        }
    }

    public void performClickTabItem(int position) {
        // Clicking the already selected index does nothing. The listener receives the index and
        // that tab's view.
        if (selectIndex != position) {
            selectIndex = position;
            this.updateTabBackground(selectIndex);
            if(this.tabItemClickListener != null){
                this.tabItemClickListener.onTabSelected(selectIndex, this.tabViewList.get(selectIndex));
            }
        }
    }

    public SegmentControlView setDrawableSelectIds(int[] drawableSelectIds) {
        this.drawableSelectIds = drawableSelectIds;
        return this;
    }

    public SegmentControlView setDrawableUnselectIds(int[] drawableUnselectIds) {
        this.drawableUnselectIds = drawableUnselectIds;
        return this;
    }

    public void setTabItemClickListener(OnTabSelectedListener listener) {
        this.tabItemClickListener = listener;
    }

    public SegmentControlView setTabTitles(String[] titles) {
        this.tabTitles = titles;
        return this;
    }

    /**
     * Sets selectIndex itself, so a later performClickTabItem with the same position will not fire
     * the listener. position must be within the built tabs.
     */
    public void updateTabBackground(int position) {
        selectIndex = position;
        // Every tab is first reset to black text and its unselected icon, then the chosen tab gets
        // white text and its selected icon.
        for (int i = 0; i < this.tabTitles.length; i++) {
            View cview = this.tabViewList.get(i);
            ImageView vimage = (ImageView) cview.findViewById(R.id.tab_img);
            TextView vlabel = (TextView) cview.findViewById(R.id.tab_txt);
            vlabel.setTextColor(Color.BLACK);
            vimage.setBackgroundResource(drawableUnselectIds[i]);
        }
        View cview = this.tabViewList.get(selectIndex);
        ImageView vimage = (ImageView) cview.findViewById(R.id.tab_img);
        TextView vlabel = (TextView) cview.findViewById(R.id.tab_txt);
        vlabel.setTextColor(Color.WHITE);
        vimage.setBackgroundResource(this.drawableSelectIds[position]);

        // Lets the grid rebind its cells after the tab views change.
        adapter.notifyDataSetChanged();
    }
}
