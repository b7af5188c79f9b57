/*
 * Switches the owning singer fragment between its song list and its album list when a tab radio is
 * checked. Each branch ends any running pull-to-refresh, sets sortMode (0 for songs, 1 for albums)
 * and the header loading state. It then reuses the cached list when that list is non-empty, or
 * starts a new load otherwise. Afterwards the radio at index sortMode in infoRadioGroup is
 * checked, so that group shows the same tab.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pulltorefresh.library.view.Mode;

class ModeCheckListener implements RadioGroup.OnCheckedChangeListener{
    final TtpodSingerFragment owner;
    ModeCheckListener(TtpodSingerFragment frag){
        owner = frag;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if(i == owner.songRadio.getId()){
            if(owner.listView.isRefreshing()){
                owner.listView.onRefreshComplete();
            }
                // Pull-up paging from the end is offered while resultCount differs from
                // previousCount, and is disabled once the two are equal.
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
            RadioButton infoBtn = (RadioButton) owner.infoRadioGroup.getChildAt(owner.sortMode);
            if(null != infoBtn) infoBtn.setChecked(true);

    }
}
