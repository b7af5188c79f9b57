/*
 * Reacts to taps on the bars of the my-music overview by building the matching detail fragment and
 * swapping it into the R.id.vfrag container. Each handler gets the tapped ContentGroup from the
 * bar adapter. Most handlers ignore it and set only a localized title. The USB and song-list
 * handlers read the bar's count, items or title, and may open nothing at all.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.nie.showbox.R;
import com.galsaza.adapter.ItemActionListener;
import com.galsaza.app.WAApplication;
import com.galsaza.device.ContentGroup;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.List;

class BarSelectListener implements ItemActionListener {

  final MyMusicFragment2 fragment;

  BarSelectListener(MyMusicFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPhoneSelected(ContentGroup item) {
    String title = fragment.getString(R.string.my_music_phone);
    MusicTabFragment frag = new MusicTabFragment();
    frag.setDetailTitle(title);
    FragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, frag, true);
  }

  @Override
  public void onUsbDiskSelected(ContentGroup item) {
    // A USB bar with count zero opens nothing, so the tap is silently ignored; UsbContentsCallback
    // sets that count after a failed browse.
    if (item.count > 0) {
      UsbDiskFragment frag = new UsbDiskFragment();
      List tracks = item.items;
      // The detail fragment gets the list the bar holds, which UsbContentsCallback set from the
      // browse result.
      frag.setTrackList(tracks);
      FragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, frag, true);
    }
  }

  @Override
  public void onUpnpServerSelected(ContentGroup item) {
    String title = fragment.getString(R.string.my_music_upnp_servers);
    FolderDetailsFragment frag = new FolderDetailsFragment();
    frag.setDetailTitle(title);
    FragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, frag, true);
  }

  @Override
  public void onSongListSelected(ContentGroup item) {
    String queueName = item.title;
    // A bar without a title cannot name a queue, so the tap is ignored.
    if (queueName == null || queueName.isEmpty()) {
      return;
    }
    QueueDetailFragment frag = new QueueDetailFragment();
    // The bar title serves as the queue name, the display title and the favorite key alike.
    frag.setQueueName(queueName);
    frag.setDetailTitle(queueName);
    frag.setFavoriteKey(queueName);
    FragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, frag, true);
  }

  @Override
  public void onAllSongsSelected(ContentGroup item) {
    String title = fragment.getString(R.string.my_music_allsongs);
    MyMusicFragment frag = new MyMusicFragment();
    frag.setTitle(title);
    FragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, frag, true);
  }

  @Override
  public void onLastPlayedSelected(ContentGroup item) {
    String title = fragment.getString(R.string.my_music_lastplayed);
    RecentlyPlayedFragment frag = new RecentlyPlayedFragment();
    frag.setTitle(title);
    FragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, frag, true);
  }

  @Override
  public void onEmptyPlaylistSelected(ContentGroup item) {
    // Shows the empty-playlist message instead of opening any screen.
    WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.getString(R.string.msg_empty_playlist));
  }
}
