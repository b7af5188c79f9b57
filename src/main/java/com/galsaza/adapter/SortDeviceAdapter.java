/*
 * Feeds a list view with speaker devices arranged into master and slave groups. Each DeviceItem's
 * pendSlave string ("master", "slave", "unkown", "end release"), its pendMask and the
 * application-wide offlineMode flag decide which sort routine runs and which row layout is used.
 * The next row's role decides the shape of each row's background. getDeviceList builds the ordered
 * list while holding the SlaveDeviceRegistry lock and appends three "end release" rows. setDevices
 * copies that list into the devices field, which getCount and getView read. Binding a row runs
 * click listeners, album-art loading, background and name, then updateDragUI for song info,
 * upgrade and battery icons.
 */
package com.galsaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nie.showbox.R;
import com.views.view.images.ImageScaler;
import com.views.view.images.roundimage.RoundImageView;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.firmware.VersionNormalizer;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceState;
import com.galsaza.service.DeviceCache;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.utils.DeviceInfo;
import com.galsaza.view.pagesmsccontent.DeviceChooserFragment;
import com.galsaza.view.popup.MessageDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

public class SortDeviceAdapter extends BaseListAdapter {
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that first loads this class.
     */
    static Handler handler = new Handler();

    static String emptyText = "";
    /**
     * Rows currently shown, indexed by list position. setDevices refills this same object rather
     * than replacing it, and getEndReleaseFirstView synchronizes on it while scanning.
     */
    List<DeviceItem> devices = new ArrayList<>();
    ImageLoader imageLoader;
    String separator = "";
    Context context;
    /**
     * Master uuids in the order the sort routines first met them, stored by setUuidOrder at the
     * end of each sort.
     */
    String[] uuidOrder;
    DeviceChooserFragment pageCallback;

    public SortDeviceAdapter(Context context, DeviceChooserFragment pageCallback) {
        this.context = context;
        this.pageCallback = pageCallback;
        this.imageLoader = new ImageLoader(context);
    }

    /**
     * Returns null when there is no source bitmap or no cover view. The target size comes from the
     * cover's measured size, then its laid-out size, then the source's own size, so a cover that
     * has not been laid out yet still gets a nonzero size.
     */
    Bitmap blurBitmap(SongItemHolder holder, Bitmap source) {
        Bitmap result = null;
        if (source != null) {
            ImageView cover = holder.coverImage;
            if (cover != null) {
                try {
                    int width = cover.getMeasuredWidth();
                    int height = cover.getMeasuredHeight();
                    if (width == 0) {
                        width = cover.getWidth();
                    }

                    if (height == 0) {
                        height = cover.getHeight();
                    }

                    if (width == 0) {
                        width = source.getWidth();
                    }

                    if (height == 0) {
                        height = source.getHeight();
                    }

                    // The source is first scaled to the target size so the crop below is taken in
                    // the cover's own pixels.
                    Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
                    // keep the central part of the scaled image
                    Bitmap cropped = Bitmap.createBitmap(scaled, width * 3 / 16, height * 3 / 16, width * 5 / 8, height * 5 / 8);
                    // Three passes at radius 12 are applied in turn, each pass blurring the
                    // previous result. If a later pass throws, the catch returns the last finished
                    // result.
                    result = ImageScaler.blur(cropped, 12, false);
                    result = ImageScaler.blur(result, 12, false);
                    result = ImageScaler.blur(result, 12, false);
                } catch (Throwable e) {
                    // return whatever has been produced so far
                }
            }
        }

        return result;
    }

    /**
     * Builds or reuses a master row, with the holder cached in the view's tag. Binding then runs
     * click listeners, album art (bindDragState), and background plus song info (bindDeviceView),
     * in that order.
     */
    private View getMasterView(View v, DeviceItem device, DeviceItem next, int position) {
        Log.e("AsyncImageLoader", "getViewMaster==>" + position);
        SongItemHolder holder;
        if (v == null) {
            holder = new SongItemHolder(this);
            v = LayoutInflater.from(this.context).inflate(R.layout.item_sortview_master_scroller, null);
            holder.contentLayout = (RelativeLayout)v;
            holder.actionLayout = (RelativeLayout)v.findViewById(R.id.vsong_info_rbox);
            holder.nameText = (TextView)v.findViewById(R.id.drag_handle_title);
            holder.checkIcon = (ImageView)v.findViewById(R.id.vbeat);
            holder.statusIcon = (ImageView)v.findViewById(R.id.vdevice_select_channel_bar);
            holder.playIcon = (ImageView)v.findViewById(R.id.vdevice_select_volimg);
            holder.progressBar = (SeekBar)v.findViewById(R.id.vdevice_select_volseeker);
            holder.icon = (ImageView)v.findViewById(R.id.vsong_album);
            holder.durationText = (TextView)v.findViewById(R.id.vsong_singer);
            holder.artistText = (TextView)v.findViewById(R.id.vsong_title);
            holder.swipeLayout = (SwipeLayout)v.findViewById(R.id.swipe);
            holder.deleteText = (TextView)v.findViewById(R.id.vmenu_setting);
            holder.editText = (TextView)v.findViewById(R.id.vmenu_setting_device);
            holder.moreIcon = (ImageView)v.findViewById(R.id.vdev_update_new);
            holder.coverImage = (RoundImageView)v.findViewById(R.id.vmenu_setting_bgbox);
            holder.loadingView = v.findViewById(R.id.vmenu_setting_fgbox);
            holder.arrowIcon = (ImageView)v.findViewById(R.id.vbattery);
            holder.countText = (TextView)v.findViewById(R.id.vpercent);
            v.setTag(holder);
        } else {
            holder = (SongItemHolder)v.getTag();
        }

        // A new pre-draw listener is registered on every bind, carrying this row's view, holder,
        // device and position.
        v.getViewTreeObserver().addOnPreDrawListener(new PreDrawRefreshListener(this, v, holder, device, position));
        this.bindClickListeners(holder, device, position);
        this.bindDragState(holder, device, position);
        this.bindDeviceView(holder, device, next, position);
        // Only a real master directly followed by a slave gets this layout change. Masked slaves
        // that are shown with the master layout keep their original drag handle.
        if (device.pendSlave.equals("master") && next != null && next.pendSlave.equals("slave")) {
            View dragHandle = v.findViewById(R.id.drag_handle);
            if (dragHandle != null) {
                // The handle's id is changed so that findViewById(R.id.drag_handle) fails on a
                // reused view. As a result, the alignment rules are added at most once per view.
                dragHandle.setId(R.id.drag_handle_none);
                View firstChild = ((ViewGroup) v).getChildAt(0);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) firstChild.getLayoutParams();
                // 6 and 8 are RelativeLayout.ALIGN_TOP and ALIGN_BOTTOM, so the first child
                // stretches to the handle's top and bottom edges.
                params.addRule(6, R.id.drag_handle_none);
                params.addRule(8, R.id.drag_handle_none);
                firstChild.setLayoutParams(params);
            }
        }

