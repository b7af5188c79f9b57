/*
 * Static entry points for playback and queue actions on a device. Most act on the controller
 * returned by WAApplication's getServiceListener, and the others on the controller registered for
 * a given device. When no controller is found, some calls report a failure and others do nothing.
 * Callbacks are wrapped so that replies are parsed or passed on. playSegment and
 * playSegmentWrapped turn a track list into a queue of at most 100 entries that starts at the
 * chosen track. The queue is sent as a two-item head plus the rest, and then a source hint is set
 * on the selected device.
 */
package com.galsaza.service;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceState;
import com.galsaza.device.DidlNode;

import java.util.ArrayList;
import java.util.List;

public class PlaybackHelper {
    /**
     * Calls removeTracks for the range on the current controller; with no controller, nothing
     * happens and the callback is never called.
     */
    public static void selectTrack(int rangeStart, int rangeEnd, ActionInvocationCallback callback) {
        UpnpPlayController controller = WAApplication.instance.getServiceListener();
        if (controller != null) {
            controller.removeTracks(rangeStart, rangeEnd, new ForwardingCallback(callback));
        }
    }

    /**
     * Works in two steps: it reads the device's current queue index, then QueueIndexCallback
     * builds queue XML for the item and passes it, with that index and startIndex, to
     * appendTracksEx.
     */
    public static void playQueueItem(AlbumInfo item, int startIndex, ActionInvocationCallback callback) {
        UpnpPlayController controller = WAApplication.instance.getServiceListener();
        if (controller != null) {
            controller.getQueueIndex(new QueueIndexCallback(controller, item, startIndex, callback));
        }
    }

