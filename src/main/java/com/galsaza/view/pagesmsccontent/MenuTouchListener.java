/*
 * When the none-touch view reports a touch, this cancels the pager long press, opens the right
 * menu and turns paging off. It then posts ShowMenuTask to turn paging back on 120 ms later.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.menucontroller.menuviewpager.OnNoneTouchListener;

class MenuTouchListener implements OnNoneTouchListener {

	final BasePlayerFragment owner;

	MenuTouchListener(BasePlayerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onNoneTouch(View view) {
		// The host activity must be a MusicContentPagersActivity, or this cast throws.
		MusicContentPagersActivity mca = (MusicContentPagersActivity) this.owner.getActivity();

		mca.cancelPagerLongPress();
		((MusicContentPagersActivity) this.owner.getActivity()).showRightMenu(true);

		// 暂时禁止滑动，稍后恢复
		mca.setSlidingEnabled(false);
		this.owner.handler.postDelayed(new ShowMenuTask(this, mca), 120L);
	}

}
