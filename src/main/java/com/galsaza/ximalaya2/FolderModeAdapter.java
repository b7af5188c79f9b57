/*
 * Lists CatalogItem entries with a title and a cover in a display mode chosen through setMode. In
 * mode 0, a selected item shows the default cover drawable directly, and an unselected item has
 * its coverUrl handed to ImageLoader. In mode 1, every item goes through ImageLoader. Each bind
 * attaches a FolderModeClickListener, which reports the position and the current list to the
 * FolderSelectListener.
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

public class FolderModeAdapter extends BaseAdapter {
    private List<CatalogItem> items = new ArrayList<CatalogItem>();
    private Context context = null;
    private ImageLoader imageLoader = null;
    FolderSelectListener listener;
    /**
     * getView handles only 0 and 1; for any other value it sets neither the title nor the icon, so
     * a recycled row keeps its previous content.
     */
    private int mode = 0;

    public FolderModeAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    public List<CatalogItem> getItems() {
        return this.items;
    }

    /**
     * The new mode applies to rows bound after this call.
     */
    public void setMode(int val) {
        mode = val;
    }

    public void setListener(FolderSelectListener act) {
        this.listener = act;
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
        // Returns the position rather than the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderModeViewHolder holder = null;
        if (convertView == null) {
            holder = new FolderModeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ximalaya_folder, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.title = (TextView) convertView.findViewById(R.id.vtitle);
            holder.root = convertView;
            convertView.setTag(holder);
        } else {
            holder = (FolderModeViewHolder) convertView.getTag();
        }
        CatalogItem item = items.get(position);

        if (mode == 0) {
            holder.title.setText(item.title);
            // A selected item skips ImageLoader and gets the default cover drawable set directly.
            if (item.selected) {
                holder.icon.setImageResource(R.drawable.icon_mymusic_cover_default);
            } else {
                imageLoader.displayImage(item.coverUrl, holder.icon, R.drawable.icon_mymusic_cover_default, null);
            }
        } else if (mode == 1) {
            holder.title.setText(item.title);
            imageLoader.displayImage(item.coverUrl, holder.icon, R.drawable.icon_mymusic_cover_default, null);
        }

        // The click listener is set outside the mode branches, so every row is clickable whatever
        // the mode.
        holder.root.setOnClickListener(new FolderModeClickListener(this, position));
        return convertView;
    }
}
