/*
 * Lists preset slots, each with a title and an icon. getView binds the title first, mapping known
 * list-name markers to display text. bindCover then picks a fixed icon for built-in queues, or
 * loads a cover through ArtistAvatarTask from either the slot's picUrl or a search URL built from
 * the shown title. A slot whose name and picture are both blank shows the empty-slot text and icon
 * instead.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.ArtistAvatarTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.teleal.cling.support.c.a.c.KeySlot;

public class PresetAdapter extends BaseListAdapter {

	/**
	 * Set once in the constructor and used both for inflating rows and for each ArtistAvatarTask.
	 */
	private Context context = null;
	private List<KeySlot> items;

	public PresetAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The list is kept by reference, not copied. A different previous list is cleared first, so
	 * anyone else holding it sees it emptied.
	 */
	public void setItems(List<KeySlot> items) {
		if (this.items != null && this.items != items && this.items.size() > 0) {
			this.items.clear();
		}
		this.items = items;
	}

	@Override
	public int getCount() {
		// setItems must run before the list asks for a count; with no list set, this throws
		// NullPointerException.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the KeySlot at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PresetHolder holder = null;

		if (convertView == null) {
			holder = new PresetHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_dev_content, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.vpreset_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.vpreset_title);
			convertView.setTag(holder);
		} else {
			holder = (PresetHolder) convertView.getTag();
		}

		KeySlot item = items.get(position);
		// The tag is first set to picUrl for every row; bindCover replaces it with the chosen URL
		// for rows that load a cover.
		holder.icon.setTag(item.picUrl);
		// item.name must be non-null. When both values are blank, no title mapping runs and no load
		// starts.
		if (item.name.trim().length() == 0
				&& (item.picUrl == null || item.picUrl.trim().length() == 0)) {
			holder.title.setText(WAApplication.instance
					.getString(R.string.dev_content_empty));
			holder.icon
					.setImageResource(R.drawable.icon_preset_empty_bg);
		} else {
			// The order matters: bindCover reads the title text that bindTitle has just written,
			// both for the search URL and for the task.
			bindTitle(item.name, holder);
			bindCover(item, holder, position);
		}
		return convertView;
	}

	/**
	 * The checks run in order and the first match wins. For example, WiimuCustomList_Party shows
	 * Party, Jazz_#~ttdt shows Jazz, and any other name is shown unchanged.
	 */
	private void bindTitle(String title, PresetHolder holder) {
		if (title.equals("RecentlyQueue")) {
			holder.title.setText(WAApplication.instance
					.getString(R.string.my_music_recently_played));
		} else if (title.contains("WiimuCustomList")) {
			title = title.replace("WiimuCustomList_", "");
			holder.title.setText(title);
		} else if (title.contains("MyFavouriteQueue")) {
			holder.title.setText(WAApplication.instance
					.getString(R.string.title_favourite));
		} else if (title.contains("_#~ttpodsearch")) {
			title = title.replace("_#~ttpodsearch", "");
			holder.title.setText(title);
		} else if (title.contains("_#~ttdt")) {
			title = title.replace("_#~ttdt", "");
			holder.title.setText(title);
		} else {
			holder.title.setText(title);
		}
	}

	/**
	 * With no cover URL, a search URL is built from the displayed title, and useDist is passed to
	 * the task as true. Otherwise item.picUrl is used directly.
	 */
	private void bindCover(KeySlot item, PresetHolder holder, int position) {
		boolean useDist = false;
		String url = "";
		// If encoding fails, the URL stays empty while useDist has already been set to true.
		if (item.picUrl == null || item.picUrl.trim().length() == 0) {
			try {
				useDist = true;
				url = String.format(
						ArtistAvatarTask.searchUrlFormat,
						URLEncoder.encode(holder.title.getText().toString()
								.trim(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			url = item.picUrl;
			useDist = false;
		}

		// The default background goes on first, so a recycled row does not keep its previous cover
		// until a fixed icon or loaded bitmap replaces it.
		holder.icon.setImageResource(R.drawable.icon_preset_def_bg);
		// Built-in queues get fixed icons and never start a load. RecentlyQueue needs an exact
		// name match, while the other two names only need to contain the marker.
		if (true == item.name.equals("RecentlyQueue")) {
			holder.icon
					.setImageResource(R.drawable.icon_preset_recently);
		} else if (item.name.contains("WiimuCustomList")) {
			holder.icon.setImageResource(R.drawable.icon_preset_custom);
		} else if (item.name.contains("MyFavouriteQueue")) {
			holder.icon
					.setImageResource(R.drawable.icon_preset_favourite);
		} else {
			holder.icon.setTag(url);
			// A cached bitmap for this URL is shown at once. Otherwise a new ArtistAvatarTask
			// receives the icon, URL, trimmed title, useDist flag and row position.
			Bitmap bm = ArtistAvatarTask.bitmapCache.get(url);
			if (bm != null && holder.icon.getTag().equals(url)) {
				holder.icon.setImageBitmap(bm);
			} else {
				ArtistAvatarTask avatartask = new ArtistAvatarTask(context, holder.icon, url, holder.title.getText().toString().trim(), useDist);
				avatartask.execute(new Integer[] { Integer.valueOf(position) });
			}
		}
	}

}
