/*
 * Drives the playback-control screen for whichever device is selected in WAApplication, reading
 * that device's DeviceState and pushing it into views found in the inflated layout. onCreateView
 * must run bindViews before anything touches a view, since most update methods dereference the
 * bound fields without null checks. onResume registers the status receiver and calls refreshAll,
 * which redraws every control from the current state. onPause undoes the registration. Cover
 * bitmaps arrive through the Observer callback and are blurred on the caller's thread, then handed
 * to the shared Handler. Listener and callback objects built in the constructor hold this fragment
 * and call back into it.
 */
package com.galsaza.view.handlers;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nie.showbox.R;
import com.views.view.images.ImageScaler;
import com.views.view.images.roundimage.RotateFrameLayout;
import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DoubanAlbumInfo;
import com.galsaza.device.DeviceState;
import com.galsaza.device.TimeUtil;
import com.galsaza.event.UpdateEvent;
import com.galsaza.event.UpdateNotifier;
import com.galsaza.event.UpdateType;
import com.galsaza.command.AlbumDao;
import com.galsaza.cover.loader.CoverImageLoader;
import com.galsaza.cover.loader.MusicRequest;
import com.galsaza.douban.api.ActionSender;
import com.galsaza.utils.VolumeUtils;
import com.galsaza.utils.DeviceListUtils;
import com.galsaza.utils.DeviceInfo;
import com.galsaza.view.popup.CurrentQueueWindow;

import java.util.Observable;
import java.util.Observer;

public class PlayControlFragment extends Fragment implements Observer {
    /**
     * Created in onCreate and dismissed in onPause whenever it is still showing, so it never
     * outlives the visible screen.
     */
    CurrentQueueWindow dialog;
    RoundImageView coverImage;
    RotateFrameLayout rotateFrame;
    ImageView shadowView;
    Button backButton;
    TextView titleText;
    ImageView sourceIcon;
    TextView timeTickText;
    TextView totalTimeText;
    SeekBar timeSeekBar;
    ImageView modeButton;
    ImageView moreButton;
    ImageView prevButton;
    ImageView nextButton;
    ImageView playButton;
    TextView albumText;
    TextView songNameText;
    TextView singerText;
    SeekBar volumeSeekBar;
    ImageView channelBar;
    ImageView volumeBar;
    LinearLayout moreBar;
    ImageView keepButton;
    ImageView songListButton;
    AlbumDao favoriteManager;
    LinearLayout volumeBox;
    RelativeLayout headerLayout;
    /**
     * Timestamp in milliseconds read by updateTimeSeeker; until more than 6000 ms have passed
     * since it, the progress bar is not moved by incoming tick times.
     */
    long lastSeekTime;
    RelativeLayout coverBox;
    View rootView;
    /**
     * Bound to the looper of the thread that constructs the fragment; cover updates and the
     * 30-second loading timeouts of likeSong and unlikeSong are posted here.
     */
    Handler handler = new Handler();
    BroadcastReceiver statusReceiver;
    int tickCount;
    /**
     * Count of coming updateTimeSeeker calls that must leave the progress bar alone; each call
     * decrements it by one, so a value of 2 skips the next two progress updates.
     */
    volatile int skipTickCount;
    /**
     * Keeps registerReceiver and unregisterReceiver paired across onResume and onPause, so the
     * receiver is never registered twice or unregistered while not registered.
     */
    boolean receiverRegistered;
    View.OnTouchListener seekTouchListener;
    SeekBar.OnSeekBarChangeListener volumeSeekListener;
    /**
     * When false, updateTimeSeeker still refreshes the time texts but never moves the progress
     * bar; it is changed only through accessSetUpdateTickTime.
     */
    private boolean updateTickTime;
    SeekBar.OnSeekBarChangeListener timeSeekListener;
    View.OnClickListener clickListener;
    /**
     * True while the header is shifted up by the volume box height and the volume box is visible;
     * toggleHeader flips it and hideHeader clears it.
     */
    boolean headerShown;

    /**
     * Each listener and the receiver get a reference to this fragment at construction, so they
     * exist before any view is bound and are attached later in setListeners and onResume.
     */
    public PlayControlFragment() {
        receiverRegistered = false;
        seekTouchListener = new SeekTouchListener(this);
        volumeSeekListener = new VolumeSeekListener(this);
        updateTickTime = true;
        lastSeekTime = 0;
        timeSeekListener = new ProgressSeekListener(this);
        clickListener = new ControlClickListener(this);
        headerShown = false;
        statusReceiver = new StatusReceiver(this);
        tickCount = 0;
        skipTickCount = 0;
    }

    /**
     * The blurred bitmap may be null when blurring failed or no cover was given; the posted
     * updater receives both bitmaps as they are.
     */
    private void postCoverImage(Bitmap cover, Bitmap blurimage) {
        if (handler != null) {
            handler.post(new BlurCoverUpdater(this, blurimage, cover));
        }
    }

