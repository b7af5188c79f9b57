/*
 * Base for the player fragments. bindViews wires the cover, play button, title, singer, footer and
 * a MenuNoneTouchView from a layout, and subclasses then register a broadcast receiver for
 * playback and album changes. PlayerStatusReceiver, CoverLoadCallback3 and MenuTouchListener each
 * hold this fragment and write to its views and handler, which is why those fields are protected
 * or package-visible. From onCreate to onDestroy the fragment also observes UpdateNotifier and
 * moves cover events onto its handler's thread.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.menucontroller.menuviewpager.MenuNoneTouchView;
import com.nie.showbox.R;
import com.views.view.images.async.ImageLoadCallback;
import com.galsaza.device.DeviceState;
import com.galsaza.event.UpdateEvent;
import com.galsaza.event.UpdateNotifier;
import com.galsaza.event.UpdateType;

import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playlist.source.QueueUtils;

public abstract class BasePlayerFragment extends Fragment implements Observer {
	protected ImageView albumCover;// 专辑封面
	protected ImageView playButton;// 播放按钮
	protected TextView titleView;// 标题
	protected TextView singerView;// 歌手
	protected RelativeLayout footer;// 底部
	protected MenuNoneTouchView noneTouchView;

	/**
	 * Built along with the fragment, so it posts to the Looper of the thread that constructs the
	 * fragment. The callback classes use it to reach the views from that thread.
	 */
	protected Handler handler = new Handler();

	// 播放状态广播接收者
	boolean receiverRegistered = false;
	/**
	 * Created once per fragment, so registering and unregistering always act on the same receiver
	 * object.
	 */
	BroadcastReceiver statusReceiver = new PlayerStatusReceiver(this);

	PlayControlClickListener clickListener;// 控制按钮

	/*
	 * 更新播放按钮
	 */
	void updatePlayButton(String status) {
		// STOPPED and PAUSED_PLAYBACK get the same drawable and PLAYING gets the other. Any other
		// status leaves the button unchanged, and a null status throws on equals.
		if (status.equals("STOPPED")) {
			playButton
					.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		} else if (status.equals("PLAYING")) {
			playButton
					.setBackgroundResource(R.drawable.select_icon_mymusic_play);
		} else if (status.equals("PAUSED_PLAYBACK")) {
			playButton
					.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		}
	}

	final ImageLoadCallback coverCallback = new CoverLoadCallback3(this);

	void clearView() {

	}

	/**
	 * Returns true only when QueueUtils reports the device's source type as a local source.
	 */
	private boolean isEmptyTrack(DeviceState device) {
		String source = device.getSourceType();
		if (QueueUtils.isLocalSource(source) == true) {
			return true;
		}

		return false;
	}

	/**
	 * Must run before setClickListener, which dereferences playButton and footer.
	 */
	protected void bindViews(View contentView) {
		this.albumCover = (ImageView) contentView
				.findViewById(R.id.vsong_album);
		this.playButton = (ImageView) contentView.findViewById(R.id.vsong_play);
		this.titleView = (TextView) contentView.findViewById(R.id.vsong_title);
		this.singerView = (TextView) contentView
				.findViewById(R.id.vsong_singer);
		this.footer = (RelativeLayout) contentView.findViewById(R.id.vfooter);
		this.noneTouchView = (MenuNoneTouchView) contentView
				.findViewById(R.id.vnone_touch_view);
		this.noneTouchView
				.setOnNoneTouchListener(new MenuTouchListener(this));
	}

	/*
	 * 设置控制
	 */
	public void setClickListener(PlayControlClickListener listener) {
		this.clickListener = listener;
		// One listener receives clicks from both the play button and the footer.
		this.playButton.setOnClickListener(listener);
		this.footer.setOnClickListener(listener);
	}

	protected void registerStatusReceiver() {
		// The flag stops a second registration of the same receiver. It also lets unregister skip
		// a receiver that was never registered, because unregisterReceiver throws for one that is
		// not registered.
		if (this.receiverRegistered == false) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("play status update");
			// The album info and album cover actions end with a space. PlayerStatusReceiver
			// compares against the same spaced strings, so both places must change together.
			intentFilter.addAction("album info update ");
			intentFilter.addAction("album cover update ");
			intentFilter.addAction("update load place holder");
			getActivity().registerReceiver(statusReceiver, intentFilter);
			this.receiverRegistered = true;
		}

	}

	protected void unregisterStatusReceiver() {
		if (this.receiverRegistered == true) {
			getActivity().unregisterReceiver(statusReceiver);
			this.receiverRegistered = false;
		}
	}

	public void hideNoneTouch() {
		if (this.noneTouchView != null) {
			this.noneTouchView.setVisibility(View.INVISIBLE);
		}
	}

	public void showNoneTouch() {
		if (this.noneTouchView != null) {
			this.noneTouchView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added here and removed in onDestroy, so the shared notifier stops calling this fragment
		// once it is destroyed.
		UpdateNotifier.getInstance().addObserver(this);
	}

	@Override
	public void onDestroy() {
		UpdateNotifier.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object data) {
		// Only TYPE_UPDATE_COVER_COMMON_BLURBG events are acted on; null data and other types are
		// ignored. The work is posted because Observable calls update on whichever thread called
		// notifyObservers.
		if (data != null && data instanceof UpdateEvent) {
			UpdateEvent event = (UpdateEvent) data;
			// 处理专辑封面更新
			if (event.getType() == UpdateType.TYPE_UPDATE_COVER_COMMON_BLURBG) {
				if (this.handler != null) {
					this.handler.post(new CoverUpdateRunnable(this, event));
				}
			}
		}
	}

}
