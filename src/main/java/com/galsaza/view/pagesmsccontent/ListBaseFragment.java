/*
 * Base for the list fragments: empty-state text and visibility helpers, a back and close path that
 * depends on whether the host is MusicContentPagersActivity, scroll-driven image loading, and
 * playback calls whose results are relayed through the inherited handler. Each instance observes
 * MenuManager and UpdateNotifier from onCreate until onDestroy; update does nothing here, and
 * FavoriteListFragment overrides it.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.event.UpdateNotifier;
import com.galsaza.menu2.MenuManager;
import com.galsaza.service.ActionCallback;
import com.galsaza.service.ActionInvocationCallback;
import com.galsaza.service.PlaybackHelper;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.c.a.c.KeySlot;
import org.teleal.cling.support.playlist.item.ListInfoItem;

public class ListBaseFragment extends BaseContentFragment implements Observer {
	
	/**
	 * Shared callback whose success clears the handler's pending tasks and posts
	 * PresetSuccessRunnable.
	 */
	final ActionInvocationCallback playbackListener = new PresetCallback(
			this);
	
	protected void setBackClickListener(View s){
		s.setOnClickListener(new BackClickListener(this));
	}
	
	/**
	 * Each empty-state helper is a no-op when the root view is null or lacks the empty-state view.
	 */
	protected void setEmptyText(View rootView2, int resId){
		if (rootView2 == null)
			return;
		View emptyView = rootView2.findViewById(R.id.emtpy_textview);
		if (emptyView == null)
			return ;
		((TextView) emptyView).setText(resId);
	}
	
	/**
	 * A null string leaves the existing text in place.
	 */
	protected void setEmptyText(View rootView2, String strId){
		if (rootView2 == null)
			return;
		View emptyView = rootView2.findViewById(R.id.emtpy_textview);
		if (emptyView == null)
			return;
		TextView view = (TextView)emptyView;
		if ( strId!=null)
			view.setText(strId);
	}
	
	public void setEmptyVisible(View rootView2, boolean visible){
		if (rootView2 == null)
			return;
		View emptyLayout = rootView2.findViewById(R.id.emtpy_layout);
		if (emptyLayout == null)
			return ;
		// Hiding uses GONE, so the empty layout takes no space.
		if ( visible ){
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}
	
	protected void setScrollListener(ListView listView){
		listView.setOnScrollListener( new ListScrollListener(this, listView) );
	}
	
	/**
	 * The three play methods pass the caller's callback through a wrapper that re-posts the
	 * outcome onto the handler thread.
	 */
	public void playTrackList(ListInfoItem item, List<KeySlot> list, int position, ActionCallback callback){
		PlaybackHelper.playTrackList(item, list, position, new PlaylistCallbackWrapper(this, callback));
	}
	
	public void playTrackListFrom(ListInfoItem item, final List<AlbumInfo> curList, List<KeySlot> list, int position, ActionCallback callback){
		PlaybackHelper.playTrackListFrom(item, curList, list, position, new PlaylistCallbackWrapperTwo(this, callback));
	}

	public void playTrackListAt(ListInfoItem item, final List<AlbumInfo> curList, List<KeySlot> list, int position, ActionCallback callback){
		PlaybackHelper.playTrackListAt(item, curList, list, position, new PlaylistCallbackWrapperThree(this, callback));
	}
	
	public void setEmptyVisible(boolean visible){
		setEmptyVisible(contentView, visible);
	}
	
	/**
	 * Inside MusicContentPagersActivity, back opens the left menu; any other host activity is
	 * finished.
	 */
	public void goBack(){
		if ( getActivity() instanceof MusicContentPagersActivity ){
			((MusicContentPagersActivity)getActivity()).showLeftMenu(true);
		} else {
			getActivity().finish();
		}
	}
	
	public void closeMusicPager(){
		FragmentActivity activity = getActivity();
		// A detached fragment has no activity, so nothing happens; hosts of other types are
		// ignored too.
		if (activity==null)
			return ;
		if ( activity instanceof MusicContentPagersActivity ){
			((MusicContentPagersActivity) activity).showPleaseWaitThenHide();
		}
	}
	
	public void showWaiting(){
		WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));
		// The message is hidden after 5000 ms unless a playlist wrapper's
		// removeCallbacksAndMessages clears this task first.
		handler.postDelayed(new HideLoadingRunnable(this), 5000);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MenuManager.getInstance().addObserver(this);
		UpdateNotifier.getInstance().addObserver(this);
	}
	
	@Override
	public void update(Observable observable, Object data) {

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		MenuManager.getInstance().deleteObserver(this);
		UpdateNotifier.getInstance().deleteObserver(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Clears the application-wide image cache each time the fragment resumes.
		WAApplication.instance.imageLoader.clearCache();
	}

}
