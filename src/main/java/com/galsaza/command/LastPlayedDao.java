/*
 * Keeps the recently played list in the tb_last_played table of the application's shared database.
 * Saving a track inserts it once per title and artist pair, and afterwards only refreshes its play
 * time. Reading returns tracks newest first. For sources classed as remote-local, stored play and
 * artwork URIs are rewritten on read to the host of the current local IP.
 */
package com.galsaza.command;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.utils.DeviceListUtils;
import com.galsaza.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playlist.source.QueueUtils;

public class LastPlayedDao {
    SQLiteDatabase db = null;

    public LastPlayedDao() {
        db = WAApplication.instance.database;
    }
    
    /**
     * Rows are ordered by first_played_time, which markPlayed overwrites on each replay, so the
     * most recently played track comes first.
     */
    public List<AlbumInfo> getLastPlayed() {
        List<AlbumInfo> ts = new ArrayList<AlbumInfo>();        
    
        String localIp = NetworkUtils.getLocalIp(WAApplication.instance);        
        Cursor c = db.rawQuery("select "
                + "playuri,title,album,creator,artist "
                + ",albumarturi ,duration ,source_type " 
                + " from tb_last_played "
                + " order by first_played_time desc", null);
        
        while(c.moveToNext()) {
            AlbumInfo t = new AlbumInfo();
            t.playUri = c.getString(c.getColumnIndex("playuri"));
            t.creator = c.getString(c.getColumnIndex("creator"));
            t.artist = c.getString(c.getColumnIndex("artist"));
            t.albumArtUri = c.getString(c.getColumnIndex("albumarturi"));
            t.duration = c.getLong(c.getColumnIndex("duration"));
            t.album = c.getString(c.getColumnIndex("album"));
            t.title = c.getString(c.getColumnIndex("title"));
            t.sourceType = c.getString(c.getColumnIndex("source_type"));
            
            // stored URIs point at an old host; rewrite them to the current one
            if(QueueUtils.isRemoteLocalName(t.sourceType)) {
                final String oldHost = t.playUri;

                final String u = t.albumArtUri;

                final String newHost = DeviceListUtils.replaceHostInUrl(localIp, oldHost);
                final String newHostU = DeviceListUtils.replaceHostInUrl(localIp, u);

                t.playUri = newHost;
                t.albumArtUri = newHostU;              
            }
            ts.add(t);
            
        }
        c.close();        
        return ts; 
    }
    
    /**
     * Matches with is rather than =, so a null title or artist matches rows holding null in that
     * column.
     */
    public void markPlayed(final AlbumInfo t) {
        final long time = System.currentTimeMillis();
   
        db.execSQL("update tb_last_played "
                + "set first_played_time=? where title is ? and artist is ?",
                new Object[] { time, t.title, t.artist });
    }
    
    public int countLastPlayed() {
        Cursor c = db.rawQuery("select id from tb_last_played ", new String[]{});
        int count = c.getCount();
        c.close();
        return count;
    }
    
    
    /**
     * Inserts a new row, with an empty folder name, when no row has the same title and artist.
     * Otherwise only the play time is refreshed, and the other stored fields stay unchanged.
     */
    public void saveLastPlayed(final AlbumInfo t) {
        final long time = System.currentTimeMillis();
        if (!existsLastPlayed(t)) {            
            db.execSQL("insert into "
                    + "tb_last_played(playuri, title, album, creator"
                    + ", artist, albumarturi, duration"
                    + ", folder_name, source_type"
                    + ", first_played_time) values"
                    + "(?,?,?,?,?,?,?,?,?,?) ",
                    new Object[] {  
                    t.playUri, t.title, t.album, t.creator, 
                    t.artist, t.albumArtUri, t.duration,
                    "", t.sourceType, time });
        } else {
            markPlayed(t);
        }

    }
    
    /**
     * Matches on title and creator with =, so a null in either field matches no row.
     */
    public void deleteLastPlayed(final AlbumInfo t) {
        db.execSQL("delete from tb_last_played "
                + "where   title=? and creator=?", 
                new Object[] { 
                t.title, t.creator });
        
    }
    
    /**
     * Builds the clause to fit the nulls, since = never matches null: title "Song" with a null
     * artist gives title=? and artist is null, with the single argument "Song".
     */
    public boolean existsLastPlayed(final AlbumInfo t) {
        List<String> args = new ArrayList<String>();
        if (t.title != null) args.add(t.title);
        if (t.artist != null) args.add(t.artist);
        Cursor c = db.rawQuery("select id from tb_last_played "
                + "where title" + (t.title == null ? " is null" : "=?")
                + " and artist" + (t.artist == null ? " is null" : "=?"),
                args.toArray(new String[args.size()]));
        boolean e = (c.getCount() != 0);
        c.close();
        return e;         
    }
    
}
