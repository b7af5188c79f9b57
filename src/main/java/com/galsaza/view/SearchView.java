/*
 * Wraps the search_view layout as a compound view made of an input field, a search icon and a
 * delete icon. Click and text-change listeners are helper classes, each given this view. A
 * SearchListener set through setSearchListener is kept in a field for them to use. executeSearch
 * triggers the search icon's click, and the keyboard helpers show or hide the soft keyboard for
 * the input field.
 */
package com.galsaza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nie.showbox.R;
import com.galsaza.utils.ViewUtils;

public class SearchView extends LinearLayout {
    Context context;
    View cview;
    EditText vinputer;
    ImageView vsearch;
    ImageView vdel;

    SearchListener searchListener;

    String search_hint;

    public SearchView(Context c) {
        super(c);
        SetUpView(c);
    }

    public SearchView(Context c, AttributeSet attrs) {
        super(c, attrs);
        this.context = c;
        SetUpView(c);
    }

    void SetUpView(Context c) {
        // Inflated without a parent, so the layout is added with this LinearLayout's default child
        // parameters.
        this.cview = LayoutInflater.from(c).inflate(R.layout.search_view, null);
        this.addView(this.cview);
        ViewUtils.initViewTree((ViewGroup) this.cview);
        this.vinputer = (EditText) this.cview.findViewById(R.id.vsearch_inputer);
        this.vdel = (ImageView) this.cview.findViewById(R.id.vsearch_del);
        this.vsearch = (ImageView) this.cview.findViewById(R.id.vsearch);
        // The delete icon starts hidden.
        this.vdel.setVisibility(View.GONE);
        this.requestFocus();
        // Runs after the lookups above because it attaches listeners to the views they found.
        bindSlots();
    }

    void bindSlots() {
        this.vsearch.setOnClickListener(new SearchClickListener(this));
        this.vdel.setOnClickListener(new ClearSearchClickListener(this));
        this.vinputer.addTextChangedListener(new InputTextWatcher(this));
    }

    public void executeSearch() {
        // Runs the same listener a tap on the search icon would run.
        this.vsearch.performClick();
    }

    public void hideSoftKeyboard() {
        // Focus is cleared before the keyboard is hidden, using the input field's window token.
        cview.clearFocus();
        vinputer.clearFocus();
        InputMethodManager imm = (InputMethodManager) vinputer.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(vinputer.getWindowToken(), 0);
    }

    public void setInputText(String txt) {
        this.vinputer.setText(txt);
    }

    public void setSearchListener(SearchListener l) {
        this.searchListener = l;
    }

    public void setSearchPlaceHolder(String hint) {
        // A null hint leaves the current hint in place.
        if (hint != null) {
            this.vinputer.setHint(hint);
        }
    }

    public void showSoftKeyboard() {
        this.vinputer.requestFocus();

        InputMethodManager inputMgr = (InputMethodManager) vinputer.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is toggled only when an input method is active. Toggling hides a keyboard
        // that is already showing.
        boolean isOpen = inputMgr.isActive();
        if (isOpen) {
            inputMgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }
}
