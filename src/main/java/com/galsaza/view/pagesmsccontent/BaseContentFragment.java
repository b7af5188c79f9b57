/*
 * Base fragment that shows either a progress screen or a subclass's content inside one shared root
 * view. The root is inflated once from the progress layout, and the content layout is placed into
 * its content container. Later onCreateView calls reuse the same views. setContentShown switches
 * between the two by posting a ContentVisibilityRunnable, which reads the container fields set
 * here.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nie.showbox.R;

public class BaseContentFragment extends Fragment {
    View rootView;

    /**
     * Created with the fragment, so posted visibility changes run on the looper of the thread that
     * built the fragment.
     */
    protected ProgressHandler handler = new ProgressHandler();

    /**
     * Needs onCreateView to have run first, because the posted runnable dereferences
     * contentContainer and progressContainer.
     */
    public void setContentShown(boolean shown) {
        handler.post(new ContentVisibilityRunnable(this, shown));
    }

    /**
     * The content layout inflated in onCreateView comes from here, so a subclass returns its own
     * layout id.
     */
    protected int getContentLayoutId() {
        return 0;
    }

    protected int getProgressLayoutId() {
        return R.layout.fragment_custom_progress;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(this.getProgressLayoutId(), null);

            contentView = inflater.inflate(getContentLayoutId(), null);
            progressContainer = rootView.findViewById(R.id.progress_container);
            progressText = (TextView) rootView.findViewById(R.id.progress_text);
            contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);

            contentContainer.removeAllViews();
            contentContainer.addView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // A reused root may still be attached to the previous container; a view can have only
            // one parent, so it is detached before being returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // These hooks run on every onCreateView, including reuse, and always in this order.
        onContentReady();
        onStartLoad();
        onLoaded();

        return rootView;
    }

    public void onContentReady() {
    }

    public void onStartLoad() {
    }

    public void onLoaded() {
    }

    public View contentView;
    ViewGroup contentContainer;

    View progressContainer;
    private TextView progressText;
}
