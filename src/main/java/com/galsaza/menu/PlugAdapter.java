/*
 * Shows a list of PlugItem entries, where each row is an on or off plug icon over the item's own
 * background image. getView inflates a new row or reuses a recycled one, with a PlugViewHolder as
 * the view's tag. It then picks the icon drawable from isOn and sets the background from getIcon.
 * setItems only replaces the list reference and does not notify the list of the change.
 */
package com.galsaza.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nie.showbox.R;
import com.galsaza.showbox.PlugItem;

import java.util.ArrayList;
import java.util.List;

public class PlugAdapter extends BaseAdapter {
    Context context;
    List<PlugItem> items = new ArrayList<PlugItem>();

    public void setItems(List<PlugItem> items) {
        this.items = items;
    }

    public PlugAdapter(Context context, List<PlugItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView/* only for reuse, may be null */, ViewGroup parent) {
        PlugViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gbshowbox_details_plugs_item, null);
            holder = new PlugViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PlugViewHolder) convertView.getTag();
        }
        PlugItem item = items.get(position);
        // Both branches set the icon, so a recycled row does not keep the previous item's on or
        // off state.
        if (item.isOn()) {
            holder.plugIcon.setImageResource(R.drawable.icon_gbshowbox_plugs_on);
        } else {
            holder.plugIcon.setImageResource(R.drawable.icon_gbshowbox_plugs_off);
        }

        holder.plugBackground.setImageResource(item.getIcon());
        return convertView;
    }

}
