package com.galsaza.firmware.upload;

public interface UploadListener {
    void onStart();
    /**
     * The first argument is a percentage of bytes sent, not a byte count.
     */
    void onProgress(long uploadedByteCount, long totalByteCount);
    void onFinished(String response);//response "OK" once the upload completed
    void onFailure(Throwable error);
}
