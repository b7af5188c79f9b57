/*
 * Stores search terms with their times in tb_search_history, using CacheEntry's path for the term
 * and timestamp for the time. Saving is an upsert keyed on the term. Repeating a search therefore
 * moves it to the front of the list, which is ordered newest first.
 */
package com.galsaza.command;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.device.CacheEntry;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {
    SQLiteDatabase db = null;

    public SearchHistoryDao() {
        db = WAApplication.instance.database;
    }

    public List<CacheEntry> getSearchHistory() {
        List<CacheEntry> ts = new ArrayList<CacheEntry>();
        Cursor c = db.rawQuery(
                "select search_key,search_date from tb_search_history  order by search_date desc",
                null);
        while (c.moveToNext()) {
            CacheEntry t = new CacheEntry();
            t.path = c.getString(c.getColumnIndex("search_key"));
            t.timestamp = c.getLong(c.getColumnIndex("search_date"));
            ts.add(t);
        }
        c.close();
        return ts;
    }

    public boolean historyExists(final CacheEntry t) {
        Cursor c = db.rawQuery(
                "select id from tb_search_history where search_key=?",
                new String[] { t.path });
        boolean e = (c.getCount() != 0);
        c.close();
        return e;
    }

    public void clearSearchHistory() {       
        // The always-true where clause deletes every row.
        db.execSQL("delete from tb_search_history where 1=1",
                new Object[] {});
    }
    
    /**
     * A new term is inserted; an existing one only gets its date replaced by t.timestamp, so the
     * caller must set that field.
     */
    public void saveSearch(final CacheEntry t) {
        if (!historyExists(t)) {
            db.execSQL(
                    "insert into tb_search_history(search_key,search_date)"
                            + "values(?,?)",
                    new Object[] { t.path, t.timestamp });
        } else {
            updateSearchDate(t);
        }
    }

    public void deleteSearch(final CacheEntry t) {
        db.execSQL("delete from tb_search_history where search_key=?",
                new Object[] { t.path });
    }

    
    /**
     * Updates every row with this term, setting the caller-supplied timestamp rather than the
     * current time.
     */
    public void updateSearchDate(final CacheEntry t) {
        db.execSQL(
                "update tb_search_history set "
                        + " search_date=? where search_key=?",
                new Object[] { t.timestamp, t.path });
    }

}
