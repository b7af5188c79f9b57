/*
 * Handles the four broadcasts BasePlayerFragment registers for, reading the selected device's
 * state from WAApplication and writing into the owner fragment's views. Album info sets the title
 * from the device name and the singer line from artist and album. Play status updates the play
 * button and lets the current content fragment refresh. The placeholder action resets the content
 * area to a MenuContentFragment.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceState;
import com.galsaza.menu2.MenuManager;
import com.galsaza.utils.DeviceInfo;
import com.galsaza.view.pagesmsccontent.mymusic.QueueDetailFragment;
import com.galsaza.view.pagesmsccontent.ttpod.TtpodFragment;

import org.teleal.cling.support.playlist.source.QueueUtils;

class PlayerStatusReceiver extends BroadcastReceiver {

	final BasePlayerFragment owner;

	PlayerStatusReceiver(BasePlayerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		DeviceItem device = WAApplication.instance.selectedDevice;
		// Without a selected device every broadcast is dropped.
		if (device == null) {
			return;
		}

		DeviceState state = device.playerStatus;
		String action = intent.getAction();
		if (action.equals("album info update ")) {
			String title = "UNKNOWN ";
			DeviceItem dev = WAApplication.instance.selectedDevice;
			if (dev != null) {
				title = dev.deviceName;
				// Blank names fall back in order: device name, then SSID name, then UNKNOWN.
				if (title.trim().length() == 0) {
					title = dev.ssidName;
					if (title.trim().length() == 0) {
						title = "UNKNOWN";
					}
				}
			}

			// 名称
			this.owner.titleView.setText(title);

			// 歌手
			String singer = "";
			String temp = state.currentAlbum.artist;
			singer += temp + " - ";

			// TuneIn特殊处理
			String source = state.getSourceType();
			String album = state.currentAlbum.title;
			if (QueueUtils.isTuneIn(source) == true
					&& DeviceInfo.isChineseLocale()) {
				album = this.owner.getString(R.string.title_tune);
			}
			singer += album;

			// An empty artist and an empty album leave only the separator. For example "" + " - "
			// + "" trims to "-", so the singer line is shown empty.
			singer = singer.trim().equals("-") ? "" : singer;
			this.owner.singerView.setText(singer);

			MenuManager.getInstance().notifyFragmentHide();// 隐藏菜单
		} else if (action.equals("album cover update ")) {// 更新封面
			this.owner.clearView();
		} else if (action.equals("play status update")) {// 更新播放状态
			this.owner.updatePlayButton(state.getPlayStatus());

			// Only a fragment in R.id.vfrag of one of these three types is told to refresh; any
			// other fragment is left as it is.
			Fragment frag = this.owner.getActivity().getSupportFragmentManager().findFragmentById(R.id.vfrag);
			if (frag != null) {
				if (frag instanceof FavoriteFragment) {
					((FavoriteFragment) frag).buildOptionItems();
				} else if (frag instanceof QueueDetailFragment) {
					((QueueDetailFragment) frag).refreshPlayIcon();
				} else if (frag instanceof TtpodFragment) {
					((TtpodFragment) frag).buildOptionItems();
				}
			}
		} else if (action.equals("update load place holder")) {
			// 清除返回栈
			try {
				MusicContentPagersActivity parent = (MusicContentPagersActivity) this.owner.getActivity();
				// Any exception here, including a host that is not a MusicContentPagersActivity,
				// is printed and the broadcast is otherwise dropped.
				parent.clearBackStack();
				FragmentUtils.replaceFragment(this.owner.getActivity(),
						R.id.vfrag, new MenuContentFragment(), false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
