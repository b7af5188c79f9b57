/*
 * Popup listing actions for one song: a non-clickable header with cover, title and artist, option
 * rows from a SongOptionAdapter, and a cancel footer. Because the list has a header and a footer,
 * it wraps the adapter, so getOptionAdapter unwraps it; OptionClickListener uses that adapter and
 * shifts tap positions by one for the header. showSong fills the header and starts an async cover
 * load whose result returns through CoverLoadCallback and uiHandler.
 */
package com.galsaza.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.SongOptionAdapter;
import com.galsaza.cover.loader.CoverFetcher;
import com.galsaza.cover.loader.MusicRequest;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.PlayerState;

import java.util.ArrayList;
import java.util.List;

public class SongOptionsPopup extends PopupWindow {

    /**
     * 菜单Context
     */
    private Context context = null;

    /**
     * 内容面板
     */
    private View contentView = null;

    /**
     * 头部图片空间
     */
    ImageView coverView = null;

    /**
     * 标题控件
     */
    private TextView titleView = null;

    /**
     * 名称控件
     */
    private TextView nameView = null;

    /**
     * 选项列表
     */
    private ListView optionList = null;

    /**
     * 底部取消按钮
     */
    TextView cancelButton = null;

    /**
     * Created with no looper argument, so it posts to the thread that built the popup; cover
     * results are applied there.
     */
    protected Handler uiHandler = new Handler();

    public CoverFetcher imageLoader = null;

    OptionChosenListener optionListener = null;

    /**
     * Index into songs of the song currently shown; set by showSong.
     */
    public int position;

    public List<AlbumInfo> songs;

    public SongOptionsPopup(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_song_options, null);
        setContentView(contentView);

        initViews();
        bindListeners();

        imageLoader = new CoverFetcher();
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xFA000000));
        setAnimationStyle(R.style.dlg_favorite_anim_style); // 设置动画
    }

    private void initViews() {
        optionList = (ListView) contentView.findViewById(R.id.vlist);

        View headerView = LayoutInflater.from(this.context).inflate(R.layout.item_option_header_info, null);
        coverView = (ImageView) headerView.findViewById(R.id.vicon);

        titleView = (TextView) headerView.findViewById(R.id.vtitle);
        nameView = (TextView) headerView.findViewById(R.id.vname);
        headerView.setClickable(false);
        // Added with isSelectable false, so the header at position 0 never produces an item click.
        optionList.addHeaderView(headerView, null, false);

        this.cancelButton = new TextView(this.context);
        this.cancelButton.setText(R.string.cancel);
        this.cancelButton.setPadding(15, 15, 15, 15);
        this.cancelButton.setGravity(Gravity.CENTER);
        this.cancelButton.setTextColor(Color.WHITE);
        this.cancelButton.setBackgroundResource(R.drawable.select_libg);
        // The height is one list item.
        this.cancelButton.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.context.getResources().getDimensionPixelSize(R.dimen.list_item_height)));
        this.cancelButton.setEnabled(false);
        this.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.ts_bigger));
        optionList.addFooterView(this.cancelButton);

        // setAdapter comes after the header and footer are added, so the list wraps the adapter in
        // a HeaderViewListAdapter.
        optionList.setAdapter(this.createAdapter());
    }

    private void bindListeners() {
        this.optionList.setOnItemClickListener(new OptionClickListener(this));
    }

    /**
     * Replaces the adapter's items and redraws; does nothing if no adapter is found.
     */
    public void updateOptions(List<PlayerState> newData) {
        SongOptionAdapter adapter = this.getOptionAdapter();
        if (adapter != null) {
            adapter.setItems(newData);
            adapter.notifyDataSetChanged();
        }
    }

    private SongOptionAdapter createAdapter() {
        return new SongOptionAdapter(this.context);
    }

    /**
     * Returns the SongOptionAdapter behind the list, unwrapping the header and footer wrapper when
     * present; null only while the list is not yet built.
     */
    final SongOptionAdapter getOptionAdapter() {
        if (this.optionList != null) {
            if (this.optionList.getAdapter() instanceof HeaderViewListAdapter) {
                return (SongOptionAdapter) ((HeaderViewListAdapter) this.optionList.getAdapter()).getWrappedAdapter();
            }
            return (SongOptionAdapter) this.optionList.getAdapter();
        }
        return null;
    }

    /**
     * 设置Adapter点击事件
     */
    public void setOptionListener(OptionChosenListener l) {
        this.optionListener = l;
    }

    /**
     * Keeps only options whose paused flag is set, in their original order; e.g. three items with
     * only the second paused leave a one-item list.
     */
    public void applySelection(List<PlayerState> items) {
        List<PlayerState> newData = new ArrayList<>();
        for (PlayerState item : items) {
            if (item.paused) {
                newData.add(item);
            }
        }
        this.updateOptions(newData);
    }

    /**
     * 设置顶部显示图片信息
     */
    public void showSong(List<AlbumInfo> value, int position) {
        this.songs = value;
        this.position = position;
        // A null list leaves the header as it was; otherwise position must be a valid index, since
        // it is read three times without a check.
        if (songs != null) {
            if (coverView != null) {
                // Reset to the default cover first so a previous song's image is not shown while
                // the new one loads.
                coverView.setImageResource(R.drawable.icon_mymusic_cover_default);
                imageLoader.fetchAsync(new MusicRequest(value.get(position)), new CoverLoadCallback(this));
            }
            titleView.setText(this.songs.get(position).title);
            nameView.setText(this.songs.get(position).artist);
        }
    }
}
