package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nie.showbox.R;
import com.galsaza.device.AlbumInfo;
import com.views.view.images.async.AsyncImageLoader;

import java.util.List;

/**
 * Results of the search page. Rows whose item has a web cover show it; the covers load through
 * the adapter's own loader, which the page stops when it pauses.
 */
public class SearchAdapter extends SearchResultAdapter {
  final AsyncImageLoader loader;

  public SearchAdapter(Context context)
  {
    super(context);
    this.loader = new AsyncImageLoader(context);
  }

  public AsyncImageLoader getLoader()
  {
    return this.loader;
  }

  /**
   * New results let a stopped loader run again.
   */
  @Override
  public void setItems(List<AlbumInfo> items)
  {
    super.setItems(items);
    this.loader.reset();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = super.getView(position, convertView, parent);
    SearchResultHolder holder = (SearchResultHolder)view.getTag();
    String url = getItems().get(position).albumArtUri;
    if (url != null && url.startsWith("http"))
    {
      holder.cover.setVisibility(View.VISIBLE);
      holder.cover.setTag(url);
      holder.cover.setImageResource(R.drawable.icon_no_album);
      this.loader.requestImage(position, url, new RowCoverCallback(holder.cover));
    }
    return view;
  }
}
