/*
 * A ContentProvider for the "media" authority that keeps the external audio table in an in-memory
 * SQLite database, so the app's queries on MediaStore.Audio.Media find rows. Each call passes only
 * if isAudio matches the URI; where adds an _id condition taken from a trailing path segment.
 * Query, insert, delete and update all use the one table made in onCreate.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

/**
 * The phone's media store in tests (Robolectric has none): the external audio table, as the
 * system's provider keeps it, for the authority "media". Other tables read as absent (null).
 */
public class PhoneMediaStore extends ContentProvider {
    /**
     * Made in onCreate and not saved to disk; create(null) gives an in-memory database.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("create table audio (_id integer primary key autoincrement, title text, _data text, "
                + "_display_name text, artist text, album text, album_id integer default 0, mime_type text, "
                + "_size integer default 0, duration integer default 0, is_music text, date_added integer, "
                + "date_modified integer)");
        return true;
    }

    private static boolean isAudio(Uri uri) {
        List<String> p = uri.getPathSegments();
        return p.size() >= 3 && p.get(1).equals("audio") && p.get(2).equals("media");
    }

    /**
     * For example, .../audio/media/7 with the selection "title=?" gives "(title=?) and _id=7". A
     * segment that is not a number makes parseLong throw.
     */
    private static String where(Uri uri, String selection) {
        List<String> p = uri.getPathSegments();
        if (p.size() < 4) {
            return selection;
        }
        String byId = "_id=" + Long.parseLong(p.get(3));
        return selection == null ? byId : "(" + selection + ") and " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        return isAudio(uri) ? db.query("audio", projection, where(uri, selection), args, null, null, sort) : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is added to the URI; when db.insert fails, that id is -1.
        return isAudio(uri) ? ContentUris.withAppendedId(uri, db.insert("audio", null, values)) : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return isAudio(uri) ? db.delete("audio", where(uri, selection), args) : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return isAudio(uri) ? db.update("audio", values, where(uri, selection), args) : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