    /**
     * Sets the enabled state of the mode, prev, next, play and keep buttons in two passes: first
     * by play medium, then by track source name, where the second pass overrides the first. For
     * example, medium SONGLIST-NETWORK with a source containing Douban first enables all five
     * buttons in the final else branch, then the source pass disables prev and mode. A null state
     * only logs and returns.
     */
    private void updateControlStates(DeviceState state) {
        if (state == null) {
            Log.e("vfrag", "deviceInfoExt==>null ");
            return;
        }
        // Media not matched by any branch below leave every button in whatever state it already
        // had.
        String type = state.getPlayMedium();
        if (type.equals("AIRPLAY")) {
            modeButton.setEnabled(false);
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            playButton.setEnabled(true);
            keepButton.setEnabled(false);
        } else if (type.equals("SONGLIST-LOCAL")) {
            modeButton.setEnabled(true);
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            playButton.setEnabled(true);
            // A USB disk queue cannot be kept as a favourite, so only the keep button differs from
            // the other local-list case.
            if (org.teleal.cling.support.playlist.source.QueueUtils.isUsbDiskQueue(state.getTrackSource())) {
                keepButton.setEnabled(false);
            } else {
                keepButton.setEnabled(true);
            }
        } else if (type.equals("SONGLIST-NETWORK") || type.equals("STATION-NETWORK")) {
            String source = state.getTrackSource();
            // TuneIn is tested before the STATION-NETWORK case, and both branches give the same
            // button states.
            if (org.teleal.cling.support.playlist.source.QueueUtils.isTuneIn(source)) {
                modeButton.setEnabled(false);
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
                playButton.setEnabled(true);
                keepButton.setEnabled(true);
            } else if (type.equals("STATION-NETWORK")) {
                modeButton.setEnabled(false);
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
                playButton.setEnabled(true);
                keepButton.setEnabled(true);
            } else if (source.contains("Ximalaya")) {
                modeButton.setEnabled(true);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playButton.setEnabled(true);
                keepButton.setEnabled(false);
            } else {
                modeButton.setEnabled(true);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playButton.setEnabled(true);
                keepButton.setEnabled(true);
                if (!org.teleal.cling.support.playlist.source.QueueUtils.isRemoteLocal(source) && !org.teleal.cling.support.playlist.source.QueueUtils.isRemoteLocalName(source)
                        && org.teleal.cling.support.playlist.source.QueueUtils.isLocalSource(source)) {
                }
            }
        } else if (type.equals("THIRD-DLNA")) {
            modeButton.setEnabled(false);
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
            playButton.setEnabled(true);
            keepButton.setEnabled(false);
        } else if (type.equals("LINE-IN") || type.equals("BLUETOOTH") || type.equals("OPTICAL")) {
            modeButton.setEnabled(false);
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
            playButton.setEnabled(false);
            keepButton.setEnabled(false);
        } else if (type.trim().toUpperCase().equals("SPOTIFY")) {
            modeButton.setEnabled(false);
            keepButton.setEnabled(false);
        }
        // This source-name pass runs only when the source icon view is bound and the source is
        // non-null, and it overrides the medium-based states above.
        String source = state.getTrackSource();
        if (sourceIcon != null && source != null) {
            if (source.contains("Douban")) {
                prevButton.setEnabled(false);
                modeButton.setEnabled(false);
                nextButton.setEnabled(true);
                keepButton.setEnabled(true);
            } else if (source.contains("Pandora")) {
                prevButton.setEnabled(false);
                nextButton.setEnabled(true);
                modeButton.setEnabled(false);
                keepButton.setEnabled(false);
            } else if (source.contains("TuneIn")) {
                modeButton.setEnabled(false);
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
                playButton.setEnabled(true);
                keepButton.setEnabled(true);
            }
        }
        // These icons choose their drawable from isEnabled, so they must be refreshed after the
        // enabled flags are final.
        updatePrevIcon();
        updateNextIcon();
        updatePlayModeIcon(state);
    }

    /**
     * Shows a wait message, schedules HideLoadingRunnable 30000 ms later, then sends a like_song
     * action for songId2 with FavoriteCallback handling the reply.
     */
    private void likeSong(DoubanAlbumInfo doubanAlbumInfo) {
        ActionSender actionSender = new ActionSender();
        WAApplication.instance.showMessageOnUiThread(getActivity(), true,
                getActivity().getString(R.string.pleasewait));
        handler.postDelayed(new HideLoadingRunnable(this), 30000);
        actionSender.sendAction("like_song", doubanAlbumInfo.songId2, new FavoriteCallback(this));
    }

    /**
     * Mirrors likeSong with an unlike_song action, but the 30000 ms timeout uses
     * DismissDialogRunnable and the reply goes to UnfavoriteCallback.
     */
    private void unlikeSong(DoubanAlbumInfo doubanAlbumInfo) {
        ActionSender actionSender = new ActionSender();
        WAApplication.instance.showMessageOnUiThread(getActivity(), true,
                getActivity().getString(R.string.pleasewait));
        handler.postDelayed(new DismissDialogRunnable(this), 30000);
        actionSender.sendAction("unlike_song", doubanAlbumInfo.songId2, new UnfavoriteCallback(this));
    }

