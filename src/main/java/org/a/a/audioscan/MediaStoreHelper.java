/*
 * Reads and writes audio rows in the external media store, keyed by a file's absolute path.
 * queryFileId finds a row's id by path, and deleteAudioRecord and syncAudioRecord build on it to
 * remove rows. insertAudioRecord adds a row with fixed placeholder artist and album, and falls
 * back to the generic files table when the audio insert returns null. queryAudioFilePaths lists
 * every path the store holds, which the scan callback then checks against the disk.
 */
package org.a.a.audioscan;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MediaStoreHelper {
    /**
     * This method deletes a specific audio record from the media DB.
     */
    public static int deleteAudioRecord(Context context, File fPath) {
        // -1 means no delete was attempted, because an argument was null or no row holds this
        // path. Otherwise it is the row count the resolver reports as deleted.
        int result = -1;
        if (fPath != null && context != null) {
            Log.d("AudioUpdater", "RecorderMediaManager::deleteFromMediaDB:: deleteFromMediaDB audio record: ");
            ContentResolver contentResolver = context.getContentResolver();
            Uri baseUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            int id = queryFileId(context, fPath);
            if (id != -1) {
                // Appends the row id to the audio base URI; e.g. id 42 gives the base URI followed
                // by "/42", which addresses that single row.
                Uri location = Uri.parse(baseUri.toString() + "/" + id);
                result = contentResolver.delete(location, null, null);
                Log.d("AudioUpdater",
                        "RecorderMediaManager::deleteFromMediaDB::result=" + result);
            }
        }
        return result;
    }

    /**
     * 文件已不在磁盘上（或不检查磁盘）时，从数据库删除该记录
     *
     * @param checkExistsOnDisk 是否去磁盘检查文件存在
     */
    public static int syncAudioRecord(Context context, File fPath, boolean checkExistsOnDisk) {
        // Returns -1 when checking is on and the file still exists; otherwise it returns the
        // result of deleteAudioRecord.
        int result = -1;
        if (fPath != null && context != null) {
            if (checkExistsOnDisk) {//是否需要检查磁盘上是否存在
                if (!fPath.exists()) {
                    result = deleteAudioRecord(context, fPath);
                }
            } else {
                result = deleteAudioRecord(context, fPath);
            }
        }
        return result;
    }

    public static Uri insertAudioRecord(Context context, File file) {
        Uri uri = null;
        if (file != null && context != null) {
            context.getResources();
            ContentValues cv = new ContentValues();
            String name = file.getName();

            long current = System.currentTimeMillis();
            long modDate = file.lastModified();
            Date date = new Date(current);

            // IS_MUSIC is set to "0", and the title is the bare file name with its extension.
            cv.put(MediaStore.Audio.Media.IS_MUSIC, "0");
            cv.put(MediaStore.Audio.Media.TITLE, name);
            cv.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
            // The store keeps dates in seconds, so milliseconds are divided by 1000 and narrowed
            // to int; e.g. 12345678 ms becomes 12345.
            cv.put(MediaStore.Audio.Media.DATE_ADDED,
                    (int) (current / 1000));
            cv.put(MediaStore.Audio.Media.DATE_MODIFIED,
                    (int) (modDate / 1000));
            cv.put(MediaStore.Audio.Media.MIME_TYPE, AudioFileUtil.getMimeType(file));
            cv.put(MediaStore.Audio.Media.ARTIST, "unknown_it");
            cv.put(MediaStore.Audio.Media.ALBUM, "unknown_it");
            Log.d("AudioUpdater", "RecorderMediaManager::addToMediaDB:: Inserting audio record: " + cv.toString());
            ContentResolver resolver = context.getContentResolver();
            Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            Log.e("AudioUpdater", "RecorderMediaManager::addToMediaDB::ContentURI: " + base);
            uri = resolver.insert(base, cv);
            // Fallback: first delete any generic files row holding the same path, then insert a
            // row carrying only that path into the files table. The returned URI can still be null
            // if this insert also fails.
            if (uri == null) {
                Log.e("AudioUpdater", "RecorderMediaManager::addToMediaDB:: resolver.insert failure");
                String selection = MediaStore.Audio.AudioColumns.DATA
                        + "=?";
                String[] selectionArgs = new String[]{file
                        .getAbsolutePath()};
                Uri urlMediaDB = MediaStore.Files.getContentUri("external");
                resolver.delete(urlMediaDB, selection, selectionArgs);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.AudioColumns.DATA,
                        file.getAbsolutePath());
                uri = resolver.insert(urlMediaDB, values);
            }
        }
        return uri;
    }


    /**
     * This method searches a specific audio record given the absolute path of
     * the audio file as parameter. If this method finds the specific audio
     * record in the MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, it will return
     * its id in the database; otherwise, it returns -1.
     *
     * @return id, int.
     */
    public static int queryFileId(Context context, File file) {
        // Stays -1 for a null argument or when no row matches. When several rows match, the first
        // row's id is taken.
        int fileId = -1;
        if (file != null && context != null) {
            ContentResolver contentResolver = context.getContentResolver();
            Uri baseUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] cols = new String[]{MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA};
            // Exact match on the stored path, with the path bound as a selection argument rather
            // than pasted into the SQL.
            String selection = MediaStore.Audio.Media.DATA + "=?";
            String[] selectionArgs = {file.getAbsolutePath()};
            Cursor cursor = contentResolver.query(baseUri, cols, selection,
                    selectionArgs, null);
            Log.e("AudioUpdater", "RecorderMediaManager::queryFileIDFromMediaDB::COUNT="
                    + cursor.getCount() + "  ," + file.getAbsolutePath());
            if (cursor.moveToFirst()) {
                int idIdx = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                fileId = cursor.getInt(idIdx);
                Log.e("AudioUpdater", "RecorderMediaManager::queryFileIDFromMediaDB::FileID="
                        + fileId + "  ," + file.getAbsolutePath());
            }
            // Closed whether or not a row was found, so the cursor is never kept after the lookup.
            cursor.close();
        }
        return fileId;
    }

    public static List<File> queryAudioFilePaths(Context context) {
        // Returned empty, not null, when the context is null or the query gives no cursor.
        List<File> files = new ArrayList<File>();
        if (context != null) {
            ContentResolver contentResolver = context.getContentResolver();
            Uri baseUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                            MediaStore.Audio.Media.DATA},
                    null, null, null);
            if (cursor != null) {
                File file;
                while (cursor.moveToNext()) {
                    int cnum = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                    // Each stored path becomes a File without touching the disk; the caller
                    // decides what a missing file means.
                    String path = cursor.getString(cnum);
                    file = new File(path);
                    files.add(file);
                    Log.e("AudioUpdater", "RecorderMediaManager::queryFileIDFromMediaDB::filePath=" + file.getAbsolutePath());
                }
                cursor.close();
            }
        }
        return files;
    }
}
