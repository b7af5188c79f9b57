package com.galsaza.adapter;

/**
 * Result of choosing a row of an AliasListAdapter: a free name, or one another speaker uses.
 */
public interface AliasChangeListener {
	void onAliasSelected(int position, String alias);

	void onAliasExists(int position, String alias);
}
