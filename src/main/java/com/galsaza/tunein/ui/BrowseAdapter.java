/*
 * Shows a page of directory entries in a list, one row per TuneRadioItem with a title, a cover
 * and, for audio entries, a play button. Rows are recycled through ViewHolder objects stored as
 * view tags. The view type chooses between bundled icons by position and images loaded from each
 * item's URL. The title of the track now playing on the selected device is highlighted.
 */
package com.galsaza.tunein.ui;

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

import java.util.List;

public class BrowseAdapter extends BaseAdapter {

	OnItemPlayListener playListener;
	/**
	 * Filled only when the type is set to TYPE_MAIN. Switching back leaves it in place, but it is
	 * then unused.
	 */
	int[] resIds = null;
	Context context;
	ViewType viewType = ViewType.TYPE_LINKS;
	ImageLoader imageLoader;

	public BrowseAdapter(Context ctx) {
		context = ctx;
		imageLoader = new ImageLoader(ctx);
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public void setPlayListener(OnItemPlayListener listener) {
		playListener = listener;
	}

	/**
	 * This setter does not notify the list, so call it before setItems or refresh the list
	 * afterwards.
	 */
	public void setViewType(ViewType type) {
		viewType = type;
		if (viewType == ViewType.TYPE_MAIN) {
			resIds = new int[] { R.drawable.icon_tunein_02, R.drawable.icon_tunein_02_02, R.drawable.icon_tunein_02_03, R.drawable.icon_tunein_02_04, R.drawable.icon_tunein_02_05, R.drawable.icon_tunein_02_06, R.drawable.icon_tunein_02_07 };
		}
	}

	List<TuneRadioItem> items;

	public void setItems(List<TuneRadioItem> list) {
		items = list;
		notifyDataSetChanged();
	}

	public List<TuneRadioItem> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list never asks getView for rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the item; use getItems().get(position) to get the
		// entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convert, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is offered; otherwise its holder comes back
		// from the view's tag.
		if (convert == null) {
			holder = new ViewHolder(this);
			convert = LayoutInflater.from(context).inflate(R.layout.item_tune_browse, null);

			holder.cover = (ImageView) convert.findViewById(R.id.bar_cover);
			holder.title = (TextView) convert.findViewById(R.id.bar_title);
			holder.moreButton = (ImageView) convert.findViewById(R.id.vmore);
			convert.setTag(holder);
		} else {
			holder = (ViewHolder) convert.getTag();
		}

		TuneRadioItem item = items.get(pos);

		holder.title.setText(item.text);
		// The color is reset first because a recycled row may still carry the highlight from
		// another entry.
		holder.title.setTextColor(context.getResources().getColor(R.color.white));

		if (item.type != null && item.type.equals("audio")) {
			holder.moreButton.setImageResource(R.drawable.select_icon_msc_preset);
			holder.moreButton.setVisibility(View.VISIBLE);
			// The listener captures this row's position at bind time.
			holder.moreButton.setOnClickListener(new ItemPlayClickListener(this, pos));
			if (WAApplication.instance.selectedDevice != null) {
				// highlight the entry that is currently playing on the selected device
				String text = WAApplication.instance.selectedDevice.playerStatus.getCurrentAlbum().getTitle();
				if (text != null && item.text != null && text.trim().equals(item.text.trim()))
					holder.title.setTextColor(context.getResources().getColor(R.color.song_title_fg));
				else
					holder.title.setTextColor(context.getResources().getColor(R.color.white));
			}
		} else {
			// INVISIBLE keeps the button's space in the row layout.
			holder.moreButton.setVisibility(View.INVISIBLE);
		}

		if (viewType == ViewType.TYPE_MAIN) {
			if (resIds != null) {
				// With seven icons, rows 0 to 6 get their own icon and row 7 onward gets the
				// default cover.
				if (pos < resIds.length)
					holder.cover.setImageResource(resIds[pos]);
				else
					holder.cover.setImageResource(R.drawable.icon_mymusic_cover_default);
			} else {
				holder.cover.setImageResource(R.drawable.icon_mymusic_cover_default);
			}
		} else {
			imageLoader.displayImage(item.imageUrl, holder.cover, R.drawable.icon_mymusic_cover_default, null);
		}
		return convert;
	}

}
