/*
 * Backs an editable list of music lists, each row showing a title, a song count and delete and
 * edit icons. getView reuses a row's EditMusicHolder through the view tag. It then attaches new
 * DeleteClickListener and EditClickListener objects bound to the row position, which report taps
 * to the MusicActionListener given to setListener. The list is kept as the caller's own object, so
 * the caller's edits to it show after notifyDataSetChanged.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.device.ListItem;

import java.util.List;

public class EditMusicAdapter
  extends BaseAdapter
{
  /**
   * Stays null until setListener is called, and the click listeners skip their callback while it
   * is null.
   */
  MusicActionListener listener;
  Context context;
  List<ListItem> items;
  ListView listView;
  
  public EditMusicAdapter(Context context, List<ListItem> items, ListView listView)
  {
    this.context = context;
    this.items = items;
    this.listView = listView;
  }
  
  public List<ListItem> getItems()
  {
    return this.items;
  }
  
  public void setListener(MusicActionListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    // Returns the position itself rather than the ListItem; callers read the data through
    // getItems.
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
    EditMusicHolder holder;
    if (convertView == null)
    {
      holder = new EditMusicHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_menu_edit_music, null);
      holder.deleteIcon = ((ImageView)convertView.findViewById(R.id.vdel));
      holder.title = ((TextView)convertView.findViewById(R.id.vtitle));
      holder.songCount = ((TextView)convertView.findViewById(R.id.vsongs));
      holder.editIcon = ((ImageView)convertView.findViewById(R.id.vedit));
      convertView.setTag(holder);
    }
    else
    {
      holder = (EditMusicHolder)convertView.getTag();
    }
    ListItem item = this.items.get(position);
    holder.title.setText(item.title);
    // item.position holds the song count here: 0 or 1 picks the singular format and anything
    // higher the plural, so 3 fills my_music_account_shous with 3.
    if (item.position <= 1)
    {
      String format = this.context.getString(R.string.my_music_account_shou);
      holder.songCount.setText(String.format(format, Integer.valueOf(item.position)));
    }
    else
    {
      String format = this.context.getString(R.string.my_music_account_shous);
      holder.songCount.setText(String.format(format, Integer.valueOf(item.position)));
    }
    holder.editIcon.setVisibility(View.VISIBLE);
    holder.deleteIcon.setImageResource(R.drawable.select_icon_mymusic_del);
    // Listeners are replaced on every bind because a recycled row may have shown another position
    // before.
    holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, position));
    holder.editIcon.setOnClickListener(new EditClickListener(this, position));
    return convertView;
  }
  
  @Override
  public void notifyDataSetChanged()
  {
    super.notifyDataSetChanged();
    // Logs every refresh at error level under the tag "notify".
    Log.e("notify", "adapter notify changed ");
  }
  
  @Override
  public void notifyDataSetInvalidated()
  {
    super.notifyDataSetInvalidated();
    Log.e("notify", "adapter notify Invalidated ");
  }
}
