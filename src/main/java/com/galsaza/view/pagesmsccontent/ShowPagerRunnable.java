package com.galsaza.view.pagesmsccontent;

/**
 * Opens page 1 and collapses the player panel. It does nothing when the host is not a
 * MusicContentPagersActivity.
 */
class ShowPagerRunnable implements Runnable {

    final LeftMenuFragment owner;

    ShowPagerRunnable(LeftMenuFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.getHostActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) owner.getHostActivity()).showRightMenu(true);

            ((MusicContentPagersActivity) owner.getHostActivity()).setPlayerPanelExpanded(false);
        }
    }

}
