/*
 * Lists playlists with a cover, a title and a song-count line for an add-to-playlist view. getView
 * recycles rows through AlbumCoverHolder tags and fills the text from the ListItem. It then calls
 * loadCover, which picks the image source from the item's AlbumInfo and hands the holder to
 * callbacks that set the bitmap later. setPlaylists only swaps the list, so callers refresh the
 * view themselves.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.ArtCache;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.ListItem;

import java.util.List;

import org.teleal.cling.support.playlist.source.QueueUtils;

public class PlaylistAdapter
  extends BaseListAdapter
{
  /**
   * Must be set through setPlaylists before the list is shown, because getCount and getView read
   * it without a null check.
   */
  private List<ListItem> playlists = null;
  private Context context = null;
  
  public PlaylistAdapter(Context context)
  {
    this.context = context;
  }
  
  /**
   * Null content gets the bundled no-album icon. Otherwise QueueUtils.isLocalSource(sourceType) decides between the app
   * image loader on albumArtUri and ArtCache.
   */
  private void loadCover(ListItem item, AlbumCoverHolder holder)
  {
    AlbumInfo album = item.getContent();
    if (album == null)
    {
      holder.cover.setImageBitmap(BitmapFactory.decodeResource(WAApplication.instance.getResources(), R.drawable.icon_no_album));
      return;
    }
    if (!QueueUtils.isLocalSource(album.sourceType))
    {
      // The callback is given this row's holder, so the loaded image is meant for this row's cover
      // view.
      WAApplication.instance.imageLoader.loadImage(album.albumArtUri, new AlbumCoverLoadCallback(this, holder));
      return;
    }
    ArtCache.getInstance().loadImageOrFetch(album, holder.cover, new AlbumImageCallback(this, holder));
  }
  
  public List<ListItem> getPlaylists()
  {
    return this.playlists;
  }
  
  public void setPlaylists(List<ListItem> playlists)
  {
    // Does not call notifyDataSetChanged; callers must do that after replacing the list.
    this.playlists = playlists;
  }
  
  @Override
  public int getCount()
  {
    return this.playlists.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    // Returns the position itself; the ListItem comes from getPlaylists.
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
    AlbumCoverHolder holder;
    if (convertView == null)
    {
      holder = new AlbumCoverHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_music_add2playlist, null);
      holder.cover = ((ImageView)convertView.findViewById(R.id.vicon));
      holder.title = ((TextView)convertView.findViewById(R.id.vname));
      holder.subtitle = ((TextView)convertView.findViewById(R.id.vnums));
      convertView.setTag(holder);
    }
    else
    {
      holder = (AlbumCoverHolder)convertView.getTag();
    }
    ListItem item = this.playlists.get(position);
    holder.title.setText(item.title);
    // item.position is used as the song count: 0 or 1 uses txt_one_song and 2 or more uses
    // txt_many_songs, so 5 fills the plural format with 5.
    if (item.position < 2)
    {
      String format = this.context.getResources().getString(R.string.txt_one_song);
      holder.subtitle.setText(String.format(format, Integer.valueOf(item.position)));
    }
    else if (item.position >= 2)
    {
      String format = this.context.getResources().getString(R.string.txt_many_songs);
      holder.subtitle.setText(String.format(format, Integer.valueOf(item.position)));
    }
    // Runs on every bind, so a recycled row's cover is replaced for its new item.
    loadCover(item, holder);
    return convertView;
  }
}
