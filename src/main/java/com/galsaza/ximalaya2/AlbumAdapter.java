/*
 * Renders album rows, each with a title, two captioned values, a cover handed to ImageLoader, and
 * a click handler. getView inflates a new row or reuses a recycled one with an AlbumViewHolder
 * tag, reads the entry as a TrackItem and fills in the views. A click goes through
 * AlbumClickListener, which passes the position and the whole current list to the
 * AlbumSelectListener set through setListener. When WAApplication has a selected device, the title
 * colour shows whether the row matches that device's current album.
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
import com.galsaza.app.WAApplication;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceState;
import com.galsaza.device.TrackItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {
    private Context context = null;
    private List<AlbumInfo> items = new ArrayList<AlbumInfo>();
    private ImageLoader imageLoader;
    AlbumSelectListener listener;

    public AlbumAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    /**
     * Returns the live list reference; click listeners pass this same list on to the select
     * listener.
     */
    public List<AlbumInfo> getItems() {
        return this.items;
    }

    public void setListener(AlbumSelectListener l) {
        listener = l;
    }

    public void setItems(List<AlbumInfo> it) {
        this.items = it;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder = null;
        if (convertView == null) {
            holder = new AlbumViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.item_xmly_anchor_detail, null);
            holder.icon = (ImageView) view.findViewById(R.id.vicon);
            holder.title = (TextView) view.findViewById(R.id.vtitle);
            holder.playCount = (TextView) view.findViewById(R.id.vnum);
            holder.updateTime = (TextView) view.findViewById(R.id.vupdtime);
            holder.root = view;
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        // Entries must be TrackItem instances, because title, duration2, streamUrl and albumArtUri
        // are read through that type.
        TrackItem track = (TrackItem) (items.get(position));
        holder.title.setText(track.title);
        // The caption is joined to the value by a space; for example, caption "Plays" and
        // duration2 "1200" give "Plays 1200".
        holder.playCount.setText("" + context.getString(R.string.txt_xmly_play_count) + " " + track.duration2);
        holder.updateTime.setText("" + context.getString(R.string.txt_xmly_update_time) + " " + track.streamUrl);
        imageLoader.displayImage(track.albumArtUri, holder.icon, R.drawable.icon_mymusic_cover_default, null);
        // A new listener is attached on every bind, so a recycled row reports its current position
        // and not the one it was first built for.
        holder.root.setOnClickListener(new AlbumClickListener(this, position));
        // Highlight the title if this track matches the selected device's current album info
        if (WAApplication.instance.selectedDevice != null) {
            DeviceState state = WAApplication.instance.selectedDevice.playerStatus;
            // Title, album and artist must all be equal; a row that matches only one or two of
            // them is coloured white.
            if (state.currentAlbum.title.equals(track.title) && state.currentAlbum.album.equals(track.album)
                    && state.currentAlbum.artist.equals(track.artist)) {
                holder.title.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
            } else {
                holder.title.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
            }
        }
        return convertView;
    }
}
