/*
 * Holds the last known playback state of one device, such as volume, channel, mute, play status,
 * source, metadata and slave list, and turns changes into Android broadcasts. Most setters store
 * and broadcast only when the value differs from the stored one. broadcastAction reaches listeners
 * only for the selected device, while drag broadcasts go out for any device with a uuid. Two
 * atomic counters carry state between calls: one for volume reports after setVolumeByUser, one for
 * play medium reports after setPlayMediumSilently. updateSlaves reconciles reported slaves with
 * DeviceCache while holding its lock.
 */
package com.galsaza.device;

import android.content.Intent;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.device2.FeatureUtils;
import com.galsaza.menu2.MenuManager;
import com.galsaza.metadata.SongMetadataParser;
import com.galsaza.service.DeviceCache;
import com.galsaza.service.SlaveDeviceRegistry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.teleal.cling.support.c.a.b.b.DoubanMetadata;
import org.teleal.cling.support.playlist.source.QueueUtils;
import org.teleal.cling.support.c.a.e.TrackMetadata;

public class DeviceState implements Serializable {

    private String uuid;
    /**
     * Last slave configuration JSON, kept so that an identical report is skipped.
     */
    private String slaveConfig;
    /**
     * Raw metadata string last accepted; setMetadata parses only a string that differs from it.
     */
    private String metadata;

    private int playMode;
    private int volume;
    private String sourceHint;
    private String mute;
    private String albumArtUri;
    private int channel;
    private String playStatus;
    public AlbumInfo currentAlbum;
    public AlbumInfo pendingAlbum;
    private String playMedium;
    private String sourceType;


    private int mediaType;
    private int speed;
    private int progress;

    private long tickTime;
    private long trackPosition;

    // pending volume echoes to ignore after a user change
    private AtomicInteger volumeEvents = new AtomicInteger();
    // set to 1 when the play medium was changed locally and the next device report should be skipped
    private AtomicInteger silentSourceChange = new AtomicInteger();

    /**
     * Every string starts non-null because the setters call equals on the stored value. playStatus
     * begins as "STOPPED" and playMedium as "SONGLIST-LOCAL".
     */
    public DeviceState() {
        mediaType = 0;
        playMode = 0;

        playStatus = "STOPPED";
        channel = 0;
        metadata = "";
        uuid = "";
        slaveConfig = "";
        currentAlbum = new AlbumInfo();
        pendingAlbum = new AlbumInfo();
        albumArtUri = "";
        playMedium = "SONGLIST-LOCAL";
        sourceType = "";
        volume = 1;
        progress = 0;
        speed = 0;
        sourceHint = "";
        mute = "0";
    }

    /**
     * Sends only when this device's uuid matches the application's selected device.
     */
    private void broadcastAction(String aStr) {
        if (isSelectedDevice()) {
            Intent intent = new Intent();
            intent.setAction(aStr);
            intent.putExtra("DeviceUUID", getUuid());
            WAApplication.instance.sendBroadcast(intent);
        }
    }

    /**
     * The argument is not used: every call sends the action " update drag  all" with this device's
     * uuid. Nothing is sent while the uuid is empty.
     */
    private void broadcastDragUpdate(String aStr) {
        if (getUuid().length() != 0) {
            Intent intent = new Intent();
            intent.setAction(" update drag  all");
            Log.v("UpdateUI", "updateDragUI=" + getUuid());
            intent.putExtra("DeviceUUID", getUuid());
            WAApplication.instance.sendBroadcast(intent);
        }
    }

    /**
     * Sends the same drag action as broadcastDragUpdate, but for the given uuid, so a slave's view
     * refreshes. A null or empty uuid sends nothing.
     */
    private void broadcastSlaveUpdate(String uuid) {
        if (uuid != null && uuid.length() != 0) {
            Intent intent = new Intent();
            intent.setAction(" update drag  all");
            Log.v("vfrag", "updateSlaveDragUI=" + uuid);
            intent.putExtra("DeviceUUID", uuid);
            WAApplication.instance.sendBroadcast(intent);
        }
    }

