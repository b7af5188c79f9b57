/*
 * Base for the wizard's step screens. Subclasses override the empty onBack and onNext hooks. The
 * helpers wire, relabel or show the shared previous and next buttons, which are found by ID in a
 * step's layout.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.nie.showbox.R;

public class LinkBaseFragment extends Fragment {

    private void setVisible(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // Hidden buttons use GONE, so they also give up their layout space.
            view.setVisibility(View.GONE);
        }
    }

    public void onBack() {

    }

    public void bindNavButtons(View rootView) {
        // The layout must contain both button IDs. If one is missing, findViewById returns null
        // and setOnClickListener fails.
        View vb1 = rootView.findViewById(R.id.veasy_link_prev);
        vb1.setOnClickListener(new BackClickListener(this));

        View vb2 = rootView.findViewById(R.id.veasy_link_next);
        vb2.setOnClickListener(new NextClickListener(this));

    }

    public void setPrevText(View viewRoot, String text) {
        Button button = (Button) viewRoot.findViewById(R.id.veasy_link_prev);
        button.setText(text);
    }

    public void setPrevVisible(View viewRoot, boolean visible) {
        setVisible(viewRoot.findViewById(R.id.veasy_link_prev), visible);
    }

    public void onNext() {

    }

    public void setNextText(View viewRoot, String text) {
        Button button = (Button) viewRoot.findViewById(R.id.veasy_link_next);
        button.setText(text);
    }

    public void setNextVisible(View viewRoot, boolean visible) {
        setVisible(viewRoot.findViewById(R.id.veasy_link_next), visible);
    }
}
