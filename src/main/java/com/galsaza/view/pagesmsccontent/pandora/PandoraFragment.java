/*
 * Lists Pandora stations and lets the user play one or store it in a preset slot. Each resume
 * shows a wait message, schedules its removal after 25 seconds and starts a PandoraPollThread that
 * calls loadStations until loading is false. PandoraListCallback receives each query, sets loading
 * from the stations' pictures and posts the list to handler10. A list row tap plays a station, the
 * adapter's own item click stores selectedStation and opens the preset dialog held in header, and
 * the more button signs out.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.pandora.PandoraBrowseAdapter;
import com.galsaza.pandora.PandoraQueueLoader;
import com.galsaza.pandora.PandoraQueueCallback;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;
import com.galsaza.view.popup.LoadingDialog;

import java.util.Observable;

public class PandoraFragment extends ListBaseFragment {
	
	View rootView4;
	LoadingDialog header;
	PTRListView listView;
	TextView titleText;
	Button backButton;
	Button moreButton;
	
	PandoraQueueLoader loader = null;
	PandoraBrowseAdapter adapter;
	/**
	 * Set by PandoraStationSelectListener and read both for the dialog title and when a preset is
	 * saved; it is null until a station is tapped.
	 */
	org.teleal.cling.support.c.a.b.d.a selectedStation = null;
	/**
	 * Bound to the looper of the thread that constructs the fragment; every UI update from the
	 * callbacks goes through it.
	 */
	Handler handler10 = new Handler();
	
	/**
	 * Read by the poll thread and written from other threads, so it is volatile.
	 */
	volatile boolean loading = true;
	
	PandoraQueueCallback listener = new PandoraListCallback(this);
	
	/**
	 * Uses the loader created in onResume, so it must not run before the first resume.
	 */
	final void loadStations() {
		loader.queryQueue(listener);
	}
	
	@Override
	public void onContentReady() {
		listView = (PTRListView) rootView4.findViewById(R.id.vlist);
		titleText = (TextView) rootView4.findViewById(R.id.vtitle);
		backButton = (Button) rootView4.findViewById(R.id.vback);
		moreButton = (Button) rootView4.findViewById(R.id.vmore);
		
		titleText.setText(getString(R.string.title_pandora).toUpperCase());
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setPadding(10, 10, 10, 10);
		moreButton.setBackgroundDrawable(null);
		moreButton.setSingleLine(true);
		moreButton.setEllipsize(TextUtils.TruncateAt.END);
		moreButton.setMaxWidth(200);
		moreButton.setTextColor(getResources().getColor(R.color.white));
		
		listView.setMode(com.pulltorefresh.library.view.Mode.BOTH);
		listView.setJustScrolling(true);
		adapter = new PandoraBrowseAdapter(getActivity());
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onStartLoad() {
		setBackClickListener(backButton);
		moreButton.setOnClickListener(new PandoraSwitchLoginListener(this));
		adapter.setOnItemClickListener(new PandoraStationSelectListener(this));
		header.setOnPresetClickListener(new PandoraPresetSaveListener(this));
		listView.setOnItemClickListener(new PandoraItemClickListener(this));
	}
	
	@Override
	public void onLoaded() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		header = new LoadingDialog(getActivity());
		header.setTitle(getString(R.string.title_pandora));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		rootView4 = inflater.inflate(R.layout.frag_menu_netradio, null);
		onContentReady();
		// onStartLoad needs the views found by onContentReady and the header from onCreate, hence
		// this order.
		onStartLoad();
		onLoaded();
		return rootView4;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Ends this resume's poll thread after its current wait, also when the list stays empty.
		loading = false;
		adapter.getImageLoader().clearCache();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));
		// Fallback that hides the wait message after 25000 ms if no query answer has cancelled it
		// first.
		handler10.postDelayed(new PandoraHideLoadingRunnable(this), 25000);
		loading = true;
		
		// A fresh loader is made on each resume, and loadStations reads this field on every poll.
		loader = new PandoraQueueLoader();
		
		// Each resume starts another poll thread. Each one ends when loading turns false: once
		// every station has its picture, or when the screen pauses.
		PandoraPollThread thread = new PandoraPollThread(this);
		thread.start();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		System.out.println("setUserVisibleHint :" + isVisibleToUser);
	}
	
	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		// Other update data and other menu event types are ignored.
		if (!(data instanceof MenuEvent))
			return;
		MenuEvent event = (MenuEvent) data;
		if (event.getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
			handler10.post(new PandoraRefreshRunnable(this));
		}
	}
}
