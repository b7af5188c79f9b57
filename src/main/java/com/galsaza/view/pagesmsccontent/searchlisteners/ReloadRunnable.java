/*
 * Runnable that calls the owning singer fragment's buildOptionItems when it is posted.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

class ReloadRunnable implements Runnable{
    final TtpodSingerFragment owner;

    ReloadRunnable(TtpodSingerFragment frag){
        owner = frag;
    }
    @Override
    public void run() {
        owner.buildOptionItems();
    }
}
