/*
 * Full-width popup showing saved searches under a search field. Construction inflates the layout,
 * builds the list with a clear-all footer and wires four listeners that act on this popup's
 * package-private fields: history item taps, row deletes, the back button and search submits. Both
 * a tapped entry and a new search end in onHistorySelected, which dismisses first and then
 * notifies the listener. dismiss reloads the adapter from the store, so the next showing reflects
 * any change.
 */
package com.galsaza.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.HistoryAdapter;
import com.galsaza.command.SearchHistoryDao;
import com.galsaza.device.CacheEntry;
import com.galsaza.view.SearchView;

import java.util.List;

public class SearchHistoryPopup extends PopupWindow {
	Context context = null;
	private View contentView = null;
	ListView historyList = null;
	private Button backButton = null;
	HistorySelectListener listener;
	SearchView searchView;
	HistoryAdapter adapter = null;
	/**
	 * Store of saved searches; it is read on construction and again on every dismiss.
	 */
	SearchHistoryDao historyStore = new SearchHistoryDao();
	TextView clearButton;

	/**
	 * 搜索历史Popup
	 */
	public SearchHistoryPopup(Context context) {
		super(context);
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(
				R.layout.frag_menu_search_history, null);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);
		setAnimationStyle(R.style.dlg_favorite_anim_style);
		initViews();
		bindListeners();
		setupExtras();
	}

	/**
	 * Dismisses before notifying, so the listener runs with the list already reloaded; with no
	 * listener the selection is simply dropped.
	 */
	void onHistorySelected(CacheEntry entry) {
		dismiss();
		if (listener != null) {
			listener.onSelected(entry);
		}
	}

	/**
	 * 初始化历史列表
	 */
	public void initViews() {

		historyList = (ListView) contentView.findViewById(R.id.listhistory);
		backButton = (Button) contentView.findViewById(R.id.vback);
		searchView = (SearchView) contentView.findViewById(R.id.vsearch_view);
		backButton.setBackgroundResource(0);
		backButton.setBackgroundResource(R.drawable.select_icon_menu_back);
		searchView.setVisibility(View.VISIBLE);
		clearButton = new TextView(context);
		clearButton.setText(R.string.music_search_clear);
		clearButton.setPadding(15, 15, 15, 15);
		clearButton.setGravity(Gravity.CENTER);
		clearButton.setTextColor(Color.WHITE);
		clearButton.setBackgroundResource(R.drawable.select_libg);
		clearButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
				.getResources().getDimensionPixelSize(R.dimen.ts_bigger));
		// The footer is added before setAdapter so the list accepts it, then kept only when there
		// is history.
		historyList.addFooterView(clearButton);
		List<CacheEntry> list = historyStore.getSearchHistory();
		adapter = new HistoryAdapter(
				context,list);
		historyList.setAdapter(adapter);
		if (list.size() == 0) {
			historyList.removeFooterView(clearButton);
		} else {
			historyList.removeFooterView(clearButton);
			// Removing first keeps a single copy of the footer, at the end of the list.
			historyList.addFooterView(clearButton);
		}
	}

	public void showAtCenter(View parent) {
		showAtLocation(parent, Gravity.CENTER, 0, 0); // 位置
		searchView.showSoftKeyboard();
	}

	public void setListener(HistorySelectListener l) {
		listener = l;
	}

	/**
	 * Must run after initViews, which creates the adapter, buttons and search view these listeners
	 * bind to.
	 */
	public void bindListeners() {
		adapter.setListener(new HistoryRemoveCallback(this));

		backButton.setOnClickListener(new BackButtonListener(this));

		historyList.setOnItemClickListener(new HistoryItemListener(this));

		searchView.setSearchListener(new SearchInputListener(this));
	}

	public void setupExtras() {

	}

	@Override
	public void dismiss() {
		// The adapter's own list is refilled in place from the store, so rows edited or deleted
		// while open are replaced by the stored contents.
		List<CacheEntry> list = historyStore.getSearchHistory();
		adapter.getItems().clear();
		adapter.getItems().addAll(list);
		adapter.notifyDataSetChanged();
		if (list.size() == 0) {
			historyList.removeFooterView(clearButton);
		} else {
			historyList.removeFooterView(clearButton);
			historyList.addFooterView(clearButton);
		}
		super.dismiss();
	}

}
