/*
 * Batch-management screen for a list passed through the recently_list intent extra. Each AlbumInfo
 * is wrapped in a ListItemState that the RecentlyMgtAdapter and the click listeners share.
 * Selection changes flow through refreshCheckedIcons, which redraws the check icons, and
 * updateSelectionTitle, which sets the title, the select-all label and the bottom buttons.
 * removeSelected drops the selected entries, rebuilds items and rebinds the adapter. The
 * recently_key extra picks mode 0 or 1; only mode 0 also calls DeviceListUtils.removeDevice.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.RecentlyMgtAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.ListItemState;
import com.galsaza.utils.DeviceListUtils;

import java.util.ArrayList;
import java.util.List;

public class TabMusicRecentlyMgtActivity extends Activity implements AbsListView.OnScrollListener {
    RecentlyMgtAdapter adapter = null;
    /**
     * Set only by updateSelectionTitle: true when every item is selected and the list is not
     * empty.
     */
    boolean allSelected = false;
    private Button addedButton = null;
    private TextView confirmView = null;
    private Button downloadButton = null;
    private TextView emptyLabel = null;
    private ListView listView = null;
    private int mode = 0;
    List<ListItemState> items = null;
    List<AlbumInfo> recentList = null;
    private Button removeButton = null;
    private TextView selectMgtView = null;
    private TextView titleView = null;

    /**
     * Only changes selection state. The icons and title change once refreshCheckedIcons and
     * updateSelectionTitle run.
     */
    final void selectAll(boolean z) {
        for (ListItemState listItemState : this.items) {
            if (true == z) {
                listItemState.setSelected(true);
            } else {
                listItemState.setSelected(false);
            }
        }
    }

    /**
     * Covers only the remove and add buttons; the download button keeps its state. When disabled,
     * the backgrounds drop to alpha 120 of 255 and the text uses translucent colours in place of
     * the color-state lists.
     */
    private void setBottomButtonsEnabled(boolean z) {
        if (z) {
            this.removeButton.setEnabled(true);
            this.addedButton.setEnabled(true);
            this.removeButton.getBackground().setAlpha(255);
            this.removeButton.setTextColor(getResources().getColorStateList(R.color.color_icon_music_remove));
            this.addedButton.getBackground().setAlpha(255);
            this.addedButton.setTextColor(getResources().getColorStateList(R.color.color_icon_music_mgt));
            return;
        }
        this.removeButton.setEnabled(false);
        this.addedButton.setEnabled(false);
        this.removeButton.getBackground().setAlpha(120);
        this.removeButton.setTextColor(Color.argb(120, 255, 0, 0));
        this.addedButton.getBackground().setAlpha(120);
        this.addedButton.setTextColor(Color.argb(120, 0, 0, 0));
    }

    private void updateEmptyView() {
        if (this.items.size() == 0) {
            this.emptyLabel.setVisibility(View.VISIBLE);
        } else {
            this.emptyLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Only items marked editing carry a current row view, so only those icons are swapped. A null
     * or empty list skips notifyDataSetChanged as well.
     */
    final void refreshCheckedIcons() {
        if (this.items != null && this.items.size() > 0) {
            for (ListItemState listItemState : this.items) {
                if (listItemState.isEditing()) {
                    ImageView imageView = (ImageView) listItemState.getView().findViewById(R.id.item_checkedImg);
                    if (true == listItemState.isSelected()) {
                        imageView.setImageResource(R.drawable.icon_music_checked_pressed);
                    } else {
                        imageView.setImageResource(R.drawable.icon_music_checked);
                    }
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts the selected items. Select-all is reported only when the count equals the size and is
     * non-zero. For example, 5 of 5 selected gives allSelected true and a txt_select_mult title
     * with "5", while 2 of 5 gives false. The buttons are first enabled and then disabled again
     * when the count is 0.
     */
    final void updateSelectionTitle() {
        int i = 0;
        for (ListItemState listItemState : this.items) {
            i = listItemState.isSelected() ? i + 1 : i;
        }
        if (i < this.items.size() || i == 0) {
            this.allSelected = false;
            this.selectMgtView.setText(WAApplication.instance.getResources().getString(R.string.txt_all_select));
        } else {
            this.allSelected = true;
            this.selectMgtView.setText(WAApplication.instance.getResources().getString(R.string.txt_notall_select));
        }
        setBottomButtonsEnabled(true);
        if (i == 0) {
            this.titleView.setText(WAApplication.instance.getResources().getString(R.string.txt_batch_title).toUpperCase());
            setBottomButtonsEnabled(false);
        } else if (i == 1) {
            this.titleView.setText(String.format(WAApplication.instance.getResources().getString(R.string.txt_select_one), new Object[]{i + ""}));
        } else if (i > 1) {
            this.titleView.setText(String.format(WAApplication.instance.getResources().getString(R.string.txt_select_mult), new Object[]{i + ""}));
        }
    }

    /**
     * Builds a fresh, unselected state for each entry in recentList, in order. Nothing happens
     * while items is still null, which is why initViews creates the list before calling this.
     */
    private void reloadItems() {
        if (this.items != null) {
            this.items.clear();
            for (AlbumInfo iPlayerDevice : this.recentList) {
                ListItemState listItemState = new ListItemState();
                listItemState.setItem(iPlayerDevice);
                listItemState.setSelected(false);
                this.items.add(listItemState);
            }
        }
    }

    /**
     * The loop stops at the first null entry. Each selected item's matching recentList entry is
     * found by reference (==) rather than equals, and only the first match is removed. For
     * example, with 3 items and the 1st and 3rd selected, recentList shrinks to 1 entry and items
     * is rebuilt as one unselected state.
     */
    final void removeSelected() {
        int i = 0;
        while (i < this.items.size() && this.items.get(i) != null) {
            ListItemState listItemState = this.items.get(i);
            if (listItemState.isSelected()) {
                for (int i2 = 0; i2 < this.recentList.size(); i2++) {
                    AlbumInfo iPlayerDevice = this.recentList.get(i2);
                    if (listItemState.getItem() == iPlayerDevice) {
                        this.recentList.remove(iPlayerDevice);
                        break;
                    }
                }
                // Mode 1 removes entries from recentList only, with no further call.
                if (this.mode == 0) {
                    DeviceListUtils.removeDevice(listItemState.getItem());
                } else if (this.mode == 1) {
                }
            }
            i++;
        }
        reloadItems();
        updateEmptyView();
        this.adapter.setItems(this.items);
        this.adapter.notifyDataSetChanged();
    }

    public void initViews() {
        this.selectMgtView = (TextView) findViewById(R.id.vselect_mgt);
        this.titleView = (TextView) findViewById(R.id.vselect_title);
        this.confirmView = (TextView) findViewById(R.id.vselect_confirm);
        this.emptyLabel = (TextView) findViewById(R.id.vempty_lable);
        this.listView = (ListView) findViewById(R.id.vlist);
        this.removeButton = (Button) findViewById(R.id.vbtnremove);
        this.downloadButton = (Button) findViewById(R.id.vbtndownload);
        this.addedButton = (Button) findViewById(R.id.vbtnadded);
        // The intent extras must be read before reloadItems and updateEmptyView, which use
        // recentList and items. The bottom buttons start disabled because nothing is selected yet.
        this.titleView.setText(this.titleView.getText().toString().trim().toUpperCase());
        this.items = new ArrayList<>();
        this.recentList = (List) getIntent().getSerializableExtra("recently_list");
        this.mode = getIntent().getIntExtra("recently_key", 0);
        setBottomButtonsEnabled(false);
        reloadItems();
        updateEmptyView();
        this.adapter = new RecentlyMgtAdapter(this);
        this.adapter.setItems(this.items);
        this.listView.setAdapter(this.adapter);
    }

    public void bindListeners() {
        this.selectMgtView.setOnClickListener(new ToggleEditClickListener(this));
        this.confirmView.setOnClickListener(new PlayClickListener(this));
        this.removeButton.setOnClickListener(new ClearClickListener(this));
        this.downloadButton.setOnClickListener(new EmptyClickListener(this));
        this.addedButton.setOnClickListener(new AddToPlaylistClickListener(this));
        this.listView.setOnItemClickListener(new RecentItemClickListener(this));
        this.adapter.setCheckListener(new RecentItemCheckListener(this));
    }

    public void setupExtras() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_tabmusic_recentlymgt);
        initViews();
        bindListeners();
        setupExtras();
    }

    /**
     * Runs every time the screen resumes, so the icons, title and button state follow the current
     * selection.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshCheckedIcons();
        updateSelectionTitle();
    }

    /**
     * i is the first visible position and i2 is the visible count. Every item loses its editing
     * flag, then each visible child view is attached to item i + offset and marked editing. For
     * example, first 4 and count 3 mark items 4, 5 and 6, so refreshCheckedIcons only touches rows
     * that are on screen.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        for (int i4 = 0; i4 < this.items.size(); 	i4++) {
            this.items.get(i4).setEditing(false);
        }
        for (int i5 = 0; i5 < i2; i5++) {
            View childAt = absListView.getChildAt(i5);
            this.items.get(i + i5).setView(childAt);
            this.items.get(i + i5).setEditing(true);
        }
        refreshCheckedIcons();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
