/*
 * Loads a list of AlbumInfo songs into the TtpodFragment adapter as a Runnable. Each song's
 * sourceType is tagged with the queue name, the adapter switches to local mode for the matching
 * source id, and then the list is refreshed. A null list leaves the adapter as it was.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.device.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playlist.source.SourceIds;

class QueueUpdateTask implements Runnable {
   final List items;
   final String queueName;
   final TtpodFragment owner;

   QueueUpdateTask(TtpodFragment owner, List items, String queueName) {
      this.owner = owner;
      this.items = items;
      this.queueName = queueName;
   }

   @Override
   public void run() {
      if(this.items != null) {
         ArrayList songs = new ArrayList();

         for(int i = 0; i < this.items.size(); ++i) {
            // Every element must be an AlbumInfo; the same song objects are changed and added to
            // the new list.
            AlbumInfo song = (AlbumInfo)this.items.get(i);
            song.sourceType = this.queueName;
            songs.add(song);
         }

         this.owner.adapter.setItems(songs);
         // Only a queueName equal to SourceIds.remoteLocalId triggers setLocalMode.
         if(this.queueName.equals(SourceIds.remoteLocalId)) {
            this.owner.adapter.setLocalMode();
         }

         this.owner.adapter.notifyDataSetChanged();
      }
   }
}
