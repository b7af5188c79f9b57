/*
 * Callbacks for the start of a scan and its list of found files.
 */
package org.a.a.audioscan;

import java.io.File;
import java.util.List;

public interface ScanListener {
    void onScanStarted();

    void onScanFinished(List<File> files);
}
