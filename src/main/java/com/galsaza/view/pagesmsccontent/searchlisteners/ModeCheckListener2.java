/*
 * Same song/album tab switch as ModeCheckListener: it ends any refresh, sets sortMode and the
 * header state, and reuses cached items or loads them. The difference is that it marks the
 * matching button in songRadioGroup instead of infoRadioGroup.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pulltorefresh.library.view.Mode;

class ModeCheckListener2 implements RadioGroup.OnCheckedChangeListener{
    final TtpodSingerFragment owner;
    ModeCheckListener2(TtpodSingerFragment frag){
        owner = frag;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if(i == owner.songRadio.getId()){
            if(owner.listView.isRefreshing()){
                owner.listView.onRefreshComplete();
            }
            // Paging from the end stays available only while resultCount and previousCount differ.
            if(owner.resultCount != owner.previousCount){
                owner.listView.setMode(Mode.PULL_FROM_END);
            }else{
                owner.listView.setMode(Mode.DISABLED);
            }
            owner.sortMode = 0;

            owner.setHeaderLoading(true);
            if(owner.items != null && owner.items.size() > 0){
                owner.updateAdapter(owner.sortMode, owner.items);
            }else{
                owner.playArtistSongs();
            }
        }else if (i == owner.albumRadio.getId()) {
            if(owner.listView.isRefreshing()){
                owner.listView.onRefreshComplete();
            }
            owner.listView.setMode(Mode.DISABLED);
            owner.sortMode = 1;
            owner.setHeaderLoading(false);
            if(owner.albumItems != null && owner.albumItems.size() > 0){
                owner.updateAdapter(owner.sortMode, owner.albumItems);
            }else{
                owner.playAlbum();
            }
        }
        // getChildAt uses sortMode as a child index, so the song tab must be child 0 and the album
        // tab child 1. An id that matches neither radio leaves sortMode unchanged and rechecks the
        // current tab.
        RadioButton infoBtn = (RadioButton) owner.songRadioGroup.getChildAt(owner.sortMode);
        if(null != infoBtn) infoBtn.setChecked(true);
    }
}
