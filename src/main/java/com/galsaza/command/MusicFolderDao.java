/*
 * Manages user folder names in tb_music_folder, and deletes the album rows in tb_album_info that
 * belong to a folder. Listings skip two reserved names and return the newest rows first, by
 * descending id.
 */
package com.galsaza.command;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;

import java.util.ArrayList;
import java.util.List;

public class MusicFolderDao {
    SQLiteDatabase db = null;

    public MusicFolderDao() {
        db = WAApplication.instance.database;
    }
    
    public List<String> getFolderNames() {
        List<String> as = new ArrayList<String>();
        Cursor c = db.rawQuery("select folder_name from tb_music_folder where folder_name!=? and folder_name!=? order by id desc ", new String[]{"@Favorite5_@_2_@_0Default","@TuneInStation5_@_2_@_0Default"});
        while(c.moveToNext()) {
            as.add(c.getString(c.getColumnIndex("folder_name")));
        }
        c.close();        
        return as; 
    }
    
    public void addFolder(final String foldername) {
        db.execSQL("insert into tb_music_folder(folder_name)" 
                + "values(?)", new Object[] { foldername });
    }
    
    /**
     * Rename is a delete followed by an insert, so the folder gets a new id and moves to the top
     * of the listings; album rows stored under the old name are left as they are.
     */
    public void renameFolder(final String oldfolder, final String newfolder) {
        deleteFolder(oldfolder);
        addFolder(newfolder);
        
    }
    
    /**
     * Uses the same filter and order as getFolderNames, cut to the two newest folders.
     */
    public List<String> getRecentFolderNames() {
        List<String> as = new ArrayList<String>();
        Cursor c = db.rawQuery("select folder_name "
                + " from tb_music_folder where folder_name!=? and folder_name!=? order by id desc limit 2", new String[]{"@Favorite5_@_2_@_0Default","@TuneInStation5_@_2_@_0Default"});
        while(c.moveToNext()) {
            as.add(c.getString(c.getColumnIndex("folder_name")));
        }
        c.close();        
        return as; 
    }
    
    /**
     * Removes every row with this name, so duplicates added by addFolder all go at once.
     */
    public void deleteFolder(final String foldername) {
        db.execSQL("delete from tb_music_folder where folder_name=?", new Object[]{foldername});
   
    }
    
    public void deleteAlbumInfo(final String foldername) {
        db.execSQL("delete from tb_album_info where folder_name=?", new Object[]{foldername});
    }
    
    /**
     * True when at least one row has this exact name; the reserved names count here too.
     */
    public boolean folderExists(final String foldername) {
        Cursor c = db.rawQuery("select id from tb_music_folder where folder_name=?", new String[] {foldername});
        boolean e = (c.getCount() != 0);
        c.close();
        return e;        
      
    }
        
}