    /**
     * Starts from the DLNA icon and keeps it when the icon view is unbound, the source is null, or
     * the source contains the remote-local id, USBDiskQueue or MyFavouriteQueue. Otherwise the
     * first matching substring picks the icon, so a name containing both TuneIn and Douban gets
     * the TuneIn icon. A blank source falls back to the play medium; for example, a source of ""
     * with medium BLUETOOTH gives the bt icon.
     */
    private int getSourceIcon(DeviceState state) {
        int icon = R.drawable.icon_source_type_dlna;
        String sourceName = state.getTrackSource();
        if (sourceIcon == null || sourceName == null) {
            return icon;
        }
        if (!sourceName.contains(org.teleal.cling.support.playlist.source.SourceIds.remoteLocalId) && !sourceName.contains("USBDiskQueue")
                && !sourceName.contains("MyFavouriteQueue")) {
            if (sourceName.contains(org.teleal.cling.support.playlist.source.SourceIds.localSourceName)) {
                icon = R.drawable.icon_source_type_ttpod;
            } else if (sourceName.contains(org.teleal.cling.support.playlist.source.SourceIds.ttpodSearchId)) {
                icon = R.drawable.icon_source_type_ttpod;
            } else if (sourceName.contains("TuneIn")) {
                icon = R.drawable.icon_source_type_itune;
            } else if (sourceName.contains("Douban")) {
                icon = R.drawable.icon_source_type_douban;
            } else if (sourceName.contains("Pandora")) {
                icon = R.drawable.icon_source_type_pandora;
            } else if (sourceName.contains("Ximalaya")) {
                icon = R.drawable.icon_source_type_ximalaya;
            } else if (sourceName.trim().length() == 0) {
                if (state.getPlayMedium().equals("AIRPLAY")) {
                    icon = R.drawable.icon_source_type_airplay;
                } else if (state.getPlayMedium().equals("BLUETOOTH")) {
                    icon = R.drawable.icon_source_type_bt;
                } else if (state.getPlayMedium().equals("LINE-IN")) {
                    icon = R.drawable.icon_source_type_line_in;
                } else if (state.getPlayMedium().equals("EXTERNAL_USB")) {
                    icon = R.drawable.icon_source_type_usb;
                } else if (state.getPlayMedium().equals("OPTICAL")) {
                    icon = R.drawable.icon_source_type_optical;
                } else if (state.getPlayMedium().toUpperCase().equals("UDISK")) {
                    icon = R.drawable.icon_source_type_usb;
                } else if (state.getPlayMedium().toUpperCase().equals("SPOTIFY")) {
                    icon = R.drawable.icon_source_type_spotify;
                }
            }
        }
        System.out.println("tracksource:" + state.getPlayMedium());
        return icon;
    }

    /**
     * Tells the state the track changed, syncs the cover rotation with play status, and asks
     * CoverImageLoader for the current album's cover; the only cover path into this fragment is a
     * TYPE_UPDATE_COVER event handled in update.
     */
    final void refreshTrack(DeviceState state) {
        state.onTrackChanged();
        updateRotation();
        CoverImageLoader.getInstance().requestBitmap(new MusicRequest(state.currentAlbum));
    }

    /**
     * Each text view is checked for null on its own, so a partly bound layout updates only what
     * exists.
     */
    final void updateTrackInfo(DeviceState state) {
        if (songNameText != null) {
            songNameText.setText(state.currentAlbum.title);
        }
        String sourceID = state.getTrackSource();
        String artist = state.currentAlbum.artist;
        // For TuneIn sources under a Chinese locale, the artist text is replaced by the localized
        // title_tune string.
        if (org.teleal.cling.support.playlist.source.QueueUtils.isTuneIn(sourceID) && DeviceInfo.isChineseLocale()) {
            artist = getString(R.string.title_tune);
        }
        if (singerText != null) {
            singerText.setText(artist);
        }
        if (albumText != null) {
            albumText.setText(state.currentAlbum.album);
        }
    }

    /**
     * Does nothing when no device is selected. Otherwise updateControlStates runs first because
     * the icon updates that follow read the enabled flags it sets.
     */
    final void refreshAll() {
        getActivity();
        DeviceState state = getCurrentDevice();
        if (state != null) {
            updateControlStates(state);
            updateTitle();
            onSourceChanged(state);
            updateVolume(state);
            setPlayMode(state.getChannel());
            updateTrackInfo(state);
            refreshTrack(state);
            updateSourceIcon(state);
            updateTimeSeeker(state);
            updatePlayStatusIcon(state.getPlayStatus());
            updatePlayModeIcon(state);
            updateFavoriteIcon(state);
            resetControls();
            updateRotation();
        }
    }

