/*
 * Shows the receiver's counts as toasts. what 0 reports the count before the system scan. what 1
 * closes the progress dialog and reports the change. Both read the receiver's fields when the
 * message is handled, not when it was sent.
 */
package org.a.a.audioscan;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

@SuppressWarnings("WeakerAccess")
class ScanMessageHandler extends Handler {
    final MediaScanReceiver receiver;

    ScanMessageHandler(MediaScanReceiver mediaScanReceiver) {
        receiver = mediaScanReceiver;
    }

    @Override
    public void handleMessage(Message msg) {
        Context context = (Context) msg.obj;
        if (msg.what == 0)
            Toast.makeText(context, "开始扫描：" + receiver.countBefore + "首歌曲", Toast.LENGTH_LONG).show();
        else if (msg.what == 1) {
            ScanLauncher.updateProgressDialog(context, false);
            // A negative change goes to the decrease toast with its minus sign shown; e.g. it
            // reads -3.
            if (receiver.addedCount >= 0)
                Toast.makeText(context, receiver.countBefore + "共增加" + receiver.addedCount + "首歌曲",
                        Toast.LENGTH_LONG).show();
            else {
                Toast.makeText(context, receiver.countBefore + "共减少" + receiver.addedCount + "首歌曲",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
