/*
 * Refreshes the host fragment's header and list from fetched data when run. For a signed-in user
 * it sets the name, loads the avatar with an empty-user placeholder, rebuilds the adapter's groups
 * from info and saves the account and password again.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.nie.showbox.R;
import com.galsaza.douban.api.DoubanCredentials;

class UserInfoRefresher implements Runnable {
	final UserInfoHost owner;
	final org.teleal.cling.support.c.a.b.d.f info;
	UserInfoRefresher(UserInfoHost owner, org.teleal.cling.support.c.a.b.d.f info) {
		this.owner = owner;
		this.info = info;
	}
	@Override
	public void run() {
		// When userInfo.isSignedIn() is false, only the fallback label is set; the list and stored
		// credentials stay unchanged.
		if (owner.fragment.userInfo.isSignedIn()) {
			owner.fragment.userNameView.setText(owner.fragment.userInfo.name);
			String s = owner.fragment.userInfo.userPicUrl;
			owner.fragment.imageLoader.displayImage(s, owner.fragment.avatarView, R.drawable.icon_empty_user, null);
			
			// The groups come from info, the constructor argument, while the header uses the
			// fragment's userInfo.
			owner.fragment.adapter.setGroups(owner.fragment.toItemList(info));
			owner.fragment.listView.setAdapter(owner.fragment.adapter);
			owner.fragment.adapter.refresh();
			
			DoubanCredentials.save(owner.fragment.userInfo.account, owner.fragment.userInfo.password);
		} else
			owner.fragment.userNameView.setText(owner.fragment.getString(R.string.douban_login_curr_user));
	}
}
