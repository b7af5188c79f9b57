/*
 * Listens for the system media scanner's start and finish broadcasts and counts audio rows in the
 * external media store at each point. It passes the difference to a Handler that shows it to the
 * user. The counts live in fields so ScanMessageHandler can read them when its message arrives.
 * The start broadcast must be handled first, since the finish count is measured against
 * countBefore.
 */
package org.a.a.audioscan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

class MediaScanReceiver extends BroadcastReceiver {
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs this receiver.
     */
    Handler handler = new ScanMessageHandler(this);
    int countBefore;
    private int countAfter;
    /**
     * countAfter minus countBefore, which is negative when rows were removed; e.g. 10 before and 7
     * after gives -3.
     */
    int addedCount;

    @Override
    public void onReceive(Context context, Intent intent) {
        String scanAction = intent.getAction();
        if (Intent.ACTION_MEDIA_SCANNER_STARTED.equals(scanAction)) {
            // 首先取得扫描前 mediaScanner 的歌曲数
            Cursor cursor = context.getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            new String[]{"title", "duration", "artist",
                                    MediaStore.Audio.Media._ID,
                                    MediaStore.Audio.Media.DISPLAY_NAME},
                            null, null, null);
            countBefore = cursor.getCount();
            cursor.close();
            System.out.println("count1:" + countBefore);
            Log.v("mediaScanner", "scan ACTION_MEDIA_SCANNER_STARTED:" + countBefore);
            // what 0 asks the handler to show the starting count, and the context travels in obj
            // for the toast.
            Message message = new Message();
            message.what = 0;
            message.obj = context;
            handler.sendMessage(message);
            return;
        }
        if (Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(scanAction)) {
            Cursor cursor = context
                    .getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            new String[]{"title", "duration", "artist",
                                    MediaStore.Audio.Media._ID,
                                    MediaStore.Audio.Media.DISPLAY_NAME,
                                    MediaStore.Audio.Media.DATA,
                                    MediaStore.Audio.AudioColumns.MIME_TYPE},
                            null, null, null);
            countAfter = cursor.getCount();
            addedCount = (countAfter - countBefore);
            // Sent only after addedCount is set, because the handler reads that field; the row
            // logging below happens after sending.
            Message message = new Message();
            message.what = 1;
            message.obj = context;
            handler.sendMessage(message);
            Log.v("mediaScanner",
                    "scan ACTION_MEDIA_SCANNER_FINISHED:" + countAfter);
            // Logs each row as "path,mime type"; the built string is used for nothing else.
            while (cursor.moveToNext()) {
                String fileName = cursor
                        .getString(cursor
                                .getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                String filePath = cursor
                        .getString(cursor
                                .getColumnIndex(MediaStore.Audio.Media.DATA));
                String mediaType = cursor
                        .getString(cursor
                                .getColumnIndex(MediaStore.Audio.AudioColumns.MIME_TYPE));
                filePath += ",";
                filePath += mediaType;
                Log.v("mediaScanner", "scan:" + filePath);
            }
            cursor.close();
        }
    }
}
