// Stand-in for the Cling UPnP library's MusicTrack.
package org.teleal.cling.support.model.item;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.Res;

public class MusicTrack extends Item {
    final String album;
    final PersonWithRole artist;

    public MusicTrack(String id, String parentID, String title, String creator, String album, PersonWithRole artist, Res... resources) {
        super(id, parentID, title, creator, new DIDLObject.Class("object.item.audioItem.musicTrack"), resources);
        this.album = album;
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    /**
     * Returns the one artist given, where Cling's MusicTrack keeps a list of artists and returns
     * its first.
     */
    public PersonWithRole getFirstArtist() {
        return artist;
    }
}
