/*
 * Shows CatalogItem entries as rows with a title and a cover image. getView inflates a new row or
 * reuses a recycled one with a FolderViewHolder as its tag, sets the title, and hands coverUrl and
 * the icon view to ImageLoader.displayImage. This adapter attaches no click handling to its rows.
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
import com.galsaza.ximalaya.CatalogItem;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {
    Context context;
    ImageLoader imageLoader;
    List<CatalogItem> items = new ArrayList<CatalogItem>();

    public FolderAdapter(Context context) {
        super();
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    /**
     * Returns the live list reference rather than a copy.
     */
    public List<CatalogItem> getItems() {
        return items;
    }

    public void setItems(List<CatalogItem> it) {
        this.items = it;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the CatalogItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder = null;
        if (convertView == null) {
            holder = new FolderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ximalaya_folder, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.title = (TextView) convertView.findViewById(R.id.vtitle);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }
        CatalogItem item = items.get(position);
        holder.title.setText(item.title);
        imageLoader.displayImage(item.coverUrl, holder.icon, R.drawable.icon_mymusic_cover_default, null);
        return convertView;
    }
}
