/*
 * Shows the signed-in Douban user and the stations the speaker holds for that account.
 * onContentReady binds the views and the channel adapter, and onStartLoad wires the back and
 * log-out buttons. onResume shows a wait message, arms a 25-second fallback that hides it, and
 * fetches the speaker's queues through UserInfoHost. When UserInfoHost gets a reply it clears that
 * fallback from the shared handler before filling the screen.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.douban.api.DoubanChannelAdapter;
import com.galsaza.douban.api.QueueFetcher;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;

import org.teleal.cling.support.c.a.b.d.a;
import org.teleal.cling.support.c.a.b.d.b;
import org.teleal.cling.support.c.a.b.d.f;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in Douban user and the stations the speaker holds for that account, grouped by their
 * group title. A station's play button plays it on the speaker.
 */
public class LoginResultFragment extends ListBaseFragment {
	b userInfo = null;

	TextView titleView;
	Button backButton;
	Button logoutButton;
	TextView userNameView;
	ImageView avatarView;
	ListView listView;

	DoubanChannelAdapter adapter;
	ImageLoader imageLoader;

	/**
	 * Shared with UserInfoHost, which clears all its pending callbacks, the 25-second fallback
	 * included.
	 */
	Handler handler = new Handler();

	public void setUserInfo(b info) {
		userInfo = info;
	}

	/**
	 * The Douban stations of all queues, one group per group title, in the speaker's order.
	 */
	List<f> toItemList(f info) {
		List<f> groups = new ArrayList<f>();
		// Groups in order of first appearance. For group titles X, Y, X, the result is two groups:
		// [X, X] and [Y]. An empty source list gives an empty result.
		for (a entry : info.bySource("Douban")) {
			f group = null;
			for (f g : groups) {
				// Each group is matched by its first entry's group title; all entries of a group
				// share that title.
				if (((b) g.entries.get(0)).group.equals(((b) entry).group)) {
					group = g;
				}
			}
			// No group matched, so a new group starts with this entry.
			if (group == null) {
				group = new f();
				groups.add(group);
			}
			group.entries.add(entry);
		}
		return groups;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.frag_douban_user;
	}

	@Override
	public void onContentReady() {
		titleView = (TextView) contentView.findViewById(R.id.vtitle);
		backButton = (Button) contentView.findViewById(R.id.vback);
		logoutButton = (Button) contentView.findViewById(R.id.vmore);
		userNameView = (TextView) contentView.findViewById(R.id.vdouban_user_name);
		avatarView = (ImageView) contentView.findViewById(R.id.vdouban_user_avatar);
		listView = (ListView) contentView.findViewById(R.id.vlist);

		titleView.setText(getString(R.string.title_douban).toUpperCase() + " FM");
		adapter = new DoubanChannelAdapter(getActivity());
		imageLoader = adapter.getImageLoader();
		// A click on a station's play button goes to StationPlayListener, which plays that
		// station's queue on the speaker.
		adapter.setItemClickListener(new StationPlayListener(this));
		listView.setAdapter(adapter);
	}

	@Override
	public void onStartLoad() {
		setBackClickListener(backButton);
		logoutButton.setOnClickListener(new DoubanLogoutListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));
		// Fallback if the fetch never answers: the wait message is hidden after 25000 ms.
		// UserInfoHost removes it when a reply comes.
		handler.postDelayed(new HideLoadingRunnable(this), 25000);
		new QueueFetcher().fetchQueue(new UserInfoHost(this));
	}
}
