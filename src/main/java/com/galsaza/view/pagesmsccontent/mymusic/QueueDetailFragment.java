/*
 * Shows the songs of one named queue, read through AlbumArtCallback.getQueueItems(queueName),
 * under a header that has a background image, a play button and a preset button. onCreateView
 * calls onContentReady, which rebuilds the header and sets a fresh adapter through
 * showSongInPlaylist, then onStartLoad and onLoaded; onResume then picks a loading path by
 * queueName. The play icon follows the selected device's play status only when the device's
 * current track playUri is found in the queue; otherwise it shows the stopped-state icon. Callback
 * results and timeouts are posted on one shared handler, which onPause empties along with the
 * adapter's items. queueName must be set, or restored from the Bundle, before the view is built.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.views.view.images.ImageScaler;
import com.galsaza.adapter.ListType;
import com.galsaza.adapter.ListAdapterWrapper;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceState;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.utils.DeviceListUtils;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;
import com.galsaza.view.popup.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playlist.source.SourceIds;

public class QueueDetailFragment extends SongOptionsFragment
{
    ImageLoader imageLoader;
    ListView listView;
    /**
     * Key for getQueueItems. It is also compared with SourceIds.remoteLocalId and "USBDiskQueue"
     * to choose how onResume loads data.
     */
    String queueName;
    String detailTitle = "UNKNOWN";
    /**
     * Stays null until onContentReady inflates the header; updatePlayIcon and refreshContent check
     * it before touching header or list views.
     */
    View headerView = null;
    ImageView headerBg = null;
    ImageView playButton = null;
    ImageView presetButton = null;
    LoadingDialog menuDialog;
    /**
     * Created in the constructor and shared by bitmap updates, list updates and loading timeouts;
     * onPause removes everything pending on it.
     */
    Handler handler;

    public QueueDetailFragment()
    {
        handler = new Handler();
    }

    /**
     * The ImageView is updated from a posted runnable, so callers on other threads do not touch
     * the view directly.
     */
    void setHeaderBitmap(ImageView imageview, Bitmap bitmap)
    {
        handler.post(new ScaledBitmapSetter(this, bitmap, imageview));
    }

    /**
     * STOPPED and PAUSED_PLAYBACK both set the select_icon_mymusic_pause drawable, and PLAYING
     * sets select_icon_mymusic_play. Any other status leaves the icon as it is, as does a call
     * made before the header exists. s must be non-null.
     */
    private void updatePlayIcon(String s)
    {
        if (headerView == null)
        {
            return;
        }
        if (s.equals("STOPPED"))
        {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
            return;
        }
        if (s.equals("PLAYING"))
        {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
            return;
        }
        if (s.equals("PAUSED_PLAYBACK"))
        {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
            return;
        } else
        {
            return;
        }
    }

    /**
     * Shows the please-wait message and queues CloseLoadingRunnable 5 seconds later as a timeout,
     * then asks the service for the whole queue. With no service listener the request is skipped,
     * and only the timeout runs.
     */
    private void playAlbum()
    {
        WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));
        handler.postDelayed(new CloseLoadingRunnable(this), 5000L);
        if (WAApplication.instance.getServiceListener() != null)
        {
            WAApplication.instance.getServiceListener().browseQueueAll(new PlaylistLoadCallback(this));
        }
    }

    /**
     * Always labels the data "MyFavouriteQueue", whatever queueName holds, and posts the update
     * through setQueueData.
     */
    private void loadFavouriteQueue()
    {
        setQueueData("MyFavouriteQueue", AlbumArtCallback.getQueueItems(queueName));
    }

    /**
     * Nothing happens when there is no service listener. Otherwise remoteLocalId goes to
     * playArtistSongs, "USBDiskQueue" to playAlbum, and every other name to loadFavouriteQueue.
     */
    private void loadQueueByName()
    {
        if (WAApplication.instance.getServiceListener() != null)
        {
            if (queueName.equals(SourceIds.remoteLocalId))
            {
                playArtistSongs();
                return;
            }
            if (queueName.equals("USBDiskQueue"))
            {
                playAlbum();
                return;
            } else
            {
                loadFavouriteQueue();
                return;
            }
        } else
        {
            return;
        }
    }

    private void playArtistSongs()
    {
    }

    /**
     * The empty view follows the queue size. For a non-empty queue with a selected device, it
     * shows the list, sets the icon from isQueuePlaying and loads the header image. With no
     * selected device, the list and icon are left untouched. For an empty queue, the list is
     * hidden once a header exists, and the empty text is set.
     */
    private void refreshContent()
    {
        List list = AlbumArtCallback.getQueueItems(queueName);
        if (list.size() == 0)
        {
            setEmptyVisible(contentView, true);
        } else
        {
            setEmptyVisible(contentView, false);
        }
        if (list.size() > 0)
        {
            DeviceItem deviceitem = WAApplication.instance.selectedDevice;
            if (deviceitem != null)
            {
                DeviceState devicestate = deviceitem.playerStatus;
                listView.setVisibility(View.VISIBLE);
                if (isQueuePlaying())
                {
                    updatePlayIcon(devicestate.getPlayStatus());
                } else
                {
                    updatePlayIcon("STOPPED");
                }
                loadHeaderImage();
            }
        } else
        {
            if (headerView != null)
            {
                listView.setVisibility(View.GONE);
            }
            setEmptyText(contentView, R.string.empty_music_holder);
            setEmptyVisible(contentView, true);
            return;
        }
    }

    /**
     * Uses the queue's first item, so it needs a non-empty queue; refreshContent calls it only
     * when size is above zero. The drawable icon_no_favorite_hearerbg is shown until or unless the
     * art loads.
     */
    private void loadHeaderImage()
    {
        imageLoader.displaySong(AlbumArtCallback.getQueueItems(queueName).get(0), headerBg, R.drawable.icon_no_favorite_hearerbg, new AlbumArtCallback(this));
    }

    // Centers the bitmap on a canvas of the target size and fills both sides with scaled copies of its edge columns.
    protected Bitmap createBackgroundBitmap(Bitmap bitmap, int i, int j)
    {
        // Example: target width i = 1080 and bitmap width 600 give sideWidth = (480 / 2 + 0.5) =
        // 240. The left strip covers 0 to 240, the right strip covers 840 to 1080, and the bitmap
        // is drawn unscaled from x = 240 to 840.
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int leftPixels[] = new int[height * 1];
        int rightPixels[] = new int[height * 1];
        // With stride 1 and width 1, each call reads one full pixel column: the left edge at x = 0
        // and the right edge at x = width - 1.
        bitmap.getPixels(leftPixels, 0, 1, 0, 0, 1, height);
        bitmap.getPixels(rightPixels, 0, 1, width - 1, 0, 1, height);
        Bitmap leftEdge = Bitmap.createBitmap(leftPixels, 0, 1, 1, height, Bitmap.Config.ARGB_8888);
        Bitmap rightEdge = Bitmap.createBitmap(rightPixels, 0, 1, 1, height, Bitmap.Config.ARGB_8888);
        Bitmap result = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Adding 0.5 before the int cast rounds half up. For example, a spare width of 481 gives
        // 240.5 + 0.5 = 241, and the right strip then starts at i - 241.
        int sideWidth = (int)((double)(i - width) / 2D + 0.5D);
        RectF rectf = new RectF(0.0F, 0.0F, sideWidth, j);
        RectF rectf1 = new RectF(i - sideWidth, 0.0F, i, j);
        Bitmap scaledLeft = ImageScaler.scale(leftEdge, 100, false);
        Bitmap scaledRight = ImageScaler.scale(rightEdge, 100, false);
        // A null source rect draws the whole edge bitmap stretched to fill its destination rect,
        // which makes the side bands from the edge colors.
        canvas.drawBitmap(scaledLeft, null, rectf, null);
        canvas.drawBitmap(scaledRight, null, rectf1, null);
        canvas.drawBitmap(bitmap, sideWidth, 0.0F, null);
        return result;
    }

    /**
     * Builds a new dialog titled with detailTitle, gives it the preset-save handler, and starts
     * loading the key mapping for it through appendToNowPlaying.
     */
    final void showMenu()
    {
        menuDialog = new LoadingDialog(getActivity());
        menuDialog.setTitle(detailTitle);
        menuDialog.setOnPresetClickListener(new PresetSaveHandler(this));
        appendToNowPlaying();
    }

    /**
     * If the device's current track is in this queue, play status cycles: STOPPED to play, PLAYING
     * to pause, PAUSED_PLAYBACK to play. The new status is written into the local device state at
     * once, so the icon changes without waiting for the device. Any other status is written back
     * unchanged. If the track is not in the queue, the whole queue plays from index 0 and the
     * pager closes. Without a selected device nothing happens.
     */
    final void togglePlayback()
    {
        DeviceItem deviceitem = WAApplication.instance.selectedDevice;
        if (deviceitem != null)
        {
            DeviceState devicestate = deviceitem.playerStatus;
            if (isQueuePlaying())
            {
                String s = devicestate.getPlayStatus();
                if (s.equals("STOPPED"))
                {
                    WAApplication.instance.getServiceListener().play();
                    s = "PLAYING";
                } else
                if (s.equals("PLAYING"))
                {
                    WAApplication.instance.getServiceListener().pause();
                    s = "PAUSED_PLAYBACK";
                } else
                if (s.equals("PAUSED_PLAYBACK"))
                {
                    WAApplication.instance.getServiceListener().play();
                    s = "PLAYING";
                }
                devicestate.setPlayStatus(s);
                updatePlayIcon(s);
                return;
            }
            PlaybackHelper.playSegment("MyFavouriteQueue", "MyFavouriteQueue", "", DeviceListUtils.fixDeviceUrls(AlbumArtCallback.getQueueItems(queueName)), 0);
            closeMusicPager();
            return;
        } else
        {
            return;
        }
    }

    /**
     * Linear search comparing the device's current track playUri with each queue item's playUri.
     * It returns false when there is no selected device or the queue is empty. For example, in a
     * 3-item queue matching at index 1, it returns true after two comparisons.
     */
    private boolean isQueuePlaying()
    {
        boolean flag = false;
        DeviceItem deviceitem = WAApplication.instance.selectedDevice;
        if (deviceitem != null)
        {
            DeviceState devicestate = deviceitem.playerStatus;
            List list = AlbumArtCallback.getQueueItems(queueName);
            int i = 0;
            do
            {
                flag = false;
                if (i >= list.size())
                {
                    break;
                }
                if (devicestate.currentAlbum.playUri.equals(((AlbumInfo)list.get(i)).playUri))
                {
                    flag = true;
                    break;
                }
                i++;
            } while (true);
        }
        return flag;
    }

    /**
     * The list view carries a header, so its adapter is a HeaderViewListAdapter wrapping the
     * ListAdapterWrapper, and it is unwrapped first. The plain cast covers the case without a
     * header.
     */
    final List<AlbumInfo> getValidItems()
    {
        ListAdapterWrapper listadapterwrapper;
        if (listView.getAdapter() instanceof HeaderViewListAdapter)
        {
            listadapterwrapper = (ListAdapterWrapper)((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter();
        } else
        {
            listadapterwrapper = (ListAdapterWrapper)listView.getAdapter();
        }
        List items = listadapterwrapper.getItems();
        List<AlbumInfo> arraylist = new ArrayList<AlbumInfo>();
        for (int i = 0; i < items.size(); i++)
        {
            // Skips items whose playUri is blank after trimming and items whose source type equals
            // SourceIds.remoteLocalId. The adapter's own list is not changed.
            if (((AlbumInfo)items.get(i)).playUri.trim().length() <= 0 || ((AlbumInfo)items.get(i)).getSourceType().equals(SourceIds.remoteLocalId))
            {
                continue;
            }
            arraylist.add((AlbumInfo)items.get(i));
        }

        return arraylist;
    }

    /**
     * Same match test as isQueuePlaying, done inline. Without a selected device the icon is not
     * touched; otherwise it shows the device status or the stopped state.
     */
    public void refreshPlayIcon()
    {
        boolean flag = false;
        DeviceItem deviceitem = WAApplication.instance.selectedDevice;
        if (deviceitem != null)
        {
            DeviceState devicestate = deviceitem.playerStatus;
            for (int i = 0; i < AlbumArtCallback.getQueueItems(queueName).size(); i++)
            {
                if (devicestate.currentAlbum.playUri.equals(AlbumArtCallback.getQueueItems(queueName).get(i).playUri))
                {
                    flag = true;
                    break;
                }
            }
            if (flag)
            {
                updatePlayIcon(devicestate.getPlayStatus());
                return;
            } else
            {
                updatePlayIcon("STOPPED");
                return;
            }
        }
    }

    @Override
    public void onContentReady()
    {
        // On a reused view, the previous header and adapter are removed first, so a second header
        // is not stacked above the list.
        listView = (ListView)contentView.findViewById(R.id.vlist);
        if (headerView != null)
        {
            listView.removeHeaderView(headerView);
            listView.setAdapter(null);
        }
        ((TextView)contentView.findViewById(R.id.vtitle)).setText(detailTitle.toUpperCase());
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_favorite_head_layout, null);
        // The header is screenWidth wide and two fifths of screenWidth tall. For example, 1920
        // gives 1920 x 768.
        headerView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5));
        headerBg = (ImageView)headerView.findViewById(R.id.vhead_favorite_bg);
        playButton = (ImageView)headerView.findViewById(R.id.vplay);
        presetButton = (ImageView)headerView.findViewById(R.id.vpreset);
        // The play button toggles playback through EditClickListener, and the preset button uses
        // DoneClickListener.
        playButton.setOnClickListener(new EditClickListener(this));
        presetButton.setOnClickListener(new DoneClickListener(this));
        // The header is added before showSongInPlaylist sets the adapter. ListView then wraps that
        // adapter in a HeaderViewListAdapter, which is why getValidItems, onPause and collectSong
        // unwrap it.
        listView.addHeaderView(headerView);
        setEmptyText(contentView, R.string.empty_music_holder);
        showSongInPlaylist();
    }

    public void setDetailTitle(String s)
    {
        detailTitle = s;
    }

    /**
     * Each call makes a new adapter over the current queue items, with TYPE_THIRD rows. The row's
     * more button and the row tap go to separate handlers.
     */
    public ListAdapterWrapper createListAdapter()
    {
        ListAdapterWrapper listadapterwrapper = new ListAdapterWrapper(getActivity());
        listadapterwrapper.setType(ListType.TYPE_THIRD);
        listadapterwrapper.setItems(AlbumArtCallback.getQueueItems(queueName));
        listadapterwrapper.setMoreListener(new ItemClickHandler(this));
        listadapterwrapper.setItemListener(new PlayFromIndexHandler(this));
        return listadapterwrapper;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Restores queueName and detailTitle only when recreated from saved state; otherwise the
        // values set through setQueueName and setDetailTitle stay.
        if (bundle != null)
        {
            queueName = bundle.getString("QueueName");
            detailTitle = bundle.getString("detailTitle");
        }
        imageLoader = new ImageLoader(getActivity());
        // Images are requested at full screen width and header height, matching the header
        // background.
        imageLoader.setImageSize(WAApplication.instance.screenWidth, getResources().getDimensionPixelSize(R.dimen.ttpod_header_height));
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // contentView is reused across view recreations and detached from its old parent, because
        // a View can have only one parent.
        if (contentView == null)
        {
            contentView = layoutinflater.inflate(R.layout.frag_music_folder_playing_details, null);
        } else if (contentView.getParent() != null)
        {
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
        onContentReady();
        onStartLoad();
        onLoaded();
        return contentView;
    }

    @Override
    public void onLoaded()
    {
        ViewUtils.initViewTree((ViewGroup)contentView);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (imageLoader != null)
        {
            imageLoader.clearCache();
        }
        // Drops every pending post, including the please-wait timeouts and list updates, so none
        // of them runs after pause.
        handler.removeCallbacksAndMessages(null);
        ListAdapterWrapper listadapterwrapper;
        if (listView.getAdapter() instanceof HeaderViewListAdapter)
        {
            listadapterwrapper = (ListAdapterWrapper)((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter();
        } else
        {
            listadapterwrapper = (ListAdapterWrapper)listView.getAdapter();
        }
        if (listView != null && listadapterwrapper != null)
        {
            // Empties the adapter's item list and redraws it; onResume later reloads the data
            // through loadQueueByName.
            listadapterwrapper.getItems().clear();
            listadapterwrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Each resume reloads the queue, refilling what onPause cleared.
        loadQueueByName();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        bundle.putString("QueueName", queueName);
        bundle.putString("detailTitle", detailTitle);
    }

    @Override
    public void onStartLoad()
    {
        listView.setLongClickable(false);
        if (queueName.equals(SourceIds.remoteLocalId));
        // The back button's click listener is ShowDialogClickListener.
        contentView.findViewById(R.id.vback).setOnClickListener(new ShowDialogClickListener(this));
    }

    /**
     * The list update is posted to the handler, so it runs later on the handler's thread, not
     * inside the caller.
     */
    public void setQueueData(String s, List<AlbumInfo> list)
    {
        handler.post(new AlbumListUpdater(this, list, s));
    }

    public void setQueueName(String s)
    {
        queueName = s;
    }

    /**
     * refreshContent sets the empty state, icon and header image before a new adapter over the
     * current queue replaces the old one. Before onContentReady runs, this does nothing.
     */
    public void showSongInPlaylist()
    {
        if (listView != null)
        {
            refreshContent();
            listView.setAdapter(createListAdapter());
        }
    }

    /**
     * Shows the please-wait message and queues DismissLoadingRunnable 10 seconds later as a
     * timeout. It then asks the service for the key mapping, with QueueBrowseCallback handling the
     * reply.
     */
    void appendToNowPlaying()
    {
        WAApplication.instance.showMessageOnUiThread(getActivity(), true, getResources().getString(R.string.pleasewait));
        handler.postDelayed(new DismissLoadingRunnable(this), 10000L);
        if (WAApplication.instance.getServiceListener() != null)
        {
            WAApplication.instance.getServiceListener().getKeyMapping(new QueueBrowseCallback(this));
        }
    }

    @Override
    public void collectSong()
    {
        super.collectSong();
        ListAdapterWrapper listadapterwrapper;
        if (listView.getAdapter() instanceof HeaderViewListAdapter)
        {
            listadapterwrapper = (ListAdapterWrapper)((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter();
        } else
        {
            listadapterwrapper = (ListAdapterWrapper)listView.getAdapter();
        }
        // After the superclass handles the collect action, the song at the dialog's position is
        // removed from the dialog's song list. The empty state is then recomputed and the adapter
        // redrawn.
        optionsDialog.songs.remove(optionsDialog.position);
        refreshContent();
        listadapterwrapper.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data)
    {
        super.update(observable, data);
        if (data instanceof MenuEvent)
        {
            MenuEvent event = (MenuEvent)data;
            if (event.getType() == MenuEventType.TYPE_FRAGMENT_HIDE)
            {
                // When a fragment-hide menu event arrives, the empty-state refresh is posted to
                // the handler instead of running inside the observer callback.
                handler.post(new RefreshEmptyStateRunnable(this));
            }
        }
    }
}
