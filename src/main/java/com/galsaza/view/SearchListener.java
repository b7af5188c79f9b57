package com.galsaza.view;

/**
 * Receives the text of a search started from a SearchView.
 */
public interface SearchListener {
    void onSearch(String text);
}
