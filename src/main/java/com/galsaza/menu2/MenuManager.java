/*
 * Acts as a single Observable that tells UI observers when the selected device changes and which
 * menu entries to show. switchDevice drives the flow. It records the previous and current device
 * ids, refreshes the shared PlaybackState source from the registry's player status, broadcasts a
 * placeholder intent, and notifies observers. Most notifications pass a MenuEvent, but the
 * placeholder menu arrives as a bare MenuItem list. The support menu adds entries taken from the
 * selected device's capability masks, read through FeatureUtils, to three default entries. Each
 * notify method calls setChanged first, because Observable ignores notifyObservers unless the
 * changed flag is set.
 */
package com.galsaza.menu2;

import android.content.Intent;
import android.content.res.Resources;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.GroupType;
import com.galsaza.device.MenuItem;
import com.galsaza.device2.DeviceCapabilities;
import com.galsaza.device2.FeatureUtils;
import com.galsaza.device2.PlaybackState;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.utils.mcu.gbshowbox.GbStatusType;
import com.galsaza.utils.mcu.loogwood.DeviceState;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class MenuManager extends Observable {
    /**
     * The previous device id; switchDevice compares it with deviceId to tell a repeated selection
     * apart from a real switch.
     */
    private String lastDeviceId;
    /**
     * Stays null until the first switchDevice call, which then takes the first-init branch.
     */
    private String deviceId;
    /**
     * The same object that FeatureUtils.sourceIdFromName reaches through getInstance for its
     * fallback source id.
     */
    PlaybackState playbackState = new PlaybackState();


    MenuManager() {
    }

    /**
     * The constructor is package-private, so code in other packages reaches the manager only
     * through this holder instance.
     */
    public static MenuManager getInstance() {
        return MenuManagerHolder.instance;
    }

    /**
     * Maps the device's play-medium name to a source id and stores it with setSource, which also
     * makes PlaybackState skip the next polled updateSource. Does nothing when the registry has no
     * device for deviceId.
     */
    private void refreshSourceState(){
        final DeviceItem deviceItem = SlaveDeviceRegistry.getInstance().getDevice(deviceId);
        if(deviceItem != null)
            playbackState.setSource(FeatureUtils.sourceIdFromName(deviceItem.playerStatus.getPlayMedium()));
    }

    /**
     * Only broadcasts when the registry knows deviceId, so an unknown id triggers no placeholder
     * reload.
     */
    private void sendPlaceholderBroadcast(){
        if (SlaveDeviceRegistry.getInstance().getDevice(deviceId) != null) {
               WAApplication.instance.sendBroadcast(new Intent("update load place holder"));
        }
    }

    private void clearPendingSwitch(){
    }

    private void resetPendingSwitch(){
    }

    /**
     * Starts from the three default entries. It appends one service entry for each set bit at
     * positions 10, 21, 16, 11 and 15 of the streams mask, in that order. Then comes a separator
     * and one switch-mode entry for each of bits 1 to 4 of plmSupport, which only count when
     * capability bit 19 is set. Example: streams 0x400, capability 0x80000 and plmSupport 0x4 give
     * search, favorite, music, TTPod, separator, plm_bluetooth. With no selected device, only the
     * defaults are returned.
     */
    private List<MenuItem> buildSupportMenu(){
        List<MenuItem> mMenuList = createDefaultMenu();
        DeviceItem selectDevice = WAApplication.instance.selectedDevice;
        if (null != selectDevice) {
            // This menu follows the application's selected device, not deviceId.
            int basicFlags = selectDevice.devStatus.capability;
            int extFlags = selectDevice.devStatus.plmSupport;
            int srcFlags = selectDevice.devStatus.streams;
            Resources res = WAApplication.instance.getResources();
            DeviceCapabilities status = new DeviceCapabilities(basicFlags, extFlags, srcFlags);

            if (FeatureUtils.hasExtendedFlag(status, 10)) {
                String name = res.getString(R.string.title_ttpod);
                MenuItem menuItem = new MenuItem(R.drawable.select_icon_menu_ttmusic, name, "TTPod");
                mMenuList.add(menuItem);
            }
            if (FeatureUtils.hasExtendedFlag(status, 21)) {
                String name = res.getString(R.string.title_pandora);
                MenuItem menuItem = new MenuItem(R.drawable.select_icon_menu_pandora, name, "pandora");
                mMenuList.add(menuItem);
            }
            if (FeatureUtils.hasExtendedFlag(status, 16)) {
                String name = res.getString(R.string.title_tune);
                MenuItem menuItem = new MenuItem(R.drawable.select_icon_menu_tune, name, "TuneIn");
                mMenuList.add(menuItem);
            }
            if (FeatureUtils.hasExtendedFlag(status, 11)) {
                String name = res.getString(R.string.title_douban);
                MenuItem menuItem = new MenuItem(R.drawable.select_icon_menu_douban, name, "douban");
                mMenuList.add(menuItem);
            }
            if (FeatureUtils.hasExtendedFlag(status, 15)) {
                String name = res.getString(R.string.title_ximalaya);
                MenuItem menuItem = new MenuItem(R.drawable.select_icon_menu_ximalaya, name, "Ximalaya");
                mMenuList.add(menuItem);
            }

            // Added before the PLM checks so that it sits ahead of any PLM entries appended below.
            MenuItem sperator = new MenuItem(R.drawable.icon_menu_plm_line, "华丽分割线", "plm_sperator");
            sperator.setGroupType(GroupType.TYPE_SEPERATOR_GROUP);
            mMenuList.add(sperator);

            boolean isPlmParent = false;

            if (FeatureUtils.hasPlmFlag(status, 1)) {
                String name = res.getString(R.string.plm_support_switch_linein);
                MenuItem itemLinein = new MenuItem(R.drawable.select_icon_menu_plm_interfb, name, "plm_line-in");
                itemLinein.setGroupType(GroupType.TYPE_PLM_SWITCHMODE_GROUP);
                mMenuList.add(itemLinein);
                isPlmParent = true;
            }
            if (FeatureUtils.hasPlmFlag(status, 2)) {
                String name = res.getString(R.string.plm_support_bt);
                MenuItem itemLinein = new MenuItem(R.drawable.select_icon_menu_plm_bt, name, "plm_bluetooth");
                itemLinein.setGroupType(GroupType.TYPE_PLM_SWITCHMODE_GROUP);
                mMenuList.add(itemLinein);
                isPlmParent = true;
            }
            if (FeatureUtils.hasPlmFlag(status, 3)) {
                String name = res.getString(R.string.plm_support_ext_usb);
                MenuItem itemLinein = new MenuItem(R.drawable.select_icon_menu_plm_usb, name, "plm_udisk");
                itemLinein.setGroupType(GroupType.TYPE_PLM_SWITCHMODE_GROUP);
                mMenuList.add(itemLinein);
                isPlmParent = true;
            }
            if (FeatureUtils.hasPlmFlag(status, 4)) {
                String name = res.getString(R.string.plm_support_optical);
                MenuItem itemLinein = new MenuItem(R.drawable.select_icon_menu_plm_interfa, name, "plm_optical");
                itemLinein.setGroupType(GroupType.TYPE_PLM_SWITCHMODE_GROUP);
                mMenuList.add(itemLinein);
                isPlmParent = true;
            }

            // The separator is only shown when at least one PLM entry follows it
            if (!isPlmParent) {
                mMenuList.remove(sperator);
            }
        }
        return mMenuList;
    }

    private void notifyUuidChanged() {
        notifyMenuChanged();
    }

    /**
     * Sends the support menu before TYPE_UUID_CHANGED, so observers already hold the new menu when
     * the change event arrives.
     */
    private void notifyMenuChanged(){
        notifySupportMenu();
        setChanged();
        notifyObservers(new MenuEvent(MenuEventType.TYPE_UUID_CHANGED));
    }

    private void notifyUuidSame() {
        setChanged();
        notifyObservers(new MenuEvent(MenuEventType.TYPE_UUID_SAME_DISPLAY));
    }

    /**
     * The payload is the GbStatusType passed in; the MCU and time notifications below attach a
     * DeviceState and a String the same way.
     */
    public void notifyGbShowboxChanged(GbStatusType status) {
        setChanged();
        MenuEvent event = new MenuEvent(MenuEventType.TYPE_GBSHOWBOX_CHANGED);
        event.setPayload(status);
        notifyObservers(event);
    }

    public void notifyLoogwoodMcu(DeviceState statusChanged){
        setChanged();
        MenuEvent event = new MenuEvent(MenuEventType.TYPE_LOOGWOOD_MCU);
        event.setPayload(statusChanged);
        notifyObservers(event);
    }

    /**
     * Three paths. On the first call, both ids become newUUID and the manager sends the
     * placeholder menu, refreshes the source, broadcasts, and sends the menu plus
     * TYPE_UUID_CHANGED. When the id repeats, it sends TYPE_UUID_SAME_DISPLAY and the placeholder
     * menu and leaves the source alone. When the id differs, it refreshes, broadcasts, and resends
     * the menu and change event. Every path ends with TYPE_INTERNET_CHANGED.
     */
    public void switchDevice(String newUUID){
        if(deviceId == null){
            deviceId = newUUID;
            lastDeviceId = newUUID;
            notifyPlaceholderMenu();
            refreshSourceState();
            sendPlaceholderBroadcast();
            notifyUuidChanged();
        } else {
            // Shifts the ids before comparing: lastDeviceId now holds the old id and deviceId the
            // new one.
            lastDeviceId = deviceId;
            deviceId = newUUID;

            // lastDeviceId is non-null here. A null newUUID compares unequal and takes the switch
            // branch, which leaves deviceId null, so the next call runs the first-init branch
            // again.
            if(lastDeviceId.equals(deviceId)){
                notifyUuidSame();
                notifyPlaceholderMenu();
                clearPendingSwitch();
                resetPendingSwitch();
            } else {
                refreshSourceState();
                sendPlaceholderBroadcast();
                notifyMenuChanged();
            }
        }
        notifyInternetChanged();
    }


    /**
     * Returns the same object for the manager's whole lifetime, so all callers share one playback
     * state.
     */
    public PlaybackState getPlaybackState(){
        return playbackState;
    }

    public void notifyGbShowboxTimeChanged(String curTime) {
        setChanged();
        final MenuEvent event = new MenuEvent(MenuEventType.TYPE_GBSHOWBOX_TIME_CHANGED);
        event.setPayload(curTime);
        notifyObservers(event);
    }

    /**
     * Passes a bare List<MenuItem> instead of a MenuEvent. The list holds one entry with icon 0,
     * an empty title and the key douban, so observers must check the argument's type.
     */
    public void notifyPlaceholderMenu(){
        setChanged();
        List<MenuItem> menuList = new ArrayList<MenuItem>();
        MenuItem menuItem = new MenuItem(0, "", "douban");
        menuList.add(menuItem);
        notifyObservers(menuList);
    }

    /**
     * Builds a new mutable list on each call, so buildSupportMenu can append to it without
     * affecting other callers.
     */
    public List<MenuItem> createDefaultMenu(){
        //Default entries
        List<MenuItem> menuList = new ArrayList<MenuItem>();

        Resources res = WAApplication.instance.getResources();
        String searchFragName = res.getString(R.string.title_search);
        String favoriteFragName = res.getString(R.string.title_favourite);
        String myMusicFragName = res.getString(R.string.title_mymusic);

        MenuItem menuItem = new MenuItem(R.drawable.select_icon_menu_search, searchFragName, "search");
        menuList.add(menuItem);
        menuItem = new MenuItem(R.drawable.select_icon_menu_favorite, favoriteFragName, "favorite");
        menuList.add(menuItem);
        menuItem = new MenuItem(R.drawable.select_icon_menu_mymusic, myMusicFragName, "music");
        menuList.add(menuItem);

        return menuList;
    }

    /**
     * Builds the list on the calling thread; Observable then runs each observer synchronously on
     * that same thread.
     */
    public void notifySupportMenu(){
        setChanged();
        List<MenuItem> menuList = buildSupportMenu();
        MenuEvent event = new MenuEvent(MenuEventType.TYPE_SUPPORT_MENU);
        event.setPayload(menuList);
        notifyObservers(event);
    }

    /**
     * This and the notifications below carry no payload, so getPayload returns null for them.
     */
    public void notifyInternetChanged(){
        setChanged();
        notifyObservers(new MenuEvent(MenuEventType.TYPE_INTERNET_CHANGED));
    }

    public void notifyFragmentHide(){
        setChanged();
        notifyObservers(new MenuEvent(MenuEventType.TYPE_FRAGMENT_HIDE));
    }

    public void notifyMdsChanged(){
        setChanged();
        notifyObservers(new MenuEvent(MenuEventType.TYPE_MDS_CHANGED));
    }

    public void notifyPlayingAll(){
        setChanged();
        notifyObservers(new MenuEvent(MenuEventType.TYPE_PLAYING_ALL));
    }

    public void notifyPauseAll(){
        setChanged();
        notifyObservers(new MenuEvent(MenuEventType.TYPE_PAUSE_ALL));
    }
}
