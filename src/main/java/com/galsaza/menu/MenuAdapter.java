/*
 * Builds menu rows for a list of PlugSetting entries and picks one of three row layouts from each
 * entry's ControlType. getView asks getItemViewType for the entry's type ordinal and passes the
 * row to the matching create method. That method inflates a new row or reuses a recycled one,
 * caches the child views in a MenuViewHolder stored as the view's tag, and then calls bindItem.
 * bindItem fills in the title and icon, and writes the value text only when the holder has a
 * visible text view. getViewTypeCount reports one view type per ControlType constant, so the list
 * recycles rows only within the same type.
 */
package com.galsaza.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.showbox.ControlType;
import com.galsaza.showbox.PlugSetting;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy, so both
     * share one list.
     */
    List<PlugSetting> items = new ArrayList<PlugSetting>();

    public MenuAdapter(Context context, List<PlugSetting> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Builds a GB_TEXT row, which shows the entry's value next to its title.
     */
    private View createTextItemView(int position, View convertView/* only for reuse, may be null */, ViewGroup parent) {
        MenuViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gbshowbox_item_menu_text, null);
            holder = new MenuViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.text = (TextView) convertView.findViewById(R.id.vtext);
            holder.title = (TextView) convertView.findViewById(R.id.vtitle);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        // This must run before bindItem, because bindItem writes the value only while the text
        // view is visible.
        holder.text.setVisibility(View.VISIBLE);
        bindItem(holder, position);
        return convertView;
    }

    /**
     * Builds a GB_TEXT_NONE row, which uses the same layout as a GB_TEXT row but hides the value.
     */
    private View createTextNoneItemView(int position, View convertView/* only for reuse, may be null */, ViewGroup parent) {
        MenuViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gbshowbox_item_menu_text, null);
            holder = new MenuViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.text = (TextView) convertView.findViewById(R.id.vtext);
            holder.title = (TextView) convertView.findViewById(R.id.vtitle);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        // Hiding the text view makes bindItem skip writing the value for this row.
        holder.text.setVisibility(View.GONE);
        bindItem(holder, position);
        return convertView;
    }

    /**
     * Builds a GB_ON_OFF row; its holder never gets a text view, so holder.text stays null and
     * bindItem skips the value.
     */
    private View createOnOffItemView(int position, View convertView/* only for reuse, may be null */, ViewGroup parent) {
        MenuViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gbshowbox_item_menu_onoff, null);
            holder = new MenuViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.title = (TextView) convertView.findViewById(R.id.vtitle);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        bindItem(holder, position);
        return convertView;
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
        // Every row reports id 0, so ids cannot tell entries apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal ranges from 0 to ControlType.values().length - 1, which stays inside the
        // count that getViewTypeCount reports.
        return items.get(position).getType().ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return ControlType.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A type other than the three handled here falls through to the null return below.
        int type = getItemViewType(position);
        if (type == ControlType.GB_TEXT.ordinal()) {
            return createTextItemView(position, convertView, parent);
        } else if (type == ControlType.GB_TEXT_NONE.ordinal()) {
            return createTextNoneItemView(position, convertView, parent);
        } else if (type == ControlType.GB_ON_OFF.ordinal()) {
            return createOnOffItemView(position, convertView, parent);
        }

        return null;
    }

    private void bindItem(MenuViewHolder holder, int position) {
        // getItem returns the list entry itself, so this cast matches the element type.
        PlugSetting item = (PlugSetting) getItem(position);
        if (item != null) {
            // The value is skipped in two cases: holder.text is null for on/off rows, and it is
            // gone for GB_TEXT_NONE rows.
            if (holder.text != null && holder.text.getVisibility() == View.VISIBLE) {
                holder.text.setText(item.getValue());
            }
            holder.title.setText(item.title);
            holder.icon.setImageResource(item.iconRes);
        }
    }
}
