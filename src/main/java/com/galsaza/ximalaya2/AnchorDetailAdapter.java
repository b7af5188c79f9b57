/*
 * Lists Album entries, each row showing a title, play-count and update-time captions, and a cover
 * whose coverUrl is handed to ImageLoader. getView inflates a new row or reuses a recycled one
 * with an AnchorDetailViewHolder as its tag, and then fills the views from the entry at that
 * position. Each bind attaches an AnchorClickListener, which reports the position and the whole
 * current list to the AnchorSelectListener set through setListener.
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

public class AnchorDetailAdapter extends BaseAdapter {
    private Context context = null;
    private List<Album> items = new ArrayList<Album>();
    private ImageLoader imageLoader;
    AnchorSelectListener listener;

    public AnchorDetailAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    public List<Album> getItems() {
        return this.items;
    }

    public void setListener(AnchorSelectListener l) {
        listener = l;
    }

    public void setItems(List<Album> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        AnchorDetailViewHolder holder = null;
        if (convertView == null) {
            holder = new AnchorDetailViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.item_xmly_anchor_detail, null);
            holder.icon = (ImageView) view.findViewById(R.id.vicon);
            holder.title = (TextView) view.findViewById(R.id.vtitle);
            holder.playCount = (TextView) view.findViewById(R.id.vnum);
            holder.updateTime = (TextView) view.findViewById(R.id.vupdtime);
            holder.root = view;
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (AnchorDetailViewHolder) convertView.getTag();
        }

        Album item = items.get(position);
        holder.title.setText(item.title);
        // Joins the caption and the value with a space; for example, caption "Plays" and duration
        // "90" give "Plays 90".
        holder.playCount.setText("" + context.getString(R.string.txt_xmly_play_count) + " " + item.duration);
        holder.updateTime.setText("" + context.getString(R.string.txt_xmly_update_time) + " " + item.streamUrl);
        imageLoader.displayImage(item.coverUrl, holder.icon, R.drawable.icon_mymusic_cover_default, null);

        // A new listener is set on each bind so that a recycled row reports its current position.
        holder.root.setOnClickListener(new AnchorClickListener(this, position));
        return convertView;
    }
}