        return v;
    }

    /**
     * Builds a synthetic "end release" row that stands for no real device. The uuid passed in
     * decides whether getEndReleaseView uses the first or the remain layout. The empty router
     * matches no master uuid in mergeDevices unless a master's uuid is itself empty.
     */
    private DeviceItem createEndReleaseItem(String uuid) {
        DeviceItem item = new DeviceItem();
        item.pendSlave = "end release";
        item.deviceName = "\u89e3\u7ec4\u533a";
        item.ssidName = "exit_gp";
        item.uuid = uuid;
        item.router = "";
        item.ipAddress = "127.0.0.1";
        return item;
    }

    /**
     * Channels 0, 1 and 2 map to their own drawables, and any other value passes 0 as the resource
     * id. The image is only set when the row has both the volume image and the channel bar.
     */
    void setChannelIcon(SongItemHolder holder, int channel) {
        int resId = 0;
        if (channel == 0) {
            resId = R.drawable.ic_sortview_channel0;
        } else if (channel == 1) {
            resId = R.drawable.ic_sortview_channel1;
        } else if (channel == 2) {
            resId = R.drawable.ic_sortview_channel2;
        }

        if (holder.playIcon != null && holder.statusIcon != null) {
            holder.statusIcon.setImageResource(resId);
        }

    }

    /**
     * Puts the album title in artistText and the artist in durationText. A TuneIn source under a
     * Chinese locale shows the R.string.title_tune text instead of the artist. It then copies
     * volume into the seek bar, sets the channel icon and shows or hides the beat animation.
     */
    private void bindSongInfo(SongItemHolder holder, DeviceState state) {
        if (holder.artistText != null) {
            holder.artistText.setText(state.currentAlbum.title);
            String sourceType = state.getSourceType();
            String artist = state.currentAlbum.artist;
            if (org.teleal.cling.support.playlist.source.QueueUtils.isTuneIn(sourceType) && DeviceInfo.isChineseLocale()) {
                artist = this.context.getString(R.string.title_tune);
            }

            if (holder.durationText != null) {
                holder.durationText.setText(artist);
            }
        }

        if (holder.progressBar != null) {
            int volume = state.getVolume();
            holder.progressBar.setProgress(volume);
        }

        if (holder.statusIcon != null) {
            this.setChannelIcon(holder, state.getChannel());
        }

        this.showPlayingBeat(holder, state.getPlayStatus());
    }

    /**
     * In offline mode every row loads album art. Online, only masters and slaves whose pendMask is
     * "mask" do, and unmasked slaves and other roles load nothing here.
     */
    final void bindDragState(SongItemHolder holder, DeviceItem device, int position) {
        if (WAApplication.instance.offlineMode) {
            loadAlbumArt(holder, device, device.playerStatus, position);
        } else if (device.pendSlave.equals("master")) {
            loadAlbumArt(holder, device, device.playerStatus, position);
        } else if (device.pendSlave.equals("slave") && device.pendMask.equals("mask")) {
            loadAlbumArt(holder, device, device.playerStatus, position);
        }
    }

    /**
     * Does nothing for layouts without an album image view, such as the slave, unknown and
     * end-release rows. The placeholder drawable is passed both to the loader and to the callback
     * that receives the loaded cover.
     */
    private void loadAlbumArt(final SongItemHolder holder, final DeviceItem device, DeviceState deviceState, final int position) {
        if (holder.icon != null) {
            final String albumArtUri = deviceState.currentAlbum.albumArtUri;
            int defaultResId = getPlaceholderIcon();
            imageLoader.displaySong(deviceState.currentAlbum, holder.icon, defaultResId, new CoverLoadCallback(this, device, holder, defaultResId));
        }
    }

    /**
     * The holder's title is set to the device uuid, binding the reused holder to the row it now
     * shows.
     */
    private void bindDeviceView(SongItemHolder holder, DeviceItem device, DeviceItem next, int position) {
        holder.title = device.uuid;

        if (holder.contentLayout != null) {
            if (device.pendSlave.equals("master")) {
                // Masters style the first child rather than the row itself, so the row's own
                // background is not touched.
                holder.contentLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_master_bg);
            } else if (device.pendSlave.equals("slave")) {
                if (WAApplication.instance.offlineMode) {
                    // Offline slave runs are drawn as a chain. A slave followed by another slave
                    // gets the start piece, and the last slave before a master or the list end
                    // gets the end piece.
                    if (next != null) {
                        if (next.pendSlave.equals("slave")) {
                            holder.contentLayout.setBackgroundResource(R.drawable.ic_sortview_slave_startbg);
                        } else if (next.pendSlave.equals("master")) {
                            holder.contentLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                        } else {
                            holder.contentLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                        }
                    } else {
                        holder.contentLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                    }
                    holder.actionLayout.setBackgroundResource(R.drawable.ic_sortview_slave_bg);
                } else {
                    // Online, a masked slave is styled like a master. For an unmasked slave, the
                    // next row's mask picks the piece. For example, in the order slave A, slave B,
                    // masked M, row A gets startbg (next B is "unmask") and B gets endbg (next M
                    // is "mask"). Any other next pendMask leaves the background as it was.
                    if (device.pendMask.equals("mask")) {
                        holder.contentLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_master_bg);
                    } else if (next != null) {
                        if (next.pendMask.equals("mask")) {
                            holder.contentLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                        } else if (next.pendMask.equals("unmask")) {
                            holder.contentLayout.setBackgroundResource(R.drawable.ic_sortview_slave_startbg);
                        }
                    } else {
                        holder.contentLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                    }
                }
            } else if (device.pendSlave.equals("unkown")) {
                holder.contentLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_unknown_bg);
            } else if (device.pendSlave.equals("end release")) {
                holder.contentLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_unknown_bg);
            }
        }

        if (holder.nameText != null) {
            // A name that is empty after trimming falls back to the SSID name, so a row never
            // shows a blank title when an SSID is known.
            if (device.deviceName.trim().length() == 0) {
                holder.nameText.setText(device.ssidName);
            } else {
                holder.nameText.setText(device.deviceName);
            }
        }

        // Song info, the upgrade icon and the battery icon are bound last, after the row's
        // background is settled.
        updateDragUI(holder, device, position);
    }

    @SuppressLint({"NewApi"})
    private void showPlayingBeat(SongItemHolder holder, String playStatus) {
        if (holder.checkIcon != null) {
            // Only the exact string "PLAYING" shows the beat. R.anim.anim_play_beat_note_switch
            // must resolve to an animation-list, or the AnimationDrawable cast fails. GONE removes
            // the icon's space.
            if (playStatus.equals("PLAYING")) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.checkIcon.setImageResource(R.anim.anim_play_beat_note_switch);
                ((AnimationDrawable)holder.checkIcon.getDrawable()).start();
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Linear scan over seen using equals, skipping null entries. Only a value not yet seen is
     * appended to the buffer with a "==>" suffix and recorded. For the inputs a, b, a the buffer
     * becomes "a==>b==>" and seen holds [a, b].
     */
    private void appendUnique(String value, StringBuffer buffer, List<String> seen) {
        boolean found = false;

        String item;
        for(int index = 0; index < seen.size(); index = index + 1) {
            item = seen.get(index);
            if (item != null && item.equals(value)) {
                found = true;
                break;
            }
        }

        if (!found) {
            buffer.append(value).append("==>");
            seen.add(value);
        }

    }

    private void setUuidOrder(String[] order) {
        this.uuidOrder = order;
    }

    /**
     * Sums the char codes from the last "-" (inclusive) to the end of the string. For "ab-12" the
     * substring is "-12", and 45 + 49 + 50 = 144. The legacy sort uses this sum to order groups of
     * equal size.
     */
    long hashName(String name) {
        char[] chars = name.substring(name.lastIndexOf("-")).toCharArray();

        long sum = 0L;

        for(int index = 0; index < chars.length; ++index) {
            sum += (long)chars[index];
        }

        return sum;
    }

    /**
     * Draws a battery bitmap whose frame colour and fill follow the playerStatus progress value
     * read as a percent. Up to 20 is red, 21 to 79 is orange, and 80 or more is green.
     */
    private Bitmap buildBatteryIcon(DeviceItem device) {
        int level = device.playerStatus.getProgress();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Paint fillPaint = new Paint(paint);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        int resId;
        if (level <= 20) {
            fillPaint.setColor(Color.RED);
            resId = R.drawable.icon_red;
        } else if (level > 20 && level < 80) {
            fillPaint.setColor(Color.rgb(255, 162, 0));
            resId = R.drawable.icon_orange;
        } else {
            fillPaint.setColor(Color.GREEN);
            resId = R.drawable.icon_green;
        }

        // The coloured frame drawable decides the output size, and everything else is drawn inside
        // its bounds.
        Bitmap frame = BitmapFactory.decodeResource(this.context.getResources(), resId);
        Bitmap charge = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon_charge);
        Bitmap output = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Rect bounds = new Rect(0, 0, frame.getWidth(), frame.getHeight());
        canvas.drawBitmap(frame, (Rect)null, bounds, fillPaint);
        // A level of 0 draws only the empty frame.
        if (level != 0) {
            RectF bar = new RectF();
            // width of the battery tip, excluded from the fill area
            float tipWidth = bounds.width() / 7 - 1;
            bar.left = bounds.left + 1.0F;
            bar.top = bounds.top + 1.0F;
            float left = bar.left;
            // The fill starts 1 pixel in and spans level percent of the width left after the tip.
            // For width 70, height 30 and level 50: right = 0.5 × (70 − 1 − 9) + 1 = 31, and
            // bottom = 1 + 28 = 29.
            bar.right = level * 1.0F / 100.0F * (bounds.width() - 1.0F - tipWidth) + left;
            bar.bottom = bar.top + (bounds.height() - 1.0F - 1.0F);
            canvas.drawRect(bar, fillPaint);
        }

        // A getSpeed() value of 1 overlays the charge icon, centred horizontally and stretched to
        // the frame's height.
        if (device.playerStatus.getSpeed() == 1) {
            canvas.drawBitmap(charge, (Rect)null, new Rect((bounds.width() - charge.getWidth()) / 2, 0, (bounds.width() - charge.getWidth()) / 2 + charge.getWidth(), frame.getHeight()), fillPaint);
        }

        return output;
    }

    /**
     * The slave layout has no album, beat, upgrade or battery views, so the null checks in the
     * binding methods skip those parts for slave rows. Album art is requested before the click
     * listeners are bound here, in the reverse of the master order.
     */
    private View getSlaveView(View v, DeviceItem device, DeviceItem next, int position) {
        SongItemHolder holder;
        if (v == null) {
            holder = new SongItemHolder(this);
            v = LayoutInflater.from(this.context).inflate(R.layout.item_sortview_slave_scroller, null);
            holder.contentLayout = (RelativeLayout)v;
            holder.actionLayout = (RelativeLayout)v.findViewById(R.id.vsong_info_rbox);
            holder.nameText = (TextView)v.findViewById(R.id.drag_handle_title);
            holder.statusIcon = (ImageView)v.findViewById(R.id.vdevice_select_channel_bar);
            holder.playIcon = (ImageView)v.findViewById(R.id.vdevice_select_volimg);
            holder.progressBar = (SeekBar)v.findViewById(R.id.vdevice_select_volseeker);
            holder.swipeLayout = (SwipeLayout)v.findViewById(R.id.swipe);
            holder.deleteText = (TextView)v.findViewById(R.id.vmenu_setting);
            holder.editText = (TextView)v.findViewById(R.id.vmenu_setting_device);
            v.setTag(holder);
        } else {
            holder = (SongItemHolder)v.getTag();
        }

        this.bindDragState(holder, device, position);
        this.bindClickListeners(holder, device, position);
        this.bindDeviceView(holder, device, next, position);
        return v;
    }

    /**
     * Each listener is attached only when the current layout contains that view. The seek bar gets
     * both a touch listener and a change listener, and these are the ones that carry the device.
     */
    private void bindClickListeners(SongItemHolder holder, DeviceItem device, int position) {
        if (holder.icon != null) {
            holder.icon.setOnClickListener(new PlaySongClickListener(this, device));
        }

        if (holder.progressBar != null) {
            holder.progressBar.setOnTouchListener(new SeekTouchListener(this));
            holder.progressBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, device));
        }

        if (holder.statusIcon != null) {
            holder.statusIcon.setOnClickListener(new RepeatModeClickListener(this, device, holder));
        }

        if (holder.editText != null) {
            holder.editText.setOnClickListener(new DeviceMenuClickListener(this, device, holder));
        }

        if (holder.moreIcon != null) {
            holder.moreIcon.setOnClickListener(new ConnectClickListener(this, device));
        }

    }

    /**
     * Returns false and shows nothing when no update is available and the media type is not 1,
     * which is the same test updateDragUI uses to show the upgrade icon. Otherwise it records the
     * device as current and shows a two-button dialog with the normalized new version number.
     */
    boolean showUpgradeDialog(DeviceItem device) {
        boolean shown = true;
        if (!device.devStatus.isUpdateAvailable() && device.playerStatus.getMediaType() != 1) {
            shown = false;
        } else {
            WAApplication.instance.currentDevice = device;
            MessageDialog dialog = new MessageDialog(this.context);
            dialog.setButtonTexts(this.context.getResources().getString(R.string.txt_not_now), this.context.getResources().getString(R.string.txt_upgrade));
            dialog.setMessage(this.context.getString(R.string.about_dev_has_newversion) + "  " + VersionNormalizer.normalizeVersion(device.devStatus.newVersion));
            dialog.setListener(new UpgradeDialogCallback(this, device));
            dialog.show();
        }

        return shown;
    }

    /**
     * Only the exact uuid "end release first uuid" gets the first layout. Every other end row,
     * including the empty-uuid one added by the sort routines, gets the remain layout.
     */
    private View getEndReleaseView(View v, DeviceItem device, DeviceItem next, int position) {
        View view;
        if (device.uuid.equals("end release first uuid")) {
            view = this.getEndReleaseFirstView(v, device, next, position);
        } else {
            view = this.getEndReleaseRemainView(v, device, next, position);
        }

        return view;
    }

    /**
     * Offline ordering. Rows are split by role, and rows with the "unkown" role appear only in the
     * log count, never in the result. Each master's group holds every row in the input, of any
     * role, whose router equals the master's uuid.
     */
    private List<DeviceItem> sortDevicesLegacy(List<DeviceItem> list) {
        List<DeviceItem> masters = new ArrayList<>();
        List<DeviceItem> slaves = new ArrayList<>();
        List<DeviceItem> unknowns = new ArrayList<>();
        List<DeviceItem> endReleases = new ArrayList<>();
        List<DeviceItem> sorted = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        Vector<String> seenUuids = new Vector<>();

        for(int index = 0; index < list.size(); ++index) {
            DeviceItem item = list.get(index);
            if (item.pendSlave.equals("master")) {
                masters.add(item);
            } else if (item.pendSlave.equals("slave")) {
                slaves.add(item);
            } else if (item.pendSlave.equals("unkown")) {
                unknowns.add(item);
            } else if (item.pendSlave.equals("end release")) {
                endReleases.add(item);
            }
        }

        Log.v("refreshDevices", "sorted start:msize:" + masters.size() + ",ssize:" + slaves.size() + " ,usize:" + unknowns.size() + " ,tsize:" + list.size());
        LinkedHashMap<String, List<DeviceItem>> groups = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> groupSizes = new LinkedHashMap<>();
        LinkedHashMap<String, DeviceItem> masterByUuid = new LinkedHashMap<>();

        // Two masters sharing a uuid collapse into one map entry. The entry keeps its first
        // position, while the later master and its group replace the stored values.
        for (DeviceItem master : masters) {
            this.appendUnique(master.uuid, buffer, seenUuids);
            List<DeviceItem> members = new ArrayList<>();

            for(int index = 0; index < list.size(); ++index) {
                DeviceItem candidate = list.get(index);
                if (candidate.router.equals(master.uuid)) {
                    members.add(candidate);
                }
            }

            masterByUuid.put(master.uuid, master);
            groups.put(master.uuid, members);
            groupSizes.put(master.uuid, members.size());
            Log.v("refreshDevices", "sorted  主从:" + members.size());
        }

        String[] uuids = groupSizes.keySet().toArray(new String[0]);
        Integer[] sizes = groupSizes.values().toArray(new Integer[0]);

        // largest groups first, ties ordered by uuid suffix
        for(int i = 0; i < sizes.length; ++i) {
            for(int j = i + 1; j < sizes.length; ++j) {
                sizes[i].intValue();
                String uuid = uuids[i];
                String otherUuid = uuids[j];
                Integer size = sizes[i];
                if (sizes[i].intValue() < sizes[j].intValue()) {
                    uuids[i] = uuids[j];
                    uuids[j] = uuid;
                    sizes[i] = sizes[j];
                    sizes[j] = size;
                } else if (sizes[i] == sizes[j] && this.hashName(uuid) < this.hashName(otherUuid)) {
                    uuids[i] = uuids[j];
                    uuids[j] = uuid;
                    sizes[i] = sizes[j];
                    sizes[j] = size;
                }
            }
        }

        // Each master is written directly before its group members, so the list reads master,
        // members, next master, and so on.
        for(int index = 0; index < uuids.length; ++index) {
            sorted.add(masterByUuid.get(uuids[index]));
            sorted.addAll(groups.get(uuids[index]));
        }

        // The end rows keep the "first" row ahead of the others. If the input has no end rows, a
        // single one with an empty uuid is appended, and it takes the remain layout.
        if (endReleases.size() != 0) {
            List<DeviceItem> firstItems = new ArrayList<>();
            List<DeviceItem> remainItems = new ArrayList<>();

            for (DeviceItem item : endReleases) {
                if (item.uuid.equals("end release first uuid")) {
                    firstItems.add(item);
                } else {
                    remainItems.add(item);
                }
            }

            sorted.addAll(firstItems);
            sorted.addAll(remainItems);
        } else {
            DeviceItem item = new DeviceItem();
            item.pendSlave = "end release";
            item.deviceName = "解组区";
            item.ssidName = "exit_gp";
            item.uuid = "";
            item.router = "";
            item.ipAddress = "127.0.0.1";
            sorted.add(item);
        }

        Log.v("refreshDevices", "sorted over:" + sorted.size());
        // Only master uuids reach seenUuids, in input order with duplicates dropped.
        this.setUuidOrder(seenUuids.toArray(new String[0]));
        return sorted;
    }

    /**
     * Returns true when a dialog was shown, either the low-version dialog for isFirmware12 devices
     * or the connect-AP dialog. It returns false only when neither applies.
     */
    private boolean handleDeviceTap(DeviceItem device) {
        boolean handled = true;
        if (device.devStatus.isFirmware12()) {
            this.showLowVersionDialog(device);
        } else if (!this.checkApConnect(device)) {
            handled = false;
        }

        return handled;
    }

    private View getEndReleaseFirstView(View v, DeviceItem device, DeviceItem next, int position) {
        SongItemHolder holder;
        if (v == null) {
            holder = new SongItemHolder(this);
            v = LayoutInflater.from(this.context).inflate(R.layout.item_sortview_endrelease_first_scroller, null);
            // Paint.setFlags replaces all flags, so the hint ends up with only anti-aliasing and
            // underline. This and the click listener are set once, when the row is first inflated.
            TextView hinter = (TextView)v.findViewById(R.id.vendrelease_first_hinter);
            TextPaint paint = hinter.getPaint();
            paint.setDither(true);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
            v.setTag(holder);
            v.setOnClickListener(new MoreMenuClickListener(this));
        } else {
            holder = (SongItemHolder)v.getTag();
        }

        TextView hintText = (TextView)v.findViewById(R.id.vendrelease_first_hinter);
        View separatorView = v.findViewById(R.id.vendrelease_first_sperator_a);
        boolean disabled = false;
        // A registry size of 0 or 2 or more leaves the row enabled. Only a size of exactly 1
        // triggers the slave scan below.
        int registeredCount = SlaveDeviceRegistry.getInstance().size();
        if (registeredCount == 1) {
            // a single device with no slave has nothing to release
            boolean hasSlave = false;
            // Locks the shared devices list so the scan runs under the same monitor as any other
            // code that synchronizes on it.
            synchronized (this.devices) {
                Iterator<DeviceItem> iterator = this.devices.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().pendSlave.equals("slave")) {
                        hasSlave = true;
                        break;
                    }
                }
            }
            disabled = !hasSlave;
        }

        if (disabled) {
            v.setEnabled(false);
            hintText.setText("");
            // INVISIBLE hides the separator but keeps its space, so the row height
            // does not change.
            separatorView.setVisibility(View.INVISIBLE);
        } else {
            v.setEnabled(true);
            hintText.setText(R.string.drag_msg_placeholder);
            separatorView.setVisibility(View.VISIBLE);
        }

        this.bindClickListeners(holder, device, position);
        this.bindDeviceView(holder, device, next, position);
        return v;
    }

    /**
     * Online ordering. Masked and unmasked slaves are split apart, and rows with the "unkown" role
     * appear only in the log count. Slaves are not matched to a master by router: after each
     * master the whole unmasked list and then the whole masked list are added. With one master the
     * result is master, unmasked slaves, masked slaves.
     */
    private List<DeviceItem> sortDevicesNew(List<DeviceItem> list) {
        List<DeviceItem> masters = new ArrayList<>();
        List<DeviceItem> maskedSlaves = new ArrayList<>();
        List<DeviceItem> slaves = new ArrayList<>();
        List<DeviceItem> unknowns = new ArrayList<>();
        List<DeviceItem> endReleases = new ArrayList<>();
        List<DeviceItem> sorted = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        Vector<String> seenUuids = new Vector<>();

        DeviceItem item;
        for(int index = 0; index < list.size(); ++index) {
            item = list.get(index);
            if (item.pendSlave.equals("master")) {
                masters.add(item);
            } else if (item.pendSlave.equals("slave")) {
                if (item.pendMask.equals("mask")) {
                    maskedSlaves.add(item);
                } else {
                    slaves.add(item);
                }
            } else if (item.pendSlave.equals("unkown")) {
                unknowns.add(item);
            } else if (item.pendSlave.equals("end release")) {
                endReleases.add(item);
            }
        }

        Log.v("refreshDevices", "sorted start:msize:" + masters.size() + ",ssize:" + slaves.size() + " ,usize:" + unknowns.size() + " ,tsize:" + list.size());
        Iterator<DeviceItem> masterIterator = masters.iterator();

        while(masterIterator.hasNext()) {
            item = masterIterator.next();
            this.appendUnique(item.uuid, buffer, seenUuids);
            sorted.add(item);
            sorted.addAll(slaves);
            sorted.addAll(maskedSlaves);
        }

        Log.v("refreshDevices", "sorted  主从:" + sorted.size());
        DeviceItem endItem;
        // The end rows are handled the same way as in the legacy sort: the "first" row comes
        // before the others, or a single empty-uuid end row is added.
        if (endReleases.size() != 0) {
            List<DeviceItem> firstItems = new ArrayList<>();
            List<DeviceItem> remainItems = new ArrayList<>();
            Iterator<DeviceItem> endIterator = endReleases.iterator();

            while(endIterator.hasNext()) {
                endItem = endIterator.next();
                if (endItem.uuid.equals("end release first uuid")) {
                    firstItems.add(endItem);
                } else {
                    remainItems.add(endItem);
                }
            }

            sorted.addAll(firstItems);
            sorted.addAll(remainItems);
        } else {
            endItem = new DeviceItem();
            endItem.pendSlave = "end release";
            endItem.deviceName = "解组区";
            endItem.ssidName = "exit_gp";
            endItem.uuid = "";
            endItem.router = "";
            endItem.ipAddress = "127.0.0.1";
            sorted.add(endItem);
        }

        Log.v("refreshDevices", "sorted over:" + sorted.size());
        this.setUuidOrder(seenUuids.toArray(new String[0]));
        return sorted;
    }

    /**
     * Marks the device as current and shows a dialog without a cancel button, so the listener is
     * the only way it reports a choice.
     */
    private void showLowVersionDialog(DeviceItem device) {
        WAApplication.instance.currentDevice = device;
        MessageDialog dialog = new MessageDialog(this.context);
        dialog.setCancelVisible(false);
        dialog.setTitle(this.context.getString(R.string.gbsb_upgrade_confirm));
        dialog.setMessage(this.context.getString(R.string.gbsb_upgrade_lowver));
        dialog.setListener(new GbUpgradeSkipCallback(this, dialog, device));
        dialog.show();
    }

    /**
     * The holder gets no views here, so binding only sets its title and runs updateDragUI's device
     * checks.
     */
    private View getEndReleaseRemainView(View v, DeviceItem device, DeviceItem next, int position) {
        SongItemHolder holder;
        if (v == null) {
            holder = new SongItemHolder(this);
            v = LayoutInflater.from(this.context).inflate(R.layout.item_sortview_endrelease_remain_scroller, null);
            v.setTag(holder);
        } else {
            holder = (SongItemHolder)v.getTag();
        }

        this.bindClickListeners(holder, device, position);
        this.bindDeviceView(holder, device, next, position);
        return v;
    }

    /**
     * Shows the connect-AP dialog only when internet is off and the device's ESSID is null or
     * blank. Unlike the low-version dialog it keeps a cancel button. It returns true exactly when
     * the dialog was shown.
     */
    boolean checkApConnect(DeviceItem device) {
        boolean shown = false;
        String apName = device.devStatus.essid;
        if (!device.devStatus.isInternetOn() && (apName == null || apName.trim().length() == 0)) {
            WAApplication.instance.currentDevice = device;
            MessageDialog dialog = new MessageDialog(this.context);
            dialog.setCancelVisible(true);
            dialog.setTitle(this.context.getString(R.string.gbsb_upgrade_confirm));
            dialog.setMessage(this.context.getString(R.string.msg_connect_ap_hint));
            dialog.setListener(new ConnectApDialogCallback(this, dialog, device));
            dialog.show();
            shown = true;
        }

        return shown;
    }

    /**
     * Offline row factory. Every slave uses the slave layout whatever its mask. All four branches
     * pass null as the view to reuse, so each call inflates a new row.
     */
    public View getDeviceView(int position, ViewGroup parent) {
        View view = null;
        DeviceItem curDev = devices.get(position);
        // The next row is null for the last position. For example, with 5 rows, position 4 gets
        // null, which bindDeviceView treats as the end of a chain.
        DeviceItem nextDev = position + 1 < getCount() ? devices.get(position + 1) : null;
        System.out.println("sort_device==>show===>" + curDev.deviceName);
        if (curDev.pendSlave.equals("master")) {
            view = getMasterView(null, curDev, nextDev, position);
        } else if (curDev.pendSlave.equals("slave")) {
            view = getSlaveView(null, curDev, nextDev, position);
        } else if (curDev.pendSlave.equals("unkown")) {
            view = getUnknownView(null, curDev, nextDev, position);
        } else if (curDev.pendSlave.equals("end release")) {
            view = getEndReleaseView(null, curDev, nextDev, position);
        }
        return view;
    }

    /**
     * Holds the registry lock while the list is built. The finally block releases it even if
     * sorting or copying throws.
     */
    public List<DeviceItem> getDeviceList() {
        List<DeviceItem> result = new ArrayList<>();
        SlaveDeviceRegistry.getInstance().acquireLock();
        try {
            if (WAApplication.instance.offlineMode) {
                // The cache contents are wrapped in a new ArrayList because mergeDevices sorts its
                // arguments in place.
                result = mergeDevices(SlaveDeviceRegistry.getInstance().getMasterDevices(), new ArrayList<DeviceItem>(DeviceCache.getInstance().getAllDevices()));
            } else {
                result = sortMasterSlaves(SlaveDeviceRegistry.getInstance().copyAllDevices());
            }
            // One "first" and two "remain" end rows are always appended, so the list has three
            // more rows than the sorted devices.
            result.add(createEndReleaseItem("end release first uuid"));
            for (int i = 0; i < 2; i++) {
                result.add(createEndReleaseItem("end release remain uuid"));
            }
        } finally {
            SlaveDeviceRegistry.getInstance().releaseLock();
        }
        return result;
    }

    /**
     * Chooses the legacy router-based grouping in offline mode and the role-and-mask ordering
     * otherwise. Both also update uuidOrder.
     */
    public List<DeviceItem> sortDevices(List<DeviceItem> list) {
        list = WAApplication.instance.offlineMode ? this.sortDevicesLegacy(list) : this.sortDevicesNew(list);
        return list;
    }

    /**
     * Synchronized on the adapter. Both input lists are sorted in place first, so members within a
     * group keep the NameComparator order. A group is the master followed by every sub-node whose
     * router equals its uuid, so each size is at least 1. Sub-nodes that match no master are left
     * out.
     */
    public synchronized List<DeviceItem> mergeDevices(List<DeviceItem> masters, List<DeviceItem> rawSubNodes) {
        Collections.sort(masters, new DeviceOrderComparator(this));
        Collections.sort(rawSubNodes, new NameComparator(this));
        // TreeMap keys the groups by uuid string order, so that is the order before the size sort.
        // A repeated master uuid replaces the earlier group.
        TreeMap<String, List<DeviceItem>> groups = new TreeMap<>();
        TreeMap<String, Integer> groupSizes = new TreeMap<>();

        for (int master = 0; master < masters.size(); ++master) {
            DeviceItem masterDevice = masters.get(master);
            List<DeviceItem> group = new ArrayList<>();
            List<DeviceItem> subNodes = new ArrayList<>();

            for (int slave = 0; slave < rawSubNodes.size(); ++slave) {
                DeviceItem subNode = rawSubNodes.get(slave);
                if (subNode.router.equals(masterDevice.uuid)) {
                    subNodes.add(subNode);
                }
            }

            group.add(masterDevice);
            group.addAll(subNodes);
            groups.put(masterDevice.uuid, group);
            groupSizes.put(masterDevice.uuid, group.size());
        }

        Integer[] sizes = groupSizes.values().toArray(new Integer[0]);
        String[] uuids = groupSizes.keySet().toArray(new String[0]);

        // largest groups first
        for (int i = 0; i < sizes.length; ++i) {
            for (int j = i + 1; j < sizes.length; ++j) {
                if (sizes[i].intValue() < sizes[j].intValue()) {
                    String uuid = uuids[i];
                    String destinationUuid = uuids[j];
                    int tempSize = sizes[j];
                    sizes[j] = sizes[i];
                    sizes[i] = tempSize;
                    uuids[j] = uuid;
                    uuids[i] = destinationUuid;
                }
            }
        }

        List<DeviceItem> sorted = new ArrayList<>();

        // Each group is flattened into the result in its sorted position, and one log line per
        // group lists its size and device names.
        for (int i = 0; i < sizes.length; ++i) {
            List<DeviceItem> group = groups.get(uuids[i]);
            sorted.addAll(group);
            StringBuffer log = new StringBuffer();
            log.append("sort_device===>" + sizes[i]);
            Iterator<DeviceItem> iterator = group.iterator();

            while (iterator.hasNext()) {
                DeviceItem deviceItem = iterator.next();
                log.append("  ===>" + deviceItem.deviceName);
            }

            StringBuffer line = log.append("");
            System.out.println(line);
        }

        return sorted;
    }

    /**
     * Song info comes from the device's own playerStatus offline, for masters and for masked
     * slaves, and those rows also request album art. Unmasked slaves read playerStatus from the
     * DeviceCache entry with the same uuid and load no art. If that entry is missing, the views
     * keep what they showed before. Online rows with the "unkown" or "end release" role get no
     * song info.
     */
    public void updateDragUI(SongItemHolder holder, DeviceItem device, int position) {

        Log.v("UpdateUI", "updateDragUI entry #4  " + device.playerStatus.getMetadata());

            if (WAApplication.instance.offlineMode)
            {
                bindSongInfo(holder, device.playerStatus);
                loadAlbumArt(holder, device, device.playerStatus, position);
            }
            else
            {
                if (device.pendSlave.equals("master"))
                {
                    bindSongInfo(holder, device.playerStatus);
                    loadAlbumArt(holder, device, device.playerStatus, position);
                }
                else if (device.pendSlave.equals("slave"))
                {
                    if (device.pendMask.equals("mask"))
                    {
                        bindSongInfo(holder, device.playerStatus);
                        loadAlbumArt(holder, device, device.playerStatus, position);
                    }
                    else
                    {
                        DeviceItem cached = DeviceCache.getInstance().getDevice(device.uuid);
                        if (cached != null)
                        {
                            bindSongInfo(holder, cached.playerStatus);
                        }
                    }
                }
            }

            // Icon priority is backup error, then new version, then pending update or
            // getMediaType() 1. INVISIBLE keeps the icon's space when nothing applies.
            if (holder.moreIcon != null)
            {
                if (device.devStatus.isBackup())
                {
                    holder.moreIcon.setImageResource(R.drawable.icon_build_backup_error);
                    holder.moreIcon.setVisibility(View.VISIBLE);
                }
                else if (device.devStatus.isUpdateAvailable())
                {
                    holder.moreIcon.setImageResource(R.drawable.icon_dev_update_new);
                    holder.moreIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.moreIcon.setImageResource(R.drawable.icon_dev_update_new);
                    if (device.devStatus.isUpdateAvailable() || device.playerStatus.getMediaType() == 1)
                    {
                        holder.moreIcon.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.moreIcon.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Both the battery image and the percent text must exist, which is the case only in
            // the master layout. A progress of 0 or below removes both with GONE.
            if (holder.arrowIcon != null && holder.countText != null)
            {
                if (device.playerStatus.getProgress() <= 0)
                {
                    holder.arrowIcon.setVisibility(View.GONE);
                    holder.countText.setVisibility(View.GONE);
                }
                else
                {
                    holder.arrowIcon.setVisibility(View.VISIBLE);
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.countText.setText(device.playerStatus.getProgress() + "%");
                    // Passing 0, 0 measures the icon with unspecified size specs before its scale
                    // type and bitmap are set.
                    holder.arrowIcon.measure(0, 0);
                    holder.arrowIcon.setScaleType(ImageView.ScaleType.CENTER);
                    // A new bitmap is decoded and drawn on every bind of a row with positive
                    // progress.
                    Bitmap batteryIcon = buildBatteryIcon(device);
                    holder.arrowIcon.setImageBitmap(batteryIcon);
                }
            }

    }

    /**
     * Returns false for a null device or one not in backup state. Otherwise it shows a dialog with
     * the cancel button hidden but setCancelable(true), and returns true.
     */
    public boolean showBackupDialog(DeviceItem device) {
        boolean shown;
        if (device != null && device.devStatus.isBackup()) {
            MessageDialog dialog = new MessageDialog(this.context);
            dialog.setMessage(this.context.getResources().getString(R.string.hint_build_backup_internet_one));
            dialog.setCancelVisible(false);
            dialog.setCancelable(true);
            dialog.setListener(new GbUpgradeDialogCallback(this, dialog, device));
            dialog.show();
            shown = true;
        } else {
            shown = false;
        }

        return shown;
    }

    /**
     * Online row factory. A slave whose pendMask is "mask" gets the full master layout with album
     * art, beat and battery views, while unmasked slaves get the slave layout. Like getDeviceView,
     * it always passes null as the view to reuse.
     */
    public View getDeviceViewByType(int position, ViewGroup parent) {
        View view = null;
        DeviceItem curDev = devices.get(position);
        DeviceItem nextDev = position + 1 < getCount() ? devices.get(position + 1) : null;
        if (curDev.pendSlave.equals("master")) {
            view = getMasterView(null, curDev, nextDev, position);
        } else if (curDev.pendSlave.equals("slave")) {
            view = curDev.pendMask.equals("mask") ? getMasterView(null, curDev, nextDev, position) : getSlaveView(null, curDev, nextDev, position);
        } else if (curDev.pendSlave.equals("unkown")) {
            view = getUnknownView(null, curDev, nextDev, position);
        } else if (curDev.pendSlave.equals("end release")) {
            view = getEndReleaseView(null, curDev, nextDev, position);
        }
        return view;
    }

    /**
     * Returns the live list itself, so changes made through it or by setDevices are seen by both
     * sides.
     */
    public List<DeviceItem> getDevices() {
        return this.devices;
    }

    /**
     * The unknown layout has its name in a different view id and its swipe layout hidden, so the
     * row offers no swipe menu.
     */
    private View getUnknownView(View v, DeviceItem device, DeviceItem next, int position) {
        SongItemHolder holder;
        if (v == null) {
            holder = new SongItemHolder(this);
            v = LayoutInflater.from(this.context).inflate(R.layout.item_sortview_unknown_scroller, null);
            holder.contentLayout = (RelativeLayout)v;
            holder.nameText = (TextView)v.findViewById(R.id.vdev_alias);
            holder.swipeLayout = (SwipeLayout)v.findViewById(R.id.swipe);
            holder.deleteText = (TextView)v.findViewById(R.id.vmenu_setting);
            holder.swipeLayout.setVisibility(View.GONE);
            v.setTag(holder);
        } else {
            holder = (SongItemHolder)v.getTag();
        }

        this.bindClickListeners(holder, device, position);
        this.bindDeviceView(holder, device, next, position);
        return v;
    }

    /**
     * Synchronized on the adapter. Keeps only masters and slaves, each bucket sorted by its own
     * comparator, and returns masters, then unmasked slaves, then masked slaves. Rows with other
     * roles are dropped, and getDeviceList adds the end rows afterwards. The input list is only
     * read, not reordered.
     */
    public synchronized List<DeviceItem> sortMasterSlaves(List<DeviceItem> list) {
        List<DeviceItem> masters = new ArrayList<>();
        List<DeviceItem> slaves = new ArrayList<>();
        List<DeviceItem> maskedSlaves = new ArrayList<>();
        List<DeviceItem> sorted = new ArrayList<>();

        DeviceItem item;
        for(int index = 0; index < list.size(); ++index) {
            item = list.get(index);
            if (item.pendSlave.equals("master")) {
                masters.add(item);
            } else if (item.pendSlave.equals("slave")) {
                if (item.pendMask.equals("mask")) {
                    maskedSlaves.add(item);
                } else {
                    slaves.add(item);
                }
            }
        }

        Collections.sort(masters, new SongRankComparator(this));
        Collections.sort(maskedSlaves, new SongTitleComparator(this));
        Collections.sort(slaves, new SongNameComparator(this));
        sorted.addAll(masters);
        sorted.addAll(slaves);
        sorted.addAll(maskedSlaves);
        return sorted;
    }

    /**
     * Copies into the existing list object, so the monitor used in getEndReleaseFirstView and any
     * reference from getDevices stay valid.
     */
    public void setDevices(List<DeviceItem> list) {
        this.devices.clear();
        this.devices.addAll(list);
    }

    /**
     * True when device is the speaker the app controls now.
     */
    static boolean isDeviceSelected(SortDeviceAdapter adapter, DeviceItem device) {
        // Only uuids are compared, so a different DeviceItem object for the same speaker still
        // matches, and no selection gives false.
        DeviceItem selected = WAApplication.instance.selectedDevice;
        return selected != null && selected.uuid.equals(device.uuid);
    }

    @Override
    protected int getPlaceholderIcon() {
        return R.drawable.icon_default_gbshowbox_devlistitem;
    }

    @Override
    public int getCount() {
        int count;
        if (this.devices == null) {
            count = 0;
        } else {
            count = this.devices.size();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the DeviceItem at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Offline rows never use the master layout for slaves, while the online factory decides by
        // pendMask. The convertView argument is not passed to either factory.
        if (WAApplication.instance.offlineMode) {
            view = this.getDeviceView(position, parent);
        } else {
            view = this.getDeviceViewByType(position, parent);
        }

        return view;
    }
}
