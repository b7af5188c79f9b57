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
     * Forwards to removeTracks; with no current controller nothing is sent and callback is never
     * called.
     */
    public static void selectTrack(int paramLong, int paramInt, ActionInvocationCallback callback) {
        UpnpPlayController localUpnpPlayController = WAApplication.instance.getServiceListener();
        if (localUpnpPlayController != null) {
            localUpnpPlayController.removeTracks(paramLong, paramInt, new ForwardingCallback(callback));
        }
    }

    /**
     * Reads the current queue index first; QueueIndexCallback then appends the item at that point.
     */
    public static void playQueueItem(AlbumInfo paramAlbumInfo, int paramLong, ActionInvocationCallback callback) {
        UpnpPlayController localUpnpPlayController = WAApplication.instance.getServiceListener();
        if (localUpnpPlayController != null) {
            localUpnpPlayController.getQueueIndex(new QueueIndexCallback(localUpnpPlayController, paramAlbumInfo, paramLong, callback));
        }
    }

    public static void getQueueContextFor(DeviceItem paramDeviceItem, QueueListCallback callback) {
        // A null item and an unregistered uuid both report the same failure, when a callback is
        // given.
        if (paramDeviceItem == null) {
            if (callback != null) {
                callback.onFailure(new Exception(" has no dlna provider"));
            }
        } else {
            UpnpPlayController localUpnpPlayController = DlnaProviderRegistry.getInstance().get(paramDeviceItem.uuid);
            if (localUpnpPlayController == null) {
                if (callback != null) {
                    callback.onFailure(new Exception(" has no dlna provider"));
                }
            } else {
                localUpnpPlayController.getKeyMapping(new PlaylistCallback(callback));
            }
        }
    }

    public static void browseQueue(BrowseCallback callback) {
        UpnpPlayController localUpnpPlayController = WAApplication.instance.getServiceListener();
        if (localUpnpPlayController != null) {
            // The wrapper passes the result on, then may write the tagged list back to the device.
            localUpnpPlayController.browseQueue(new BrowseQueueCallback(callback, localUpnpPlayController));
        }
    }

    public static void getQueueContext(QueueListCallback callback) {
        if (WAApplication.instance.getServiceListener() == null) {
            if (callback != null) {
                callback.onFailure(new Exception(" has no dlna provider"));
            }
        } else {
            WAApplication.instance.getServiceListener().getKeyMapping(new QueueContextCallback(callback));
        }
    }

    public static void playQueueIndex(String paramString, int paramInt) {
        if (WAApplication.instance.getServiceListener() != null) {
            UpnpPlayController controller = WAApplication.instance.getServiceListener();
            // The index is passed one higher, so index 0 is sent as 1.
            controller.playQueueWithIndex(paramString, new org.teleal.cling.model.types.UnsignedIntegerFourBytes(paramInt + 1));
        }
    }

    public static void playSegment(String folderId, String trackId, String title, List<AlbumInfo> tracks, int index) {
        if (WAApplication.instance.getServiceListener() != null) {
            Log.v("segment", "playSegment start:" + index + "==?" + tracks.size());
            List<AlbumInfo> publicTmp = new ArrayList();
            List<AlbumInfo> firstTwo = new ArrayList();
            List<AlbumInfo> rest = new ArrayList();
            AlbumInfo localAlbumInfo = null;
            // Empty input or an index at or beyond the end sends nothing.
            if (tracks == null || tracks.size() <= 0) return;
            if (index >= tracks.size()) return;
            localAlbumInfo = tracks.get(0);
            // Reorder so the queue starts at the selected index, capped at 100 entries
            if (tracks.size() <= 100) {
                // Up to 100 tracks: rotate so the index leads, e.g. 5 tracks at index 3 give
                // 3,4,0,1,2.
                List before = new ArrayList();
                List fromIndex = new ArrayList();
                for (int i = 0; i < tracks.size(); i++) {
                    if (i >= index) {
                        fromIndex.add(tracks.get(i));
                        continue;
                    }
                    before.add(tracks.get(i));
                }

                publicTmp.addAll(fromIndex);
                publicTmp.addAll(before);
            } else {
                // Over 100: take 100 from the index on, or wrap to the start to fill up to 100.
                List<AlbumInfo> lastSeg = tracks.subList(index, tracks.size());
                if (lastSeg.size() >= 100) {
                    List<AlbumInfo> head = lastSeg.subList(0, 100);
                    for (AlbumInfo item : head) {
                        publicTmp.add(item);
                    }
                } else if (lastSeg.size() < 100) {
                    // E.g. 150 tracks at index 120: 30 from the tail, then tracks 0 to 69. num
                    // stays below index, so nothing repeats.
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
            // The head always holds two entries; a single track is listed twice and rest stays
            // empty.
            if (publicTmp.size() == 1) {
                firstTwo.add(publicTmp.get(0));
                firstTwo.add(publicTmp.get(0));
            } else {
                firstTwo.add(publicTmp.get(0));
                firstTwo.add(publicTmp.get(1));

                for (int i = 2; i < publicTmp.size(); i++) {
                    AlbumInfo item = publicTmp.get(i);
                    rest.add(item);
                }

            }
            UpnpPlayController localUpnpPlayController = WAApplication.instance.getServiceListener();
            if (localUpnpPlayController == null) return;
            String queueHead = org.teleal.cling.support.c.a.QueueXml.a(folderId, trackId, title, firstTwo);
            String str = org.teleal.cling.support.c.a.QueueXml.a(folderId, trackId, title, rest);
            // Head and rest are built and sent as separate strings under folderId.
            localUpnpPlayController.createQueue(queueHead, str, folderId, 1);
            DeviceState localDeviceState = WAApplication.instance.selectedDevice.playerStatus;
            // The hint uses the first track of the input list, not the selected one.
            String hint = localAlbumInfo.playUri;
            localDeviceState.setSourceHint(hint);
        }
    }

    /**
     * Forwards unchanged; with no current controller the callback is never called.
     */
    public static void playTrackList(org.teleal.cling.support.playlist.item.ListInfoItem listInfoItem, List<org.teleal.cling.support.c.a.c.KeySlot> paramList, int paramLong, ActionInvocationCallback callback) {
        UpnpPlayController localUpnpPlayController = WAApplication.instance.getServiceListener();
        if (localUpnpPlayController != null) {
            localUpnpPlayController.syncKeyMapping(listInfoItem, paramList, paramLong, callback);
        }
    }

    public static void playTrackListFrom(org.teleal.cling.support.playlist.item.ListInfoItem paramListInfoItem, List<AlbumInfo> paramList, List<org.teleal.cling.support.c.a.c.KeySlot> paramList1, int paramLong, ActionInvocationCallback callback) {
        UpnpPlayController localUpnpPlayController = WAApplication.instance.getServiceListener();
        if (localUpnpPlayController != null) {
            localUpnpPlayController.syncKeyMappingWithDevices(paramListInfoItem, paramList, paramList1, paramLong, callback);
        }
    }
    /**
     * Needs paramLong within the list and at least one non-container item; otherwise get or
     * subList throws.
     */
    public static void playSegmentWrapped(String paramListInfoItem, String paramList, String paramList1, List<DidlNode> paramList2, int paramLong) {
        DidlNode selectedNode = paramList2.get(paramLong);
        List<DidlNode> localSubList2 = paramList2.subList(0, paramLong);
        List<DidlNode> localSubList1 = paramList2.subList(paramLong, paramList2.size());
        List<AlbumInfo> localObject = new ArrayList();
        // Items from the selected index first, then the ones before it; containers are skipped
        for (DidlNode node : localSubList1) {
            if (!node.getIsContainer()) {
                localObject.add(AlbumInfo.fromDidl(node.asItem()));
            }
        }
        for (DidlNode node : localSubList2) {
            if (!node.getIsContainer()) {
                localObject.add(AlbumInfo.fromDidl(node.asItem()));
            }
        }
        List<AlbumInfo> localList;
        List<AlbumInfo> localRest;
        if (localObject.size() == 1) {
            localList = localObject.subList(0, 1);
            // Adding through the subList view grows localObject too, so its one item appears
            // twice.
            localList.add(localList.get(0));
            localRest = new ArrayList();
        } else if (localObject.size() == 2) {
            localList = localObject.subList(0, 2);
            localRest = new ArrayList();
        } else {
            localList = localObject.subList(0, 2);
            if (localObject.size() > 100) {
                // Rest stops at position 100, so head plus rest holds at most 100 items.
                localRest = localObject.subList(2, 100);
            } else {
                localRest = localObject.subList(2, localObject.size());
            }
        }
        UpnpPlayController controller = WAApplication.instance.getServiceListener();
        if (controller == null) return;
        String str1 = org.teleal.cling.support.c.a.QueueXml.a(paramListInfoItem, paramList, paramList1, localList);
        String str2 = org.teleal.cling.support.c.a.QueueXml.a(paramListInfoItem, paramList, paramList1, localRest);
        controller.createQueue(str1, str2, paramListInfoItem, 1);
        DeviceState localDeviceState = WAApplication.instance.selectedDevice.playerStatus;
        // Unlike playSegment, the hint here is the first item at or after the selection.
        String str3 = localObject.get(0).playUri;
        localDeviceState.setSourceHint(str3);
    }

    public static void browseCurrentQueue(BrowseCallback browseCallback) {
        UpnpPlayController localUpnpPlayController = WAApplication.instance.getServiceListener();
        if (localUpnpPlayController != null) {
            // The wrapper replaces any failure cause with a fixed message.
            localUpnpPlayController.browseQueue(new CurrentQueueBrowseCallback(browseCallback));
        }
    }

    public static void playTrackListAt(org.teleal.cling.support.playlist.item.ListInfoItem paramListInfoItem, List<AlbumInfo> paramList, List<org.teleal.cling.support.c.a.c.KeySlot> paramList1, int paramLong, ActionInvocationCallback callback) {
        UpnpPlayController localUpnpPlayController = WAApplication.instance.getServiceListener();
        if (localUpnpPlayController != null) {
            localUpnpPlayController.backUpKeyMapping(paramListInfoItem, paramList, paramList1, paramLong, callback);
        }
    }
}