    private void broadcastSlaveRemoved(String uuid) {
        if (uuid != null && uuid.length() != 0) {
            Intent intent = new Intent();
            intent.setAction("slave_rm");
            Log.v("vfrag", "updateSlaveDragUI=" + uuid);
            intent.putExtra("DeviceUUID", uuid);
            WAApplication.instance.sendBroadcast(intent);
        }
    }

    private void broadcastSlaveAdded(String uuid) {
        if (uuid != null && uuid.length() != 0) {
            Intent intent = new Intent();
            intent.setAction("slave_add");
            Log.v("vfrag", "updateSlaveDragUI=" + uuid);
            intent.putExtra("DeviceUUID", uuid);
            WAApplication.instance.sendBroadcast(intent);
        }
    }

    /**
     * Announces this device itself as added; updateSlaves calls it after a slave's pend mask
     * changed.
     */
    private void broadcastSelfAdded() {
        if (getUuid().length() != 0) {
            Intent intent = new Intent();
            intent.setAction("slave_add");
            Log.v("vfrag", "updateDragUI=" + getUuid());
            intent.putExtra("DeviceUUID", getUuid());
            WAApplication.instance.sendBroadcast(intent);
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setPlayMode(int mode) {
        if (playMode != mode) {
            playMode = mode;

            this.broadcastAction("play mode update ");
        }
    }

    /**
     * A nonzero progress also records speed and is capped at 100, so 130 becomes 100 and 40 stays
     * 40. A zero progress resets progress but keeps the previous speed. The drag broadcast goes
     * out on every call, changed or not.
     */
    public void updateTransport(int speed, int progress) {
        if (progress != 0) {
            this.speed = speed;
            if (this.speed == 1) {
            }
            if (progress >= 100) {
                this.progress = 100;
            } else {
                this.progress = progress;
            }
        } else if (progress == 0) {
            this.progress = progress;
        }
        broadcastDragUpdate(" update drag  all");
    }

    /**
     * Stored without any broadcast.
     */
    public void setTrackPosition(long trackPosition) {
        if (this.trackPosition != trackPosition) {
            this.trackPosition = trackPosition;

        }
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getSpeed() {
        return this.speed;
    }

    /**
     * Each device report first uses up one pending echo and is applied only once the counter is at
     * 0. Trace: after setVolumeByUser the counter is 2. The first report drops it to 1 and is
     * ignored; the second drops it to 0 and is applied if it differs.
     */
    public void setVolume(int vol) {
        if (volumeEvents.get() > 0) {
            volumeEvents.decrementAndGet();
        }

        if (volumeEvents.get() <= 0) {
            if (volume != vol) {
                volume = vol;
                this.broadcastAction("volume update ");
                this.broadcastDragUpdate(" update drag volume");
            }
        }
    }

    public void setTickTime(long tick) {
        if (tickTime != tick) {
            tickTime = tick;

            this.broadcastAction("tick time update ");
        }
    }

    /**
     * Runs only when the metadata string differs from the last one. "Douban" sources parse with
     * DoubanMetadata.a, sources accepted by b.e use SongMetadataParser, and all others use TrackMetadata.a. Parse
     * exceptions are printed and leave albumInfo null.
     */
    public void setMetadata(String metadata) {
        String str = this.metadata;
        if ("uuid:70b44fc2-1dd2-11b2-bf50-a7723e00427e".equals(this.uuid)) {
            System.err.println("===can update entry?"
                    + (!this.metadata.equals(metadata)) + "," + this.currentAlbum.title);
        }
        // Only logged; the check below repeats the comparison.
        boolean bRlt = !str.equals(metadata);
        Log.v("UpdateUI", "update metadata " + bRlt);
        if (!str.equals(metadata)) {
            this.metadata = metadata;
            AlbumInfo albumInfo = null;
            // The parser is chosen from the stored source type, so a source type set after this
            // call has no effect on how this metadata was parsed.
            if (this.getSourceType().equals("Douban")) {
                try {
                    albumInfo = DoubanMetadata.a(metadata);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (QueueUtils.isLocalSource(getSourceType())) {
                albumInfo = SongMetadataParser.parse(metadata);
            } else {
                try {
                    albumInfo = TrackMetadata.a(metadata);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            if (albumInfo != null) {
                Log.v("UpdateUI", "update metadata parse  albumInfo ok ");
                // Title plus artist of the old and new track are built before currentAlbum is
                // overwritten. They decide below whether a cover broadcast is due.
                String s1 = currentAlbum.title + currentAlbum.artist;
                String s2 = albumInfo.title + albumInfo.artist;
                if (currentAlbum != null) {
                    // A Douban result replaces currentAlbum with a Douban object. That is the
                    // parsed object itself when the current album is already Douban, else a new
                    // copy that also carries stationId, songId2 and songLike. Other results are
                    // copied into the existing currentAlbum, so code holding that reference sees
                    // the new fields.
                    if (albumInfo instanceof DoubanAlbumInfo) {
                        if (currentAlbum instanceof DoubanAlbumInfo) {
                            currentAlbum = albumInfo;
                            currentAlbum.sourceType = this.getSourceType();
                        } else {
                            DoubanAlbumInfo dai = new DoubanAlbumInfo();
                            dai.copyFrom(albumInfo);
                            dai.stationId = ((DoubanAlbumInfo) albumInfo).stationId;
                            dai.songId2 = ((DoubanAlbumInfo) albumInfo).songId2;
                            dai.songLike = ((DoubanAlbumInfo) albumInfo).songLike;
                            currentAlbum = dai;
                            currentAlbum.sourceType = this.getSourceType();
                        }
                    } else {
                        currentAlbum.copyFrom(albumInfo);
                        currentAlbum.sourceType = this.getSourceType();
                    }
                }
                // setAlbumArtUri broadcasts cover events only when the URI changed. The check
                // below also sends them when the track changed but the art stayed the same.
                setAlbumArtUri(albumInfo.albumArtUri);
                if (!s1.equals(s2)) {
                    this.broadcastDragUpdate(" update drag cover");
                    this.broadcastAction("album cover update ");
                }

            }
            Log.v("UpdateUI", "update metadata parse over ");
            // Sent whenever the metadata string changed, even when parsing failed and no album
            // fields were updated.
            this.broadcastDragUpdate(" update drag albumInfo");
            this.broadcastAction("album info update ");
        }

    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Counts pending device echoes: 2 when none are pending, otherwise one more. For example, two
     * quick user changes take the counter 0 → 2 → 3, so the next two reports are ignored and the
     * third is applied. The new volume is stored and broadcast at once.
     */
    public void setVolumeByUser(int volume) {
        if (volumeEvents.get() == 0) {
            volumeEvents.addAndGet(2);
        } else {
            volumeEvents.addAndGet(1);
        }
        if (this.volume != volume) {
            this.volume = volume;
            this.broadcastAction("volume update ");
            this.broadcastDragUpdate(" update drag volume");
        }
    }

    /**
     * Stored without any broadcast.
     */
    public void setSourceHint(String sourceHint) {
        if (!this.sourceHint.equals(sourceHint)) {
            this.sourceHint = sourceHint;

        }
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
        broadcastDragUpdate(" update drag  all");
    }

    /**
     * Does nothing when the JSON equals the last one. The JSON gives a "slaves" count and, when
     * that is at least 1, a "slave_list" array; each entry becomes a DeviceItem whose router is
     * this device's uuid. Any exception, such as malformed JSON, is printed and ends the update.
     * Because slaveConfig is stored first, that same string is not processed again.
     */
    public void updateSlaves(String config) {
        if (slaveConfig.equals(config))
            return;
        slaveConfig = config;

        try {
            JSONObject jsonObject = new JSONObject(config);
            int slaves = jsonObject.getInt("slaves");
            List<DeviceItem> slavesDevinfoExt = new ArrayList<DeviceItem>();
            List<DeviceItem> newSlaves = new ArrayList<DeviceItem>();
            if (slaves >= 1) {
                JSONArray list = jsonObject.getJSONArray("slave_list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject slave = list.getJSONObject(i);
                    DeviceItem item = DeviceItem.fromJson(slave);
                    item.router = this.uuid;
                    slavesDevinfoExt.add(item);
                }
            }
            DeviceCache.getInstance().acquireLock();
            boolean isChecking = false;
            try {
            List<DeviceItem> newDevinfoExt = DeviceCache.getInstance().getDevicesByParent(
                    this.uuid);

            // Marks every cached slave of this device as unseen; matches below clear the mark.
            // With a "slaves" count below 1 nothing matches, so every cached slave of this device
            // is removed at the end.
            for (int i = 0; i < newDevinfoExt.size(); i++) {
                DeviceItem item = newDevinfoExt.get(i);
                item.sequence = 1;
            }

            // 遍历newSlavers
            for (int m = 0; m < slavesDevinfoExt.size(); m++) {
                DeviceItem node = slavesDevinfoExt.get(m);

                boolean isExisting = false;
                for (int n = 0; n < newDevinfoExt.size(); n++) {
                    DeviceItem item = newDevinfoExt.get(n);
                    // Slaves are matched by uuid. A known slave takes the reported pend mask,
                    // channel, volume and mute, and the cached DeviceItem object stays in place.
                    if (item.uuid.equals(node.uuid)) {
                        isExisting = true;
                        item.pendMask = node.pendMask;
                        // Outside offline mode the registry entry is updated as well. A changed
                        // pend mask sets isChecking, and after the lock is released this device is
                        // then broadcast as added.
                        if(!WAApplication.instance.offlineMode){
                        DeviceItem delinfo = SlaveDeviceRegistry.getInstance().getDevice(
                                item.uuid);
                        if (delinfo != null) {
                            if (!delinfo.pendMask.equals(item.pendMask)) {
                                delinfo.pendMask = item.pendMask;
                                isChecking = true;
                            }
                            delinfo.router=item.router;
                        }
                        }
                        item.playerStatus.setChannel(node.playerStatus.getChannel());
                        item.playerStatus.setVolume(node.playerStatus.getVolume());
                        item.playerStatus.setMute(node.playerStatus.getMute());
                        item.sequence = 0;
                        broadcastSlaveUpdate(item.uuid);
                        break;
                    }
                }

                // A new slave goes into DeviceCache as the parsed object and is announced with
                // "slave_add".
                if (!isExisting) {
                    DeviceCache.getInstance().putDevice(node.uuid, node);
                    newSlaves.add(node);
                    broadcastSlaveAdded(node.uuid);
                }
            }

            for (int m = 0; m < newDevinfoExt.size(); m++) {
                DeviceItem node = newDevinfoExt.get(m);
                // Still marked unseen, meaning the device no longer reports it, so it is removed
                // and announced with "slave_rm".
                if (node.sequence == 1) {
                    Log.d("slaveConfig", " isChecking ...devinfoExt remove #1"
                            + node.ssidName
                            + ",uuid==>" + node.uuid);
                    DeviceCache.getInstance().removeDevice(node.uuid);
                    broadcastSlaveRemoved(node.uuid);
                }
            }
            } finally {
                // Released in finally, so an exception while reconciling cannot leave DeviceCache
                // locked.
                DeviceCache.getInstance().releaseLock();
            }
            if (isChecking) {
                broadcastSelfAdded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * False when nothing is selected or this uuid is empty; otherwise a plain uuid comparison.
     */
    boolean isSelectedDevice() {
        DeviceItem selectedDevice = WAApplication.instance.selectedDevice;
        if (selectedDevice != null) {
            if (getUuid().length() == 0) {
                Log.v("vfrag", "getDeviceUUID.length is 0=" + getUuid());
                return false;
            }
            if (getUuid().equals(selectedDevice.uuid)) {
                return true;
            }
        }
        return false;
    }

    public String getUuid() {
        return uuid;
    }

    public void setChannel(int channel) {
        if (this.channel != channel) {
            this.channel = channel;

            this.broadcastAction("channel update ");
            this.broadcastDragUpdate(" update drag channel ");
        }
    }

    /**
     * A change also asks MenuManager to hide its fragment.
     */
    public void setPlayStatus(String playStatus) {
        if (!this.playStatus.equals(playStatus)) {
            this.playStatus = playStatus;
            this.broadcastAction("play status update");
            this.broadcastDragUpdate("play status update");
            MenuManager.getInstance().notifyFragmentHide();
        }
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMute(String mutestr) {
        if (!this.mute.equals(mutestr)) {
            this.mute = mutestr;

            this.broadcastAction("mute update ");
        }
    }

    public long getTrackPosition() {
        return trackPosition;
    }

    /**
     * A differing report that arrives while the silent flag is set is dropped once and clears the
     * flag, so the locally set medium stays in place. Otherwise the report is stored and
     * broadcast, and for the selected device it is pushed into the menu's playback state. A report
     * equal to the stored medium only resyncs the menu source, when it disagrees and no silent
     * change is pending. It also leaves a pending flag set, so the next differing report is still
     * dropped.
     */
    public void setPlayMedium(String playMedium) {
        String prevPlayMedium = this.playMedium;
        System.out.println("playMedium：" + playMedium);
        if (!prevPlayMedium.equals(playMedium)) {
            if (silentSourceChange.get() == 1) {
                silentSourceChange.set(0);
            } else {
                this.playMedium = playMedium;

                this.broadcastAction("tracksource update ");

                DeviceItem selectedDevice = WAApplication.instance.selectedDevice;
                if (selectedDevice != null) {
                    if (getUuid().length() != 0) {
                        if (getUuid().equals(selectedDevice.uuid)) {
                            int sourceId = FeatureUtils.sourceIdFromName(playMedium);
                            MenuManager.getInstance().getPlaybackState().updateSource(sourceId);
                            MenuManager.getInstance().notifySupportMenu();
                        }
                    }
                }
            }
        } else {
            if (silentSourceChange.get() == 0 && this.isSelectedDevice()) {
                int sourceId = FeatureUtils.sourceIdFromName(playMedium);
                if (sourceId != MenuManager.getInstance().getPlaybackState().getSource()) {
                    MenuManager.getInstance().getPlaybackState().updateSource(sourceId);
                    MenuManager.getInstance().notifySupportMenu();
                }
            }
        }
    }

    public long getTickTime() {
        return tickTime;
    }

    /**
     * Sets the flag so that setPlayMedium drops the next report that differs from this value. The
     * menu source is set directly, and a tracksource broadcast still goes out.
     */
    public void setPlayMediumSilently(String playMedium) {
        silentSourceChange.set(1);
        this.playMedium = playMedium;
        int sourceId = FeatureUtils.sourceIdFromName(playMedium);
        MenuManager.getInstance().getPlaybackState().setSource(sourceId);
        this.broadcastAction("tracksource update ");
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * The current album always takes the source type, even when it is unchanged; the broadcast
     * goes out only on a change.
     */
    public void setSourceType(String sourceType) {
        String prevSourceType = this.sourceType;
        this.currentAlbum.sourceType = sourceType;
        if (!prevSourceType.equals(sourceType)) {
            this.sourceType = sourceType;
            this.broadcastAction("tracksource update ");
        }
    }

    public int getVolume() {
        return volume;
    }

    public void setAlbumArtUri(String albumArtURI) {
        if (!this.albumArtUri.equals(albumArtURI)) {
            this.albumArtUri = albumArtURI;
            Log.v("UpdateUI", "updateDragUI , setDlnaAlbumArtURI ="
                    + this.getUuid());
            this.broadcastDragUpdate(" update drag cover");
            this.broadcastAction("album cover update ");
        }
    }

    public String getSourceHint() {
        return sourceHint;
    }

    public String getMute() {
        return mute;
    }

    public String getAlbumArtUri() {
        return albumArtUri;
    }

    public int getChannel() {
        return channel;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public AlbumInfo getCurrentAlbum() {
        return currentAlbum;
    }

    public String getPlayMedium() {
        return playMedium;
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * Returns the same field as getSourceType.
     */
    public String getTrackSource() {
        return sourceType;
    }

    /**
     * The registered device's name for this uuid, "" when the device is not registered.
     */
    public String getDeviceName() {
        DeviceItem item = SlaveDeviceRegistry.getInstance().getDevice(uuid);
        return item != null && item.deviceName != null ? item.deviceName : "";
    }

    /**
     * Carries the latest art URI, which cover events set on its own, into the current album, so
     * a cover request built from the album uses it.
     */
    public void onTrackChanged() {
        currentAlbum.albumArtUri = albumArtUri;
    }

    /**
     * A paused track counts as playing; any other status string, such as "STOPPED", returns false.
     */
    public boolean isPlaying() {
        return playStatus != null
                && (playStatus.equals("PLAYING") || playStatus.equals("PAUSED_PLAYBACK"));
    }

}