    /**
     * A null device and a device with no registered controller both report the same failure;
     * otherwise the key mapping is read and PlaylistCallback hands on the QueueContext slots.
     */
    public static void getQueueContextFor(DeviceItem device, QueueListCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception(" has no dlna provider"));
            }
        } else {
            UpnpPlayController controller = DlnaProviderRegistry.getInstance().get(device.uuid);
            if (controller == null) {
                if (callback != null) {
                    callback.onFailure(new Exception(" has no dlna provider"));
                }
            } else {
                controller.getKeyMapping(new PlaylistCallback(callback));
            }
        }
    }

    /**
     * BrowseQueueCallback gives the result to the callback first and may then send the queue's
     * tracks back to the device.
     */
    public static void browseQueue(BrowseCallback callback) {
        UpnpPlayController controller = WAApplication.instance.getServiceListener();
        if (controller != null) {
            controller.browseQueue(new BrowseQueueCallback(callback, controller));
        }
    }

    /**
     * Does the same as getQueueContextFor, but for the current controller, with
     * QueueContextCallback handling the reply.
     */
    public static void getQueueContext(QueueListCallback callback) {
        if (WAApplication.instance.getServiceListener() == null) {
            if (callback != null) {
                callback.onFailure(new Exception(" has no dlna provider"));
            }
        } else {
            WAApplication.instance.getServiceListener().getKeyMapping(new QueueContextCallback(callback));
        }
    }

    /**
     * index is zero-based and the device receives index + 1, so 0 plays the first entry.
     */
    public static void playQueueIndex(String queueName, int index) {
        if (WAApplication.instance.getServiceListener() != null) {
            UpnpPlayController controller = WAApplication.instance.getServiceListener();
            controller.playQueueWithIndex(queueName, new org.teleal.cling.model.types.UnsignedIntegerFourBytes(index + 1));
        }
    }

    /**
     * Sends up to 100 tracks that start at index and wrap around to the start of the list. The
     * first two go as the head and the rest go separately, both with the same folderId, trackId
     * and title.
     */
    public static void playSegment(String folderId, String trackId, String title, List<AlbumInfo> tracks, int index) {
        if (WAApplication.instance.getServiceListener() != null) {
            Log.v("segment", "playSegment start:" + index + "==?" + tracks.size());
            List<AlbumInfo> publicTmp = new ArrayList();
            List<AlbumInfo> firstTwo = new ArrayList();
            List<AlbumInfo> rest = new ArrayList();
            AlbumInfo firstTrack = null;
            if (tracks == null || tracks.size() <= 0) return;
            // An index past the end sends nothing.
            if (index >= tracks.size()) return;
            firstTrack = tracks.get(0);
            // Reorder so the queue starts at the selected index, capped at 100 entries
            if (tracks.size() <= 100) {
                List before = new ArrayList();
                List fromIndex = new ArrayList();
                for (int i = 0; i < tracks.size(); i++) {
                    // Example: four tracks A, B, C, D with index 2 give C, D, A, B.
                    if (i >= index) {
                        fromIndex.add(tracks.get(i));
                        continue;
                    }
                    before.add(tracks.get(i));
                }

                publicTmp.addAll(fromIndex);
                publicTmp.addAll(before);
            } else {
                // With over 100 tracks, it takes up to 100 from index on, and when fewer remain
                // the gap is filled from the start of the list. Example: 150 tracks with index 120
                // give 30 tracks from 120 to 149, then 70 from 0 to 69.
                List<AlbumInfo> lastSeg = tracks.subList(index, tracks.size());
                if (lastSeg.size() >= 100) {
                    List<AlbumInfo> head = lastSeg.subList(0, 100);
                    for (AlbumInfo item : head) {
                        publicTmp.add(item);
                    }
                } else if (lastSeg.size() < 100) {
                    int num = 100 - lastSeg.size();
                    List<AlbumInfo> head = tracks.subList(0, num);
                    for (AlbumInfo item : lastSeg) {
                        publicTmp.add(item);
                    }

                    for (AlbumInfo item : head) {
                        publicTmp.add(item);
                    }

                }
            }
            // A single track is sent twice, so the head always has two entries.
            if (publicTmp.size() == 1) {
                firstTwo.add(publicTmp.get(0));
                firstTwo.add(publicTmp.get(0));
            } else {
                firstTwo.add(publicTmp.get(0));
                firstTwo.add(publicTmp.get(1));

                // Everything from the third track on goes to rest.
                for (int i = 2; i < publicTmp.size(); i++) {
                    AlbumInfo item = publicTmp.get(i);
                    rest.add(item);
                }

            }
            UpnpPlayController controller = WAApplication.instance.getServiceListener();
            if (controller == null) return;
            String queueHead = org.teleal.cling.support.c.a.QueueXml.a(folderId, trackId, title, firstTwo);
            String queueRest = org.teleal.cling.support.c.a.QueueXml.a(folderId, trackId, title, rest);
            controller.createQueue(queueHead, queueRest, folderId, 1);
            DeviceState state = WAApplication.instance.selectedDevice.playerStatus;
            // The hint is the first track of the list as passed, not the selected one.
            String hint = firstTrack.playUri;
            state.setSourceHint(hint);
        }
    }

    /**
     * Forwards to syncKeyMapping on the current controller; with no controller, the callback is
     * never called.
     */
    public static void playTrackList(org.teleal.cling.support.playlist.item.ListInfoItem listInfoItem, List<org.teleal.cling.support.c.a.c.KeySlot> slots, int position, ActionInvocationCallback callback) {
        UpnpPlayController controller = WAApplication.instance.getServiceListener();
        if (controller != null) {
            controller.syncKeyMapping(listInfoItem, slots, position, callback);
        }
    }

    /**
     * Does the same as playTrackList but also passes the tracks, through
     * syncKeyMappingWithDevices.
     */
    public static void playTrackListFrom(org.teleal.cling.support.playlist.item.ListInfoItem listInfoItem, List<AlbumInfo> tracks, List<org.teleal.cling.support.c.a.c.KeySlot> slots, int position, ActionInvocationCallback callback) {
        UpnpPlayController controller = WAApplication.instance.getServiceListener();
        if (controller != null) {
            controller.syncKeyMappingWithDevices(listInfoItem, tracks, slots, position, callback);
        }
    }
    /**
     * Needs index within the list and at least one non-container item; otherwise get or
     * subList throws.
     */
    public static void playSegmentWrapped(String listName, String source, String searchUrl, List<DidlNode> nodes, int index) {
        DidlNode selectedNode = nodes.get(index);
        List<DidlNode> before = nodes.subList(0, index);
        List<DidlNode> fromIndex = nodes.subList(index, nodes.size());
        List<AlbumInfo> tracks = new ArrayList();
        // Items from the selected index first, then the ones before it; containers are skipped
        for (DidlNode node : fromIndex) {
            if (!node.getIsContainer()) {
                tracks.add(AlbumInfo.fromDidl(node.asItem()));
            }
        }
        for (DidlNode node : before) {
            if (!node.getIsContainer()) {
                tracks.add(AlbumInfo.fromDidl(node.asItem()));
            }
        }
        List<AlbumInfo> head;
        List<AlbumInfo> rest;
        // The head always holds two entries and rest at most 98, so no more than 100 tracks are
        // sent.
        if (tracks.size() == 1) {
            head = tracks.subList(0, 1);
            // Adding through the subList view grows tracks too, so its one item appears
            // twice.
            head.add(head.get(0));
            rest = new ArrayList();
        } else if (tracks.size() == 2) {
            head = tracks.subList(0, 2);
            rest = new ArrayList();
        } else {
            head = tracks.subList(0, 2);
            // Example: 150 tracks give a head of 0 and 1 and a rest of 2 to 99, and tracks 100 to
            // 149 are left out; unlike playSegment, nothing is filled from the start.
            if (tracks.size() > 100) {
                rest = tracks.subList(2, 100);
            } else {
                rest = tracks.subList(2, tracks.size());
            }
        }
        UpnpPlayController controller = WAApplication.instance.getServiceListener();
        if (controller == null) return;
        String queueHead = org.teleal.cling.support.c.a.QueueXml.a(listName, source, searchUrl, head);
        String queueRest = org.teleal.cling.support.c.a.QueueXml.a(listName, source, searchUrl, rest);
        controller.createQueue(queueHead, queueRest, listName, 1);
        DeviceState state = WAApplication.instance.selectedDevice.playerStatus;
        // The hint comes from the first queued item, which is the selected node unless that node
        // is a container.
        String hint = tracks.get(0).playUri;
        state.setSourceHint(hint);
    }

    /**
     * Does the same browse as browseQueue, but nothing is sent back, and any failure reaches the
     * caller as a fixed 'Browse Current Queue Failed.' error.
     */
    public static void browseCurrentQueue(BrowseCallback browseCallback) {
        UpnpPlayController controller = WAApplication.instance.getServiceListener();
        if (controller != null) {
            controller.browseQueue(new CurrentQueueBrowseCallback(browseCallback));
        }
    }

    /**
     * Takes the same arguments as playTrackListFrom, but backUpKeyMapping handles them.
     */
    public static void playTrackListAt(org.teleal.cling.support.playlist.item.ListInfoItem listInfoItem, List<AlbumInfo> tracks, List<org.teleal.cling.support.c.a.c.KeySlot> slots, int position, ActionInvocationCallback callback) {
        UpnpPlayController controller = WAApplication.instance.getServiceListener();
        if (controller != null) {
            controller.backUpKeyMapping(listInfoItem, tracks, slots, position, callback);
        }
    }
}
