/*
 * Lists song search results with a title, an artist-album line, a duration and a more button, and
 * highlights the song the selected device is playing. getView reuses rows through
 * SearchResultHolder tags. It attaches new MoreClickListener and ItemClickListener2 objects for
 * the row position, and they pass that position and the full AlbumInfo list to the listeners set
 * here. setItems only swaps the list, so callers must call notifyDataSetChanged themselves.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceState;
import com.galsaza.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.ModelUtil;

public class SearchResultAdapter2
  extends BaseAdapter
{
  OnMoreClickListener moreListener;
  OnItemClickListener itemListener;
  /**
   * Starts empty; a null list set later counts as zero rows in getCount.
   */
  private List<AlbumInfo> items = new ArrayList();
  private Context context;
  
  public SearchResultAdapter2(Context context)
  {
    this.context = context;
  }
  
  public List<AlbumInfo> getItems()
  {
    return this.items;
  }
  
  public void setItemListener(OnItemClickListener itemListener)
  {
    this.itemListener = itemListener;
  }
  
  public void setMoreListener(OnMoreClickListener moreListener)
  {
    this.moreListener = moreListener;
  }
  
  public void setItems(List<AlbumInfo> items)
  {
    this.items = items;
  }
  
  @Override
  public int getCount()
  {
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
    SearchResultHolder holder;
    if (convertView == null)
    {
      holder = new SearchResultHolder();
      View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_msc_search_ttpod, null);
      holder.cover = ((ImageView)itemView.findViewById(R.id.vsong_img));
      holder.duration = ((TextView)itemView.findViewById(R.id.vsong_duration));
      holder.moreButton = ((Button)itemView.findViewById(R.id.vmore));
      holder.artist = ((TextView)itemView.findViewById(R.id.vsong_singername));
      holder.title = ((TextView)itemView.findViewById(R.id.vsong_name));
      holder.view = itemView;
      itemView.setTag(holder);
      // Runs once for each newly inflated row, not on reuse.
      ViewUtils.initViewTree((ViewGroup)itemView);
      convertView = itemView;
    }
    else
    {
      holder = (SearchResultHolder)convertView.getTag();
    }
    AlbumInfo album = this.items.get(position);
    // The cover image is always hidden.
    holder.cover.setVisibility(View.GONE);
    holder.title.setText(album.title);
    // Artist "A" and album "B" show as "A-B"; a null part appears as the text "null" through
    // string concatenation.
    holder.artist.setText(album.artist + "-" + album.album);
    // values of 128 and up show the HQ marker
    if ((holder.title != null) && (album.discNumber >= 128))
    {
      Drawable hqDrawable = this.context.getResources().getDrawable(R.drawable.icon_music_hq);
      // setCompoundDrawables draws nothing unless the drawable's bounds are set, so the minimum
      // size is used here.
      hqDrawable.setBounds(0, 0, hqDrawable.getMinimumWidth(), hqDrawable.getMinimumHeight());
      holder.title.setCompoundDrawables(null, null, hqDrawable, null);
    }
    else
    {
      // Clearing the marker keeps a recycled row from showing an earlier row's HQ icon.
      holder.title.setCompoundDrawables(null, null, null, null);
    }
    if (holder.duration != null) {
      // duration is in milliseconds; whole seconds go to ModelUtil.a, e.g. 215000 gives 215.
      holder.duration.setText(ModelUtil.a(album.duration / 1000L));
    }
    holder.moreButton.setEnabled(true);
    holder.moreButton.setBackgroundResource(R.drawable.select_icon_search_more);
    holder.moreButton.setOnClickListener(new MoreClickListener(this, position));
    // The playing song is recognised by equal title, album and artist on the device's current
    // album; matching rows get song_title_fg and other rows white, and with no selected device the
    // colour is left as it was.
    if (WAApplication.instance.selectedDevice != null)
    {
      DeviceState deviceState = WAApplication.instance.selectedDevice.playerStatus;
      if ((deviceState.currentAlbum.title.equals(album.title)) && (deviceState.currentAlbum.album.equals(album.album)) && (deviceState.currentAlbum.artist.equals(album.artist))) {
        holder.title.setTextColor(this.context.getResources().getColor(R.color.song_title_fg));
      } else {
        holder.title.setTextColor(this.context.getResources().getColor(R.color.white));
      }
    }
    // The row listener is replaced on each bind so taps report the current position.
    holder.view.setOnClickListener(new ItemClickListener2(this, position));
    return convertView;
  }
}
