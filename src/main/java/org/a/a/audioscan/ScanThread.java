/*
 * Walks a directory tree on its own thread and collects files whose extension holds an audio
 * token, then hands the list to the listener. The constructor clones the condition and fires
 * onScanStarted on the caller's thread. run does the walk and fires onScanFinished on the scan
 * thread.
 */
package org.a.a.audioscan;

import android.util.Log;

import java.io.File;
import java.util.LinkedList;

public class ScanThread extends Thread {
    private ScanCondition condition;
    private LinkedList<File> foundFiles;
    private ScanListener listener;

    public ScanThread(ScanCondition scanCondition, ScanListener scanListener) {
        if (scanCondition == null) {
            throw new IllegalArgumentException(" AudioScanCondition is null");
        }
        try {
            condition = (ScanCondition) scanCondition.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            throw new IllegalArgumentException(" AudioScanCondition can not be cloned");
        }
        foundFiles = new LinkedList<>();
        listener = scanListener;
        // Runs synchronously here, before the thread starts, so the listener learns of the scan on
        // the constructing thread.
        if (listener != null)
            listener.onScanStarted();
    }

    /**
     * 遍历目录，找到音频文件进行添加
     */
    private void scanDirectory(File file, boolean recursive, int maxDepth) {
        if (file == null) {
            return;
        } else if (file.isDirectory()) {
            // Splitting the absolute path on "/" yields its parts, with an empty first part for
            // the leading slash. Any part that starts with "." skips the whole directory.
            String[] tmp = file.getAbsolutePath().split("/");
            boolean bool = false;
            for (String name : tmp) {
                if (name.startsWith(".")) {
                    bool = true;
                    break;
                }
            }
            if (bool == false) {
                if (recursive) {
                    // 检测文件目录深度
                    if (tmp.length > maxDepth) {
                        return;
                    }
                    // 该目录下的每一项都去调用自身
                    File[] arrayOfFile = file.listFiles();
                    // listFiles gives null when a directory cannot be read, and such a directory
                    // is skipped.
                    if (arrayOfFile != null) {
                        for (File child : arrayOfFile) {
                            scanDirectory(child, recursive, maxDepth);
                        }
                    }
                    return;
                }
                // 不限制深度，遍历目录中的每一项
                File[] arrayOfFile = file.listFiles();
                if (arrayOfFile != null) {
                    for (File child : arrayOfFile) {
                        scanDirectory(child, recursive, maxDepth);
                    }
                }
            }
        } else {
            // 如果参数是文件
            String filePath = file.getAbsolutePath();
            int index = filePath.lastIndexOf(".");
            if (index != -1) {
                // Only the text from the last dot on is tested; e.g. "song.MP3" gives ".mp3",
                // which holds "mp3".
                String str = filePath.substring(index).toLowerCase();
                if (AudioFileUtil.isAudioFileName(str)) {
                    System.err.println("文件：" + file);
                    Log.e("mediaScanner", "文件：" + file);
                    foundFiles.add(file);
                }
            }
        }
    }

    @Override
    public void run() {
        super.run();
        scanDirectory(condition.getRootDir(), condition.isRecursive(),
                condition.getMaxDepth());
        if (listener != null)
            listener.onScanFinished(foundFiles);
    }
}
