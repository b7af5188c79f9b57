/*
 * Draws each queue entry as a row with its title, an artist-album line and a duration. The title
 * is coloured when the entry matches the selected device's current album. It reads window.queue
 * live on each call, and the window installs a new adapter after each change to that list.
 */
package com.galsaza.view.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceState;
import com.galsaza.utils.ViewUtils;

import org.teleal.cling.model.ModelUtil;

class QueueAdapter extends BaseAdapter {
    final CurrentQueueWindow window;

    QueueAdapter(CurrentQueueWindow window) {
        this.window = window;
    }

    @Override
    public int getCount() {
        return window.queue.size();
    }

    @Override
    public Object getItem(int position) {
        // Both item and id are the position itself; callers index window.queue directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View holder = convertView;
        // A recycled row is reused as is, so text fields below are set on every call.
        if (holder == null) {
            holder = LayoutInflater.from(window.getActivity()).inflate(R.layout.item_current_playing_queue, null);
        }

        TextView name = (TextView) holder.findViewById(R.id.vsong_name);
        TextView drawSinger = (TextView) holder.findViewById(R.id.vsinger_name);
        TextView drawTime = (TextView) holder.findViewById(R.id.vduration);
        // Applied on every call, recycled rows included.
        ViewUtils.initViewTree((ViewGroup) holder);

        AlbumInfo song = window.queue.get(position);
        name.setText(song.title);
        // Artist and album are joined by a dash, e.g. artist "A" and album "B" give "A-B".
        drawSinger.setText(song.artist + "-" + song.album);

        // A duration of 0 or 1 shows blank. Other values are divided by 1000 before ModelUtil.a, e.g.
        // 185000 becomes 185.
        if (song.duration == 0 || song.duration == 1)
            drawTime.setText("");
        else

            drawTime.setText(ModelUtil.a(song.duration / 1000));

        // A match needs title, album and artist all equal; a matching row gets song_title_fg and
        // every other row gets white.
        if (WAApplication.instance.selectedDevice != null) {
            DeviceState deviceState = WAApplication.instance.selectedDevice.playerStatus;
            if (deviceState.currentAlbum.title.equals(song.title) && deviceState.currentAlbum.album.equals(song.album) && deviceState.currentAlbum.artist.equals(song.artist)) {
                name.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
            } else {
                name.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
            }
        }
        return holder;
    }
}
