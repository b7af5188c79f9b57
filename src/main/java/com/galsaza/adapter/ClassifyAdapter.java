package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.data.list.ClassifyItem;
import com.galsaza.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for one group's ClassifyItem cells. A cover click reports the cell position and the
 * whole item list.
 */
public class ClassifyAdapter extends BaseListAdapter {

	private Context context = null;
	List<ClassifyItem> items = new ArrayList<ClassifyItem>();
	public GroupItemClickListener itemClickListener;
	ImageLoader imageLoader;

	public ClassifyAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Decode size is half the screen width minus two 10dp margins, by 90dp. For example,
	 * screenWidth 1080 with 10dp = 30px gives a width of 540 - 60 = 480. This is also the loader
	 * shared with MainPageAdapter, so its size changes for every user.
	 */
	public void setImageLoader(ImageLoader loader) {
		imageLoader = loader;
		int ma = DensityUtils.dip2px(10.0F);
		loader.setImageSize(WAApplication.instance.screenWidth / 2 - 2
				* ma, DensityUtils.dip2px(90.0F));
	}

	public void setItemClickListener(GroupItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Unlike the other adapters here, this one notifies the view right away.
	 */
	public void setItems(List<ClassifyItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ClassifyHolder holder = null;

		if (convertView == null) {
			holder = new ClassifyHolder(this);

			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(
					R.layout.item_ttpod_classify_groupitems, null);
			// Each cell is half the screen width minus 10 wide and a quarter of it tall. For
			// example, 1080 gives 530 x 270.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					WAApplication.instance.screenWidth / 2 - 10,
					WAApplication.instance.screenWidth / 4));
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			holder.quantity = (TextView) convertView
					.findViewById(R.id.vquantity);
			holder.cover = (ImageView) convertView.findViewById(R.id.vcover);

			convertView.setTag(holder);
		} else {
			holder = (ClassifyHolder) convertView.getTag();
			// The same size is reapplied to recycled cells.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					WAApplication.instance.screenWidth / 2 - 10,
					WAApplication.instance.screenWidth / 4));
		}

		ClassifyItem item = items.get(position);
		holder.title.setText(item.name);
		holder.quantity.setText("" + item.quantity);

		// imageLoader is set only by setImageLoader, which must run before the first bind.
		imageLoader.displayImage(item.picUrl240x200, holder.cover,
				R.drawable.icon_ttpod_classify_groupitem_bg, null);
		// Rebuilt per bind so a recycled cell reports its current position.
		holder.cover.setOnClickListener(new ClassifyClickListener(this,
				position));

		return convertView;
	}
}
