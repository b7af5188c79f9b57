/*
 * Stores the current TtpodFragment search as a preset slot when a slot is tapped. The slot list is
 * first scanned for the same key. Then a ListInfoItem is built with a URL chosen by playQueueType,
 * and the tapped slot is filled in before the remote call. PresetResultListener undoes that fill
 * if the call fails.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.nie.showbox.R;
import com.galsaza.adapter.OnPresetClickListener;
import com.galsaza.command.MusicApi;
import com.galsaza.app.WAApplication;

import java.util.List;

import org.teleal.cling.support.c.a.c.KeySlot;
import org.teleal.cling.support.playlist.item.ListInfoItem;

class PresetSaveCallback implements OnPresetClickListener {
   final TtpodFragment owner;

   PresetSaveCallback(TtpodFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onPresetClick(int position, List<KeySlot> presets) {
      // The scan rejects the key only when another slot holds it and the tapped slot does not, so
      // saving the same key again onto its own slot goes ahead.
      int index = 0;

      String url;
      while(true) {
         if(index < presets.size()) {
            // The key is already stored in another preset slot
            if(!this.owner.searchKey.equals(presets.get(index).name) || this.owner.searchKey.equals(presets.get(position).name)) {
               ++index;
               continue;
            }

            WAApplication.instance.showMessage(this.owner.getActivity(), true, this.owner.getString(R.string.preset_exists));
            return;
         }

         // The two queue types are matched as literal strings; any other type falls back to a song
         // search URL for searchKey and searchPage, with 10 results.
         if(this.owner.playQueueType.equals("天天动听最新")) {
            url = "http://api.ranking.example/rank/new";
         } else if(this.owner.playQueueType.equals("天天动听最热")) {
            url = "http://api.ranking.example/rank/hot";
         } else {
            url = MusicApi.buildSongSearchUrl(this.owner.searchKey, this.owner.searchPage, 10);
         }

         ListInfoItem listInfo = new ListInfoItem(this.owner.searchKey, "天天动听", url);
         presets.get(position).name = this.owner.searchKey;
         presets.get(position).picUrl = "";
         presets.get(position).changed = false;
         this.owner.showWaiting();
         // The call receives position + 1, while the listener keeps the zero-based position so it
         // can reach the same slot in presets.
         this.owner.playTrackListFrom(listInfo, this.owner.adapter.getItems(), presets, position + 1, new PresetResultListener(this, presets, position));
         return;
      }
   }
}
