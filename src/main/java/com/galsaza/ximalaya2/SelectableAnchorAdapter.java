/*
 * Lists Album entries, each row showing a title, play-count and update-time captions, and a cover
 * whose coverUrl goes to ImageLoader. getView inflates a new row or reuses a recycled one with a
 * SelectableAnchorViewHolder as its tag, and fills the views from the Album at that position. Each
 * bind attaches a SelectableAnchorClickListener, which hands the position and the whole current
 * list to the SelectableAnchorSelectListener set through setListener. getItems returns the same
 * live list that click handlers pass on.
 */
package com.galsaza.ximalaya2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.ximalaya.Album;

import java.util.ArrayList;
import java.util.List;

public class SelectableAnchorAdapter extends BaseAdapter {
    private Context context = null;
    private List<Album> items = new ArrayList<Album>();
    private ImageLoader imageLoader;
    SelectableAnchorSelectListener listener;
    int selectedIndex = 0;

    public SelectableAnchorAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    public List<Album> getItems() {
        return this.items;
    }

    public void setSelectedIndex(int val) {
        selectedIndex = val;
    }

    public void setListener(SelectableAnchorSelectListener l) {
        listener = l;
    }

    public void setItems(List<Album> it) {
        this.items = it;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Album at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectableAnchorViewHolder holder = null;
        if (convertView == null) {
            holder = new SelectableAnchorViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.item_xmly_anchor_detail, null);
            holder.icon = (ImageView) view.findViewById(R.id.vicon);
            holder.title = (TextView) view.findViewById(R.id.vtitle);
            holder.playCount = (TextView) view.findViewById(R.id.vnum);
            holder.updateTime = (TextView) view.findViewById(R.id.vupdtime);
            holder.root = view;
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (SelectableAnchorViewHolder) convertView.getTag();
        }

        Album item = items.get(position);
        holder.title.setText(item.title);
        // Each caption is followed by a space and the value; for example, caption "Plays" with
        // duration "12" shows "Plays 12".
        holder.playCount.setText("" + context.getString(R.string.txt_xmly_play_count) + " " + item.duration);
        holder.updateTime.setText("" + context.getString(R.string.txt_xmly_update_time) + " " + item.streamUrl);
        imageLoader.displayImage(item.coverUrl, holder.icon, R.drawable.icon_mymusic_cover_default, null);
        // The listener is replaced on every bind, so a recycled row reports the position it
        // currently displays.
        holder.root.setOnClickListener(new SelectableAnchorClickListener(this, position));
        return convertView;
    }
}
