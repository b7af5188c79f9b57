/*
 * Wraps a ScanListener so that a finished scan syncs the media store before the wrapped listener
 * hears of it. Files found on disk but absent from the store are inserted first. Then store rows
 * whose files no longer exist are deleted. The callback runs on whatever thread invokes it, which
 * for onScanFinished is the scan thread.
 */
package org.a.a.audioscan;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.util.List;

/**
 * @Description:: 为了扫描和更新音乐数据库的动作回调
 */
@SuppressWarnings("WeakerAccess")
final class ScanCallback implements ScanListener {
    final ScanListener delegate;
    final Handler handler;
    final Context context;

    ScanCallback(ScanListener listener, Handler handler, Context context) {
        delegate = listener;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onScanStarted() {
        handler.post(new StartedRunnable(this));
        if (delegate != null)
            delegate.onScanStarted();
    }

    @Override
    public void onScanFinished(List<File> files) {
        handler.post(new FinishedRunnable(this));
        // 将扫描到的音乐文件更新到数据库
        for (File file : files) {
            // -1 means no row holds this path yet, so only new paths are inserted.
            if (MediaStoreHelper.queryFileId(context, file) == -1) {
                MediaStoreHelper.insertAudioRecord(context, file);
            }
        }
        // 检查数据库中所有的歌曲是否还存在于磁盘上,否则删除
        List<File> audioFilePaths = MediaStoreHelper.queryAudioFilePaths(context);
        for (File file : audioFilePaths) {
            MediaStoreHelper.syncAudioRecord(context, file, true);
        }
        if (delegate != null) {
            delegate.onScanFinished(files);
        }
    }
}