    /**
     * Play modes 0, 1 and 2 map to the looplist, loopsingle and shuffle drawables. Enabled buttons
     * get the select_ drawable and disabled ones the _pressed drawable. Any other mode resets the
     * state's mode to 0 without changing the icon.
     */
    final void updatePlayModeIcon(DeviceState state) {
        if (modeButton != null) {
            switch (state.getPlayMode()) {
                case 0:
                    if (modeButton.isEnabled()) {
                        modeButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtlooplist);
                        return;
                    } else {
                        modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtlooplist_pressed);
                        return;
                    }
                case 1:
                    if (modeButton.isEnabled()) {
                        modeButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtloopsingle);
                        return;
                    } else {
                        modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtloopsingle_pressed);
                        return;
                    }
                case 2:
                    if (modeButton.isEnabled()) {
                        modeButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtshuffle);
                        return;
                    } else {
                        modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtshuffle_pressed);
                        return;
                    }
                default:
                    state.setPlayMode(0);
                    return;
            }
        }
    }

    /**
     * Showing the header sets topMargin to minus the volume box height and bottomMargin to its
     * negation. For a 120 px box this gives -120 and 120, which shifts the header up by the box
     * height while the box becomes visible. Hiding sets both margins to 0.
     */
    final void toggleHeader() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        if (headerShown) {
            lp.topMargin = 0;
            // bottomMargin is derived from the topMargin just assigned, so these two assignments
            // must stay in this order.
            lp.bottomMargin = -lp.topMargin;
            volumeBox.setVisibility(View.INVISIBLE);
        } else {
            // getHeight is 0 until the volume box has been laid out, and in that case the header
            // does not move.
            lp.topMargin = -volumeBox.getHeight();
            lp.bottomMargin = -lp.topMargin;
            volumeBox.setVisibility(View.VISIBLE);
        }
        headerLayout.setLayoutParams(lp);
        headerShown = !headerShown;
    }

    /**
     * Volume is written straight into the seek bar, so the state's volume must already be in the
     * bar's 0..max range.
     */
    final void updateVolume(DeviceState state) {
        if (volumeSeekBar != null) {
            volumeSeekBar.setProgress(state.getVolume());
        }
    }

    /**
     * Unlike toggleHeader, this acts only when the header is shown, so calling it repeatedly is
     * harmless.
     */
    final void hideHeader() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        if (headerShown) {
            lp.topMargin = 0;
            lp.bottomMargin = -lp.topMargin;
            headerLayout.setLayoutParams(lp);
            headerShown = false;
            volumeBox.setVisibility(View.INVISIBLE);
        }
    }

    final void updateSourceIcon(DeviceState state) {
        if (sourceIcon != null) {
            sourceIcon.setImageResource(getSourceIcon(state));
        }
    }

    /**
     * Douban sources cast currentAlbum to DoubanAlbumInfo and read songLike: "1" shows the filled
     * icon, "0" the empty one, and any other value leaves the icon unchanged. For other sources,
     * the device name is copied into the current album before the lookup, and TuneIn sources are
     * looked up among stations instead of favourites. A disabled keep button always shows the none
     * icon, so updateControlStates must run first.
     */
    final void updateFavoriteIcon(DeviceState state) {
        String source = state.getTrackSource();
        if (org.teleal.cling.support.playlist.source.QueueUtils.isDouban(source)) {
            DoubanAlbumInfo song = (DoubanAlbumInfo) state.currentAlbum;
            if (keepButton.isEnabled()) {
                String like = song.songLike;
                if (like.trim().equals("1")) {
                    keepButton.setImageResource(R.drawable.icon_favorite_p);
                } else if (like.trim().equals("0")) {
                    keepButton.setImageResource(R.drawable.icon_favorite_f);
                }
            } else {
                keepButton.setImageResource(R.drawable.icon_favorite_none);
            }
        } else {
            String deviceName = state.getDeviceName();
            AlbumInfo album = state.currentAlbum;
            album.deviceName = deviceName;
            boolean existed;
            if (org.teleal.cling.support.playlist.source.QueueUtils.isTuneIn(source)) {
                existed = favoriteManager.existsInStations(album);
            } else {
                existed = favoriteManager.existsInFavorites(album);
            }
            if (keepButton.isEnabled()) {
                if (existed) {
                    keepButton.setImageResource(R.drawable.icon_favorite_p);
                } else {
                    keepButton.setImageResource(R.drawable.icon_favorite_f);
                }
            } else {
                keepButton.setImageResource(R.drawable.icon_favorite_none);
            }
        }
    }

    /**
     * False when no device is selected; otherwise true only for the exact status string PLAYING.
     */
    private boolean isPlaying() {
        DeviceItem dev = WAApplication.instance.selectedDevice;
        if (dev != null) {
            return dev.playerStatus.getPlayStatus().equals("PLAYING");
        }
        return false;
    }

    private void updatePrevIcon() {
        if (prevButton.isEnabled()) {
            prevButton.setImageResource(R.drawable.select_icon_playtrl_cvtprev);
        } else {
            prevButton.setImageResource(R.drawable.icon_playtrl_cvtprev_pressed);
        }
    }

    final void onSourceChanged(DeviceState state) {
    }

    private void updateNextIcon() {
        if (nextButton.isEnabled()) {
            nextButton.setImageResource(R.drawable.select_icon_playtrl_cvtnext);
        } else {
            nextButton.setImageResource(R.drawable.icon_playtrl_cvtnext_pressed);
        }
    }

    /**
     * Returns whatever QueueUtils.isLocalSource says about the current track source.
     */
    private boolean isNetworkSource(DeviceState state) {
        String sourceName = state.getTrackSource();
        return org.teleal.cling.support.playlist.source.QueueUtils.isLocalSource(sourceName);
    }

    private void resetControls() {
    }

    /**
     * Saves the current album through DeviceListUtils only when its device name is non-blank and
     * its source type equals one of the three listed source ids.
     */
    final void cacheTrackCover(DeviceState state) {
        if (state.currentAlbum.deviceName.trim().length() > 0) {
            if (state.currentAlbum.getSourceType().equals(org.teleal.cling.support.playlist.source.SourceIds.remoteLocalId)
                    || state.currentAlbum.getSourceType().equals(org.teleal.cling.support.playlist.source.SourceIds.ttpodSearchId)
                    || state.currentAlbum.getSourceType().equals(org.teleal.cling.support.playlist.source.SourceIds.localSourceName)) {
                DeviceListUtils.saveDevice(state.currentAlbum);
            }
        }
    }

    /**
     * Falls back from router alias to device name, then to UNKNOWN when both are blank; with no
     * selected device the title is emptied.
     */
    final void updateTitle() {
        if (titleText != null) {
            if (WAApplication.instance.selectedDevice != null) {
                String name = WAApplication.instance.selectedDevice.routerAlias;
                if (name.trim().length() == 0) {
                    name = WAApplication.instance.selectedDevice.deviceName;
                    if (name.trim().length() == 0) {
                        titleText.setText("UNKNOWN");
                    } else {
                        titleText.setText(name);
                    }
                } else {
                    titleText.setText(name);
                }
            } else {
                titleText.setText("");
            }
        }
    }

    /**
     * Returns null when no device is selected, and callers such as refreshAll treat that as
     * nothing to show.
     */
    final DeviceState getCurrentDevice() {
        DeviceItem dev = WAApplication.instance.selectedDevice;
        return dev != null ? dev.playerStatus : null;
    }

    /**
     * The inner circle radius is used for both width and height, so a radius of 150 scales the
     * cover to 150 by 150 before a blur of strength 7. Any Throwable from scaling or blurring is
     * swallowed and null is returned, as it is for a null cover or an unbound view. The parameter
     * shadows the view field, which is reached through this.
     */
    Bitmap roundCover(Bitmap coverImage) {
        Bitmap blurred = null;
        if (coverImage != null && this.coverImage != null) {
            try {
                int radius = this.coverImage.getInnerCircleRadius();
                coverImage = Bitmap.createScaledBitmap(coverImage, radius, radius, true);
                blurred = ImageScaler.blur(coverImage, 7, false);
            } catch (Throwable th) {
            }
        }
        return blurred;
    }

    /**
     * Requires rootView to be inflated, which onCreateView guarantees. The title is set from the
     * router alias without the fallbacks that updateTitle applies later. The channel bar starts
     * hidden and the volume bar visible, and the round cover view comes from inside the rotate
     * frame rather than from the layout.
     */
    public void bindViews() {
        sourceIcon = ((ImageView) rootView.findViewById(R.id.vsource));
        shadowView = ((ImageView) rootView.findViewById(R.id.vshadow));
        moreBar = ((LinearLayout) rootView.findViewById(R.id.vmorebar));
        backButton = ((Button) rootView.findViewById(R.id.vback));
        titleText = ((TextView) rootView.findViewById(R.id.vtitle));
        if (WAApplication.instance.selectedDevice != null) {
            titleText.setText(WAApplication.instance.selectedDevice.routerAlias);
        } else {
            titleText.setText("");
        }
        timeTickText = ((TextView) rootView.findViewById(R.id.vsong_timetick));
        totalTimeText = ((TextView) rootView.findViewById(R.id.vsong_timetotal));
        timeSeekBar = ((SeekBar) rootView.findViewById(R.id.vseek_time));
        modeButton = ((ImageView) rootView.findViewById(R.id.vsong_mode));
        prevButton = ((ImageView) rootView.findViewById(R.id.vsong_prev));
        playButton = ((ImageView) rootView.findViewById(R.id.vsong_play));
        nextButton = ((ImageView) rootView.findViewById(R.id.vsong_next));
        moreButton = ((ImageView) rootView.findViewById(R.id.vsong_more));
        headerLayout = ((RelativeLayout) rootView.findViewById(R.id.vheader));
        singerText = ((TextView) rootView.findViewById(R.id.vsinger_name));
        songNameText = ((TextView) rootView.findViewById(R.id.vsong_name));
        volumeBox = ((LinearLayout) rootView.findViewById(R.id.vvolbox));
        volumeSeekBar = ((SeekBar) rootView.findViewById(R.id.vseek_vol));
        albumText = ((TextView) rootView.findViewById(R.id.vsong_album));
        volumeBar = ((ImageView) rootView.findViewById(R.id.vvolume_bar));
        channelBar = ((ImageView) rootView.findViewById(R.id.vchannel_bar));
        keepButton = ((ImageView) rootView.findViewById(R.id.vkeep));
        songListButton = ((ImageView) rootView.findViewById(R.id.vsong_list));
        channelBar.setVisibility(View.GONE);
        volumeBar.setVisibility(View.VISIBLE);
        coverBox = ((RelativeLayout) rootView.findViewById(R.id.vsong_cover_box));

        rotateFrame = (RotateFrameLayout) rootView.findViewById(R.id.vrotate_frame);
        coverImage = rotateFrame.getRoundImageView();
        coverImage.setImageResource(R.drawable.icon_cover_circle_fg);
    }

    /**
     * Must run after bindViews because every view field is dereferenced without a null check. One
     * click listener serves all buttons, and both seek bars share seekTouchListener.
     */
    public void setListeners() {
        moreButton.setOnClickListener(clickListener);
        modeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        prevButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        moreBar.setOnClickListener(clickListener);
        headerLayout.setOnClickListener(clickListener);
        channelBar.setOnClickListener(clickListener);
        songListButton.setOnClickListener(clickListener);
        keepButton.setOnClickListener(clickListener);
        timeSeekBar.setOnSeekBarChangeListener(timeSeekListener);
        volumeSeekBar.setOnSeekBarChangeListener(volumeSeekListener);
        rootView.setOnTouchListener(new ControlBarTouchListener(this));
        timeSeekBar.setOnTouchListener(seekTouchListener);
        volumeSeekBar.setOnTouchListener(seekTouchListener);
    }

    public void initData() {
    }

    /**
     * Cycles the mode 0 to 2, 2 to 1 and 1 to 0; for example, a current mode of 1 becomes 0 and
     * the button shows the looplist icon. An unknown mode is sent and stored unchanged. The new
     * mode goes to the service listener before it is written to the local state.
     */
    synchronized void switchPlayMode() {
        DeviceItem device = WAApplication.instance.selectedDevice;
        if (device != null) {
            DeviceState status = device.playerStatus;
            int mode = status.getPlayMode();
            switch (mode) {
                case 0:
                    mode = 2;
                    modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtshuffle);
                    break;
                case 1:
                    mode = 0;
                    modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtlooplist);
                    break;
                case 2:
                    mode = 1;
                    modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtloopsingle);
                    break;
                default:
                    break;
            }
            WAApplication.instance.getServiceListener().setQueueLoopMode(mode);
            status.setPlayMode(mode);
        }
    }

    /**
     * Changes the rotate frame only when its current flag differs from the play status, so
     * repeated calls make no redundant updates.
     */
    public void updateRotation() {
        if (isPlaying()) {
            if (rotateFrame != null && !rotateFrame.isEnableRotate()) {
                rotateFrame.setEnableRotate(true);
            }
        } else if (rotateFrame != null && rotateFrame.isEnableRotate()) {
            rotateFrame.setEnableRotate(false);
        }
    }

    @Deprecated
    private void setPlayMode(int mode) {

    }

    /**
     * The observer registered here is removed in onDestroy, so cover events reach this fragment
     * for its whole lifetime, even while its view is destroyed. favoriteManager and dialog are
     * created here, before any view callback can use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VolumeUtils.useMediaVolume(getActivity());
        UpdateNotifier.getInstance().addObserver(this);
        Log.e("vfrag", " oncreate " + getClass().getSimpleName());
        favoriteManager = new AlbumDao();
        dialog = new CurrentQueueWindow(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("vfrag", " onCreateView " + getClass().getSimpleName() + "==>" + rootView);
        // The inflated view is kept across view recreation. It is detached from its old parent
        // first if it still has one, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_play_control, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Views are looked up again and listeners reattached on every call, even when the root
        // view is reused.
        bindViews();
        setListeners();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Removing the observer here is the counterpart of the registration in onCreate; without
        // it the notifier would keep calling a destroyed fragment.
        super.onDestroy();
        Log.e("vfrag", " onDestroy " + getClass().getSimpleName());
        UpdateNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("vfrag", " onPause " + getClass().getSimpleName());
        // The guard matters because unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(statusReceiver);
            receiverRegistered = false;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("vfrag", " onResume " + getClass().getSimpleName());
        // Action strings are matched exactly, so the trailing and doubled spaces are part of the
        // actions being listened for.
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("play medium update ");
            intentFilter.addAction("volume update ");
            intentFilter.addAction("album info update ");
            intentFilter.addAction("album cover update ");
            intentFilter.addAction("tracksource update ");
            intentFilter.addAction("total time update ");
            intentFilter.addAction("tick time update ");
            intentFilter.addAction("play status update");
            intentFilter.addAction("play mode update ");
            intentFilter.addAction("channel update ");
            intentFilter.addAction("alias   update");
            intentFilter.addAction("all status   update");
            intentFilter.addAction("mute update ");
            intentFilter.addAction("play controller volume bar hide");
            getActivity().registerReceiver(statusReceiver, intentFilter);
            receiverRegistered = true;
        }
        // The receiver heard nothing while paused, so the whole screen is redrawn from the current
        // state on every resume.
        refreshAll();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (headerLayout == null) {
            return;
        }
        if (isVisibleToUser) {
            refreshAll();
        } else if (rotateFrame != null) {
            rotateFrame.setEnableRotate(false);
        }
        hideHeader();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data != null && (data instanceof UpdateEvent)) {
            UpdateEvent update = (UpdateEvent) data;
            UpdateType type = update.getType();
            if (type.equals(UpdateType.TYPE_UPDATE_ALBUMINFO)) {

            } else if (type.equals(UpdateType.TYPE_UPDATE_CHANNEL)) {

            } else if (type.equals(UpdateType.TYPE_UPDATE_COVER)) {
                onCoverLoaded(update.getData());
            } else if (type.equals(UpdateType.TYPE_UPDATE_PLAYMODE)) {

            } else if (type.equals(UpdateType.TYPE_UPDATE_PLAYSTATUS)) {

            } else if (type.equals(UpdateType.TYPE_UPDATE_SEEKTIME)) {

            } else if (type.equals(UpdateType.TYPE_UPDATE_VOLUME)) {

            }
        }
    }

    /**
     * The unblurred cover is posted at once through CoverUpdater, then the blur is computed on the
     * calling thread. If blurring throws, the cover is posted again with a null blur and the
     * method returns. A null cover posts null for both bitmaps.
     */
    private void onCoverLoaded(Object data) {
        Log.v("ImageCoverLoader", "cover load  ok...." + data);

        Bitmap blurred = null;
        Bitmap cover = (Bitmap) data;
        handler.post(new CoverUpdater(this, cover));
        if (cover != null && coverImage != null) {
            try {
                int width = coverImage.getInnerCircleRadius();
                blurred = ImageScaler.blur(Bitmap.createScaledBitmap(cover, width, width, true), 7, false);
            } catch (Throwable th) {
                postCoverImage(cover, null);
                return;
            }
        }
        postCoverImage(cover, blurred);
    }

    /**
     * STOPPED and PAUSED_PLAYBACK share the paused drawable and stop rotation, while PLAYING shows
     * the play drawable and starts it. Any other status string leaves the button and the rotation
     * unchanged. The drawable variant depends on whether the button is enabled.
     */
    private void updatePlayStatusIcon(String playStatus) {
        if (playButton != null && playStatus != null) {
            if (playStatus.equals("STOPPED")) {
                if (playButton.isEnabled()) {
                    playButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtpaused);
                } else {
                    playButton.setBackgroundResource(R.drawable.icon_playtrl_cvtpaused_pressed);
                }
                if (rotateFrame != null) {
                    rotateFrame.setEnableRotate(false);
                }
            } else if (playStatus.equals("PLAYING")) {
                if (playButton.isEnabled()) {
                    playButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtplay);
                } else {
                    playButton.setBackgroundResource(R.drawable.icon_playtrl_cvtplay_pressed);
                }
                if (rotateFrame != null) {
                    rotateFrame.setEnableRotate(true);
                }
            } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                if (playButton.isEnabled()) {
                    playButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtpaused);
                } else {
                    playButton.setBackgroundResource(R.drawable.icon_playtrl_cvtpaused_pressed);
                }
                if (rotateFrame != null) {
                    rotateFrame.setEnableRotate(false);
                }
            }
        }
    }

    private void setUpdateTickTime(boolean value) {
        this.updateTickTime = value;
    }

    /**
     * Removes the album when it is already a favourite; otherwise tries to save it. When saving
     * returns false, only the collect_msc_disable message is shown and the icon stays as it was.
     */
    private void toggleLocalFavorite(AlbumInfo album) {
        if (favoriteManager.existsInFavorites(album)) {
            favoriteManager.removeFromFavorites(album);
            WAApplication.instance.showMessage(getActivity(), true, getString(R.string.collect_msc_none));
            keepButton.setImageResource(R.drawable.icon_favorite_f);
            return;
        }
        if (favoriteManager.saveToFavorites(album)) {
            WAApplication.instance.showMessage(getActivity(), true, getString(R.string.collect_msc_ok));
            keepButton.setImageResource(R.drawable.icon_favorite_p);
            return;
        }
        WAApplication.instance.showMessage(getActivity(), true, getString(R.string.collect_msc_disable));
    }

    /**
     * Same toggle as toggleLocalFavorite, but against the stations store, which updateFavoriteIcon
     * uses for TuneIn sources.
     */
    private void toggleRemoteFavorite(AlbumInfo album) {
        if (favoriteManager.existsInStations(album)) {
            favoriteManager.removeFromStations(album);
            WAApplication.instance.showMessage(getActivity(), true, getString(R.string.collect_msc_none));
            keepButton.setImageResource(R.drawable.icon_favorite_f);
            return;
        }
        if (favoriteManager.saveToStations(album)) {
            WAApplication.instance.showMessage(getActivity(), true, getString(R.string.collect_msc_ok));
            keepButton.setImageResource(R.drawable.icon_favorite_p);
            return;
        }
        WAApplication.instance.showMessage(getActivity(), true, getString(R.string.collect_msc_disable));
    }


    /**
     * Uses getTickTime as the current position and getTrackPosition as the total. Equal values
     * zero both, and a tick past the total resets the tick while the duration stays 0. For
     * example, tick 30 with total 200 gives a max of 200 and texts for 200 and 30. The time texts
     * always refresh, but the progress bar moves only when no skips remain, updateTickTime is true
     * and more than 6000 ms have passed since lastSeekTime.
     */
    private void updateTimeSeeker(DeviceState state) {
        long duration = 0;
        if (totalTimeText != null && timeTickText != null && timeSeekBar != null) {
            long tickTime = state.getTickTime();
            long totalTime = state.getTrackPosition();
            if (tickTime == totalTime) {
                totalTime = 0;
                tickTime = 0;
            }
            if (tickTime > totalTime) {
                tickTime = 0;
            } else {
                duration = totalTime;
            }
            totalTimeText.setText(TimeUtil.formatMinSec(duration));
            // The bar's max and progress share the unit of the state's times, and a max of 0 is
            // set whenever the times were inconsistent.
            timeSeekBar.setMax((int) duration);
            timeTickText.setText(TimeUtil.formatHms(tickTime));
            updateTitle();
            // The skip is taken after the texts are updated, so only the progress bar holds still
            // during skipped ticks.
            if (skipTickCount > 0) {
                skipTickCount = skipTickCount - 1;
                return;
            }
            long tickSeekTime = System.currentTimeMillis() - lastSeekTime;
            Log.v("vtimeseeker", "shouldUpdateTickTime : " + updateTickTime + " , timeSeekEnd= " + tickSeekTime + " :time:" + tickTime);
            if (!updateTickTime || tickSeekTime <= 6000) {
                return;
            }
            // The progress is moved only when it is not ahead of the tick or is ahead by more than
            // 2. With tick 30, a progress of 31 or 32 is kept, while 29 or 40 is set to 30.
            int delta = (int) (timeSeekBar.getProgress() - tickTime);
            if (delta <= 0 || delta > 2) {
                timeSeekBar.setProgress((int) tickTime);
            }
        }
    }

    /**
     * Shows the channel (0 stereo, 1 left, 2 right) on the channel bar, with the same icons as
     * the device list.
     */
    static void updateChannelBar(PlayControlFragment fragment, int channel) {
        // Any channel other than 1 or 2, such as 3 or -1, also gets the channel0 icon.
        if (fragment.channelBar != null) {
            fragment.channelBar.setImageResource(channel == 1 ? R.drawable.ic_sortview_channel1
                    : channel == 2 ? R.drawable.ic_sortview_channel2 : R.drawable.ic_sortview_channel0);
        }
    }

    // Entry points used by the listener and callback classes of this package.
    static void accessToggleLocalFavorite(PlayControlFragment fragment, AlbumInfo album) {
        fragment.toggleLocalFavorite(album);
    }

    static void accessUpdateControlStates(PlayControlFragment fragment, DeviceState state) {
        fragment.updateControlStates(state);
    }

    static void accessUnlikeSong(PlayControlFragment fragment, DoubanAlbumInfo doubanAlbumInfo) {
        fragment.unlikeSong(doubanAlbumInfo);
    }

    static void accessUpdatePlayStatusIcon(PlayControlFragment fragment, String playStatus) {
        fragment.updatePlayStatusIcon(playStatus);
    }

    static void accessSetUpdateTickTime(PlayControlFragment fragment, boolean value) {
        fragment.setUpdateTickTime(value);
    }

    static void accessToggleRemoteFavorite(PlayControlFragment fragment, AlbumInfo album) {
        fragment.toggleRemoteFavorite(album);
    }

    static void accessLikeSong(PlayControlFragment fragment, DoubanAlbumInfo doubanAlbumInfo) {
        fragment.likeSong(doubanAlbumInfo);
    }

    static void accessSetPlayMode(PlayControlFragment fragment, int mode) {
        fragment.setPlayMode(mode);
    }

    static void accessUpdateTimeSeeker(PlayControlFragment fragment, DeviceState state) {
        fragment.updateTimeSeeker(state);
    }
}
