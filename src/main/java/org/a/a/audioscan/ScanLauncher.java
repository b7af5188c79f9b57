package org.a.a.audioscan;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import java.io.File;

public class ScanLauncher {
    private static boolean scanning = false;
    private static AlertDialog.Builder dialogBuilder = null;
    private static AlertDialog progressDialog = null;

    private static MediaScanReceiver scanReceiver = new MediaScanReceiver();

    /**
     * Scans with the given condition; with none, from the external storage root, recursive, with a
     * path-part limit of 6.
     */
    public static void startScan(Context context, ScanCondition scanCondition, ScanListener scanListener) {
        File storagePath = Environment.getExternalStorageDirectory();
        String filePath = "" + storagePath.toString();

        // A Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one. The scan callback posts to it.
        final Handler handler = new Handler();
        ScanCondition condition = scanCondition != null ? scanCondition : new ScanCondition(storagePath, true, 6);
        ScanThread scanThread = new ScanThread(condition, new ScanCallback(scanListener, handler, context));
        scanThread.start();
    }

    /**
     * Either replaces any open dialog with a new one or dismisses the open one. When
     * progressDialog is null and show is false, it returns without doing either.
     */
    static void updateProgressDialog(Context context, boolean show) {
        if (progressDialog == null && !show)
            return;
        if (show) {
            if ((progressDialog != null) && (progressDialog.isShowing())) {
                progressDialog.dismiss();
            }
            dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setMessage("正在扫描存储卡...");
            progressDialog = dialogBuilder.create();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } else {
            if ((progressDialog != null) && (progressDialog.isShowing()))
                progressDialog.dismiss();
        }
    }
}
