/*
 * Lists the albums of one CatalogItem, fetched five per page, under three tabs that show the same
 * albums in different orders. DataCallback passes each page to appendItems, which adds it to
 * hotItems in arrival order and rebuilds recentItems (by streamUrl, descending) and classicItems
 * (by duration, descending) as sorted copies. It then posts UpdateListRunnable to show the tab
 * picked by tabIndex. The tab is chosen from two radio groups, one in a list header and one in
 * tabLayout, which ToolbarScrollListener shows once the list scrolls; TabSyncListener and
 * TabCheckedListener keep the two groups checked alike, and a pull at the end runs
 * LoadMoreListener for the next page.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.Mode;
import com.galsaza.ximalaya2.SelectableAnchorAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.ximalaya.Album;
import com.galsaza.ximalaya.AlbumListener;
import com.galsaza.ximalaya.CatalogItem;
import com.galsaza.ximalaya.XimalayaApi;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;
import com.galsaza.utils.OneShotTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

public class GenreAlbumFragment extends ListBaseFragment
{
	/**
	 * Bound to the looper of the thread that constructs the fragment; UpdateListRunnable and the
	 * refresh runnables run there.
	 */
	Handler handler = new Handler();
	PTRListView listView = null;
	private TextView titleView = null;
	private Button backButton = null;
	private Button moreButton = null;
	/**
	 * Must be set through setCategory before onContentReady and loadData, which read its title,
	 * its id and its selected flag.
	 */
	private CatalogItem category = null;
	private View headerView = null;
	RadioGroup headerRadioGroup = null;
	RadioGroup tabRadioGroup = null;
	RadioButton hotButton = null;
	RadioButton albumButton = null;
	RadioButton songlistButton = null;
	/**
	 * The current tab: 0 selects hotItems, 1 recentItems and 2 classicItems. UpdateListRunnable
	 * and DataCallback pick their list by this value.
	 */
	int tabIndex = 0;
	LinearLayout tabLayout;
	
	/**
	 * hotItems keeps every album received, in arrival order; recentItems and classicItems are
	 * replaced by sorted copies of it after each non-empty page.
	 */
	List<Album> hotItems = new ArrayList<Album>(); 
	List<Album> recentItems = new ArrayList<Album>(); 
	List<Album> classicItems = new ArrayList<Album>();  
	/**
	 * True when the last page returned at least one album; LoadMoreListener fetches more only
	 * while it is set.
	 */
	boolean hasMore = false;
	
	public GenreAlbumFragment() {}
	
	int page = 1;//default is 1
	
	public void setCategory(CatalogItem avc)
	{
		this.category = avc;
	}

	@Override
	protected int getContentLayoutId()
	{
		return R.layout.frag_menu_xmly_genre_album;
	}
	
	@Override
	public void onContentReady()
	{
		listView = (PTRListView) contentView.findViewById(R.id.vlist);
		titleView = (TextView) contentView.findViewById(R.id.vtitle);
		backButton = (Button) contentView.findViewById(R.id.vback);
		moreButton = (Button) contentView.findViewById(R.id.vmore);
		tabLayout = (LinearLayout) contentView.findViewById(R.id.tabhost_layout);
		// The tab bar starts hidden; ToolbarScrollListener shows it once the list has scrolled
		// past its first row.
		tabLayout.setVisibility(View.GONE);
		
		moreButton.setVisibility(View.GONE);
		
		tabRadioGroup = (RadioGroup) contentView.findViewById(R.id.vradio_group);
		hotButton = (RadioButton) contentView.findViewById(R.id.radio_song);
		albumButton = (RadioButton) contentView.findViewById(R.id.radio_album);
		songlistButton = (RadioButton) contentView.findViewById(R.id.radio_songlist);
		
		hotButton.setText(WAApplication.instance.getResources().getString(R.string.txt_xmly_genre_hot));
		albumButton.setText(WAApplication.instance.getResources().getString(R.string.txt_xmly_genre_recentupdate));
		songlistButton.setText(WAApplication.instance.getResources().getString(R.string.txt_xmly_genre_classic));
		
		titleView.setText(category.title.toUpperCase());
		listView.setMode(Mode.PULL_FROM_END);
		listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.WHITE));
		
		setEmptyText(contentView, WAApplication.instance.getResources().getString(R.string.txt_label_nothing));
		setEmptyVisible(false);
		
		// The header is inflated and added only while headerView is still null, so a later call
		// adds no second header.
		if (headerView == null)
		{
			headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_ttpodsearch_header, null);
			// The first three children of the header group are cast to RadioButton and given the
			// same labels as the tab bar.
			headerRadioGroup = (RadioGroup) headerView.findViewById(R.id.songinfo_radiogroup);
			((RadioButton)headerRadioGroup.getChildAt(0)).setText(WAApplication.instance.getResources().getString(R.string.txt_xmly_genre_hot));
			((RadioButton)headerRadioGroup.getChildAt(1)).setText(WAApplication.instance.getResources().getString(R.string.txt_xmly_genre_recentupdate));
			((RadioButton)headerRadioGroup.getChildAt(2)).setText(WAApplication.instance.getResources().getString(R.string.txt_xmly_genre_classic));
		
			listView.getRefreshableView().addHeaderView(headerView);
		}
	}
	
	@Override
	public void onStartLoad()
	{
		backButton.setOnClickListener(new BackClickListener(this));
		listView.setOnRefreshListener(new LoadMoreListener(this));
		listView.getRefreshableView().setOnScrollListener(new ToolbarScrollListener(this));
		// Changes in the header group are mirrored onto the tab bar, and the tab bar is what shows
		// or loads a list.
		headerRadioGroup.setOnCheckedChangeListener(new TabSyncListener(this));
		tabRadioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
	}
	
	@Override
	public void onLoaded()
	{
		super.onLoaded();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v = super.onCreateView(inflater, container, savedInstanceState);
		return v;
	}
	
	/**
	 * Shows items under the given tab index. With no adapter it only shows the empty view;
	 * otherwise the empty view follows whether items is null or empty.
	 */
	void updateAdapter(int index, List<Album> items)
	{
		SelectableAnchorAdapter adapter = this.getListAdapter();
		if(adapter==null)
		{
			setEmptyVisible(true);
		}
		else
		{
			if(items!=null && items.size()>0)
			{
				setEmptyVisible(false);
			}
			else
			{
				setEmptyVisible(true);
			}
			
			adapter.setSelectedIndex(index);
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * hasMore follows whether newItems holds anything. A non-empty page is added to hotItems, and
	 * both sorted lists are rebuilt from all of hotItems; for example, after two pages of 5, all
	 * three lists hold 10 albums.
	 */
	void appendItems(List<Album> newItems)
	{
		if(newItems==null || (newItems!=null&&newItems.size()==0))
		{
			hasMore = false;
		}
		else
		{
			hasMore = true;
		}
		
		if(newItems!=null && newItems.size()>0)
		{
			hotItems.addAll(newItems);
			sortByTitle(hotItems);
			// sort
			sortByOrder(hotItems);
		}
		
		if(handler!=null)
		{
			// Clearing the handler first keeps a single UpdateListRunnable pending, but it also
			// drops any queued RefreshStopRunnable or RefreshCompleteRunnable.
			handler.removeCallbacksAndMessages(null);
			handler.post(new UpdateListRunnable(this));
		}
	}

	/**
	 * Writes into recentItems, not into its argument: it stores a copy sorted by TitleComparator,
	 * which orders by streamUrl, descending. Collections.sort is stable, so albums with equal
	 * streamUrls keep their hotItems order.
	 */
	private void sortByTitle(List<Album> hotItems2) 
	{
		List<Album> sorteds = new ArrayList<Album>();
		sorteds.addAll(hotItems2);
		Collections.sort(sorteds, new TitleComparator(this));
		if(recentItems==null) recentItems = new ArrayList<Album>();
		recentItems.clear();
		recentItems.addAll(sorteds);
	}
	
	/**
	 * Stores in classicItems a copy sorted by OrderComparator, longest duration first; durations
	 * 120, 300 and 60 become 300, 120 and 60.
	 */
	private void sortByOrder(List<Album> hotItems2) 
	{
		List<Album> sorteds = new ArrayList<Album>();
		sorteds.addAll(hotItems2);
		Collections.sort(sorteds, new OrderComparator(this));
		if(classicItems==null) classicItems = new ArrayList<Album>();
		classicItems.clear();
		classicItems.addAll(sorteds);
	}
	
	private SelectableAnchorAdapter createAdapter()
	{
		SelectableAnchorAdapter adapter = new SelectableAnchorAdapter(getActivity());
		adapter.setListener(new ItemClickListener(this));
		return adapter;
	}
	
	/**
	 * ListView wraps its adapter in HeaderViewListAdapter once headerView is added, so that
	 * wrapper is removed here. The cast relies on the adapter from createAdapter, and the method
	 * returns null before listView is assigned.
	 */
	final SelectableAnchorAdapter getListAdapter()
	{
		if(listView==null) return null;
		
		SelectableAnchorAdapter adapter;
		
		if(listView.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter)
		{
			adapter = (SelectableAnchorAdapter)(
					(HeaderViewListAdapter)(listView.getRefreshableView().getAdapter())).getWrappedAdapter();
		}
		else 
		{
			adapter = (SelectableAnchorAdapter)(listView.getRefreshableView().getAdapter());
		}
		
		return adapter;
	}

	/**
	 * Set when a request is sent and cleared by DataCallback on success or on error; while it is
	 * true, loadData sends nothing.
	 */
	boolean loading = false;
	
	/**
	 * Requests the current page unless a request is pending. With no service listener it only
	 * shows the empty view. Otherwise it sets loading, shows the wait message and schedules
	 * TimeoutTask 15000 ms later.
	 */
	final void loadData()
	{
		if(WAApplication.instance.getServiceListener()==null)
		{
			setEmptyVisible(true);
		}
		else
		{
			setEmptyVisible(false);
			if(!loading)
			{
				loading = true;
				
				WAApplication.instance.showMessageOnUiThread(this.getActivity(), true, getString(R.string.pleasewait));
				
				OneShotTimer.schedule(new TimeoutTask(this), 15000L);
				
				// load data
				if(this.category.selected)
				{
					// A selected category is fetched with getCategoryAlbums; any other is fetched
					// with getTagAlbums, which also takes the title. Both ask for five albums of
					// the current page.
					XimalayaApi.getCategoryAlbums(category.id, page, 5, dataCallback);
				}
				else
				{
					XimalayaApi.getTagAlbums(category.id, category.title, page, 5, dataCallback);
				}
			}
		}
	}
	
	// call back for data
	AlbumListener dataCallback = new DataCallback(this);
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// The adapter goes in before loadData, so getListAdapter finds it when DataCallback or
		// UpdateListRunnable runs.
		listView.setAdapter(this.createAdapter());
		
		setContentShown(true);
		
		loadData();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void update(Observable observable, Object data)
	{
		super.update(observable, data);
	}
}
