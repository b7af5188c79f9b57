/*
 * Lists song actions, each drawn from a PlayerState: its position field gives the icon drawable
 * resource id, its title gives the label, and visible set to false greys the row out. Rows are
 * recycled through SongOptionHolder tags.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.device.PlayerState;

import java.util.ArrayList;
import java.util.List;

public class SongOptionAdapter
  extends BaseAdapter
{
  private Context context = null;
  private List<PlayerState> items = new ArrayList();
  
  public SongOptionAdapter(Context context)
  {
    this.context = context;
  }
  
  public List<PlayerState> getItems()
  {
    return this.items;
  }
  
  public void setItems(List<PlayerState> items)
  {
    // Swaps the list without notifying the view; call notifyDataSetChanged afterwards.
    this.items = items;
  }
  
  @Override
  public int getCount()
  {
    // A null list counts as empty.
    if (this.items == null) {
      return 0;
    }
    return this.items.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return Integer.valueOf(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    SongOptionHolder holder;
    if (convertView == null)
    {
      holder = new SongOptionHolder();
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_song_option, null);
      holder.icon = ((ImageView)convertView.findViewById(R.id.vicon));
      holder.label = ((TextView)convertView.findViewById(R.id.vtitle));
      convertView.setTag(holder);
    }
    else
    {
      holder = (SongOptionHolder)convertView.getTag();
    }
    PlayerState state = this.items.get(position);
    // Here position must be a valid drawable resource id, not a list index.
    holder.icon.setImageResource(state.position);
    holder.label.setText(state.title);
    // Both branches set alpha and colour, so a recycled row never keeps the previous item's look.
    if (!state.visible)
    {
      // An alpha of 125 out of 255 roughly halves opacity.
      holder.icon.getDrawable().setAlpha(125);
      holder.label.setTextColor(Color.GRAY);
      return convertView;
    }
    holder.icon.getDrawable().setAlpha(255);
    holder.label.setTextColor(Color.WHITE);
    return convertView;
  }
}
