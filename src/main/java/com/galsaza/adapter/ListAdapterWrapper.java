package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nie.showbox.R;
import com.galsaza.device.AlbumInfo;
import com.galsaza.imageloader.ImageLoader;

/**
 * Song list of the favourites, queues, TTPod channels and the phone's own music. Rows are those of
 * SearchResultAdapter2; the list type decides the HQ mark and the duration, the music type whether
 * a row stands for a song, a singer or an album, and with covers on each row shows its cover.
 */
public class ListAdapterWrapper extends SearchResultAdapter2 {
  Context context;
  ListType type;
  MusicType musicType = MusicType.TYPE_MUSIC;
  ImageLoader imageLoader;
  boolean showCovers = false;

  public ListAdapterWrapper(Context context)
  {
    super(context);
    this.context = context;
  }

  public void setType(ListType type)
  {
    this.type = type;
  }

  public void setMusicType(MusicType musicType)
  {
    this.musicType = musicType;
  }

  public MusicType getMusicType()
  {
    return this.musicType;
  }

  /**
   * Rows show the covers the loader finds for their songs.
   */
  public void setImageLoader(ImageLoader imageLoader)
  {
    this.imageLoader = imageLoader;
    this.showCovers = imageLoader != null;
  }

  /**
   * The rows are the phone's own songs: they show their covers.
   */
  public void setLocalMode()
  {
    if (this.imageLoader == null) {
      this.imageLoader = new ImageLoader(this.context);
    }
    this.showCovers = true;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = super.getView(position, convertView, parent);
    SearchResultHolder holder = (SearchResultHolder)view.getTag();
    AlbumInfo album = getItems().get(position);
    if (this.type != ListType.TYPE_TTPOD) {
      // discNumber is a quality flag only in TTPod's lists.
      holder.title.setCompoundDrawables(null, null, null, null);
    }
    if (this.musicType == MusicType.TYPE_SINGER)
    {
      holder.title.setText(album.artist);
      holder.artist.setText("");
    }
    else if (this.musicType == MusicType.TYPE_SPECIAL)
    {
      holder.title.setText(album.album);
      holder.artist.setText(album.artist);
    }
    boolean songRow = this.musicType != MusicType.TYPE_SINGER && this.musicType != MusicType.TYPE_SPECIAL;
    if (holder.duration != null && (this.type == ListType.TYPE_INVISIBLE || !songRow)) {
      holder.duration.setText("");
    }
    if (this.showCovers)
    {
      holder.cover.setVisibility(View.VISIBLE);
      this.imageLoader.displaySong(album, holder.cover, R.drawable.icon_no_album, null);
    }
    return view;
  }
}
