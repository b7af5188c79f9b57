/*
 * Shows speaker names as single-choice rows and tracks the checked one by name in checkedMap. A
 * tap handler calls selectItem, which refuses names in usedNames; otherwise it checks only that
 * name, redraws and tells the listener. getView then reads checkedMap to set each row's mark.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The names a speaker can take, one checkable row each. Choosing a name that another speaker
 * already uses is refused through the listener.
 */
public class AliasListAdapter extends BaseAdapter {
	Context context;
	/**
	 * setAliasNames replaces this by reference and getAliasList hands it out as is, so edits
	 * through either show here after notifyDataSetChanged.
	 */
	List<String> aliasNames = new Vector<String>();
	/**
	 * Keyed by name, not position: a name with no entry shows unchecked, and rows with equal names
	 * share one mark.
	 */
	Map<String, Boolean> checkedMap = new HashMap<String, Boolean>();
	List<String> usedNames = new ArrayList<String>();
	AliasChangeListener listener;

	public AliasListAdapter(Context context) {
		this.context = context;
	}

	public void setAliasNames(Vector<String> names) {
		this.aliasNames = names;
	}

	public List<String> getAliasList() {
		return aliasNames;
	}

	public void setCheckedMap(Map<String, Boolean> checkedMap) {
		this.checkedMap = checkedMap;
	}

	public Map<String, Boolean> getCheckedMap() {
		return checkedMap;
	}

	public void setUsedNames(List<String> usedNames) {
		this.usedNames = usedNames;
	}

	public void setAliasChangeListener(AliasChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * A name in use goes to onAliasExists and changes nothing; any other becomes the only checked
	 * row and goes to onAliasSelected.
	 */
	public void selectItem(int position) {
		String name = aliasNames.get(position);
		if (usedNames.contains(name)) {
			if (listener != null) {
				listener.onAliasExists(position, name);
			}
			return;
		}
		// Inside the loop only the values of existing keys change, so the key set is not altered
		// while it is iterated. The chosen name is added afterwards, where it may be a new key.
		for (String key : checkedMap.keySet()) {
			checkedMap.put(key, Boolean.FALSE);
		}
		checkedMap.put(name, Boolean.TRUE);
		notifyDataSetChanged();
		if (listener != null) {
			listener.onAliasSelected(position, name);
		}
	}

	@Override
	public int getCount() {
		return aliasNames == null ? 0 : aliasNames.size();
	}

	@Override
	public Object getItem(int position) {
		return aliasNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
		}
		CheckedTextView row = (CheckedTextView) convertView;
		String name = aliasNames.get(position);
		row.setText(name);
		// Boolean.TRUE.equals turns a missing entry (null) into unchecked.
		row.setChecked(Boolean.TRUE.equals(checkedMap.get(name)));
		return convertView;
	}
}
