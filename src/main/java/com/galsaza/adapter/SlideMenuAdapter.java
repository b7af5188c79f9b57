/*
 * Builds the side menu from items whose type selects one of three binders in getView: content
 * rows, source switch-mode rows and separators, each with its own layout. A content row is
 * highlighted when its position equals selectedIndex. A switch-mode row is highlighted when the
 * playback state's current source equals the source number its key maps to. Separator rows report
 * as disabled, so the list treats them as not clickable.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.device.GroupType;
import com.galsaza.device.MenuItem;
import com.galsaza.menu2.MenuManager;
import com.galsaza.device2.PlaybackState;

import java.util.List;

public class SlideMenuAdapter extends BaseAdapter {
	Context context;
	List<MenuItem> items;
	/**
	 * 选中项的下标
	 */
	int selectedIndex = -1;

	public SlideMenuAdapter(Context context, List<MenuItem> items) {
		this.context = context;
		this.items = items;
	}

	private View getContentView(final MenuItem item, final int position,
			View convertView, ViewGroup parent) {
		SlideMenuViewHolder holder;
		if (convertView == null) {
			holder = new SlideMenuViewHolder(this);

			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_menu_slide, null);

			holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);

			convertView.setTag(holder);
		} else {
			holder = (SlideMenuViewHolder) convertView.getTag();
		}

		// Binding first sets the default icon and title; the selected branch below then overrides
		// the icon with a pressed drawable.
		bindMenuItem(holder, item);

		if (selectedIndex == position) {
			convertView
					.setBackgroundResource(R.drawable.icon_menu_choosed);
			// Keys match exactly, case included. A selected item whose key has no branch keeps its
			// default icon but still gets the selected background and colour.
			String key = item.key;
			if (key.equals("favorite")) {
				holder.iconView
						.setImageResource(R.drawable.icon_menu_favorite_pressed);
			} else if (key.equals("internet_radio")) {
				holder.iconView
						.setImageResource(R.drawable.icon_menu_netradio_pressed);
			} else if (key.equals("music")) {
				holder.iconView
						.setImageResource(R.drawable.icon_my_music_p);
			} else if (key.equals("search")) {
				holder.iconView
						.setImageResource(R.drawable.icon_menu_search_pressed);
			} else if (key.equals("douban")) {
				holder.iconView
						.setImageResource(R.drawable.icon_menu_douban_pressed);
			} else if (key.equals("pandora")) {
				holder.iconView
						.setImageResource(R.drawable.icon_menu_pandora_pressed);
			} else if (key.equals("TTPod")) {
				holder.iconView
						.setImageResource(R.drawable.icon_menu_ttmusic_pressed);
			} else if (key.equals("TuneIn")) {
				holder.iconView
						.setImageResource(R.drawable.icon_menu_tune_pressed);
			} else if (key.equals("Ximalaya")) {
				holder.iconView
						.setImageResource(R.drawable.icon_menu_ximalaya_pressed);
			}
			 else if(key.equals("light_ctrl")){
				 holder.iconView.setImageResource(R.drawable.icon_menu_lightctrl_pressed);
			 }
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.menu_choosed));
		} else {
			// Unselected rows reset background, icon and colour, because a recycled view may have
			// been the selected row.
			convertView
					.setBackgroundResource(R.drawable.select_icon_menu_choosed);
			holder.iconView.setImageResource(item.iconRes);
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.menu_choosed_none));
		}

		return convertView;
	}

	private void bindMenuItem(SlideMenuViewHolder holder, MenuItem item) {
		// The null checks let separator rows, whose holder never looks up any views, pass through
		// without binding.
		if (holder.iconView != null) {
			holder.iconView.setImageResource(item.iconRes);
		}

		if (holder.titleView != null) {
			holder.titleView.setText(item.title);
		}
	}

	private View getSwitchModeView(final MenuItem item, final int position,
			View convertView, ViewGroup parent) {
		SlideMenuViewHolder holder;
		if (convertView == null) {
			holder = new SlideMenuViewHolder(this);

			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_menu_slide_switchmode,
					null);

			holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
			holder.switchView = (ImageView) convertView
					.findViewById(R.id.vswitchmode);

			convertView.setTag(holder);
		} else {
			holder = (SlideMenuViewHolder) convertView.getTag();
		}

		bindMenuItem(holder, item);

		// The state is read on each bind, so the highlight follows the playback state only when
		// the list redraws.
		PlaybackState state = MenuManager.getInstance().getPlaybackState();
		String key = item.key;
		int currentSource = state.getSource();
		int defaultSource = state.defaultSource();


				// source id and highlighted icon that belong to this switch-mode item
				int selectedSource = defaultSource; 
				int selectedIcon = 0;
				// Each known key maps to a fixed source number, so the bluetooth key maps to 2. An
				// unknown key keeps defaultSource and icon 0, so it can only reach the first or
				// last branch below.
				if(item.key.equals("plm_line-in")){
					selectedSource = 1;
					selectedIcon = R.drawable.icon_menu_interf_bp;	
				}else if(item.key.equals("plm_bluetooth")){
					selectedSource = 2;
					selectedIcon = R.drawable.icon_menu_bt_p;
				}else if(item.key.equals("plm_udisk")){
					selectedSource = 3;
					selectedIcon = R.drawable.icon_menu_usb_p;
				}else if(item.key.equals("plm_optical")){
					selectedIcon = R.drawable.icon_menu_interf_ap;
					selectedSource = 4;
				}


		// While the current source is the default one, no switch-mode row is highlighted and every
		// indicator is hidden. This check runs first, so a key mapped to the default source number
		// is never highlighted.
		if(currentSource == defaultSource){
			convertView
			.setBackgroundResource(R.drawable.select_icon_menu_choosed_plm);
			holder.iconView.setImageResource(item.iconRes);
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.menu_choosed_none));
			holder.switchView.setVisibility(View.INVISIBLE);
		}else if(currentSource == selectedSource){
			convertView
			.setBackgroundResource(R.drawable.icon_menu_choosed_none);
			holder.iconView.setImageResource(selectedIcon);
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.menu_choosed));
			holder.switchView.setVisibility(View.VISIBLE);
		}else{
			convertView
			.setBackgroundResource(R.drawable.select_icon_menu_choosed_plm);
			holder.iconView.setImageResource(item.iconRes);
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.menu_choosed_none));
			holder.switchView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	private View getSeparatorView(MenuItem item, int position,
			View convertView, ViewGroup parent) {
		SlideMenuViewHolder holder;
		if (convertView == null) {
			// The separator holder looks up no views, so bindMenuItem skips both fields for it.
			holder = new SlideMenuViewHolder(this);

			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater
					.inflate(R.layout.item_menu_slide_sperator, null);
			convertView.setTag(holder);
		} else {
			holder = (SlideMenuViewHolder) convertView.getTag();
		}
		bindMenuItem(holder, item);
		return convertView;
	}

	/**
	 * Only stores the index, which starts at -1 and so matches no row; the highlight appears once
	 * the list redraws.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * One view type per row kind, so a recycled row only comes back to the binder of its own kind.
	 */
	public int getViewTypeCount() {
		// Every ordinal returned by getItemViewType is below this count, since it is the enum's
		// size.
		return GroupType.values().length;
	}

	public int getItemViewType(int position) {
		return items.get(position).type.ordinal();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItem item = items.get(position);

		// Dispatches on the item's type to the binder for that row kind.
		return item.type == GroupType.TYPE_CONTENT_GROUP ? getContentView(
				item, position, convertView, parent)
				: ((item.type == GroupType.TYPE_PLM_SWITCHMODE_GROUP) ? getSwitchModeView(
						item, position, convertView, parent)
						: ((item.type == GroupType.TYPE_SEPERATOR_GROUP) ? getSeparatorView(
								item, position, convertView, parent) : null));
	}

	public boolean isEnabled(int position) {
		// Separator rows are not clickable; other rows defer to BaseAdapter, which reports them as
		// enabled.
		if (items != null
				&& items.get(position).type == GroupType.TYPE_SEPERATOR_GROUP) {
			return false;
		}

		return super.isEnabled(position);
	}

}
