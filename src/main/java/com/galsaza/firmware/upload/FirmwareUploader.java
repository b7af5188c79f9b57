/*
 * Uploads a firmware image to a device on the local network in stages. uploadFirmware notifies
 * onStart and hands off to scheduleUpload, which fires a getMvKillProcess GET and schedules an
 * UploadTimerTask four seconds later. That task calls uploadFromAssets, which opens the bundled
 * update.img asset and passes it to postFile. postFile writes a hand-built multipart POST over a
 * raw socket on port 80, reports progress per chunk and finally calls onFinished or onFailure on
 * the listener.
 */
package com.galsaza.firmware.upload;

import android.content.Context;
import android.util.Log;

import com.galsaza.http.HttpClientHelper;
import com.galsaza.utils.OneShotTimer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class FirmwareUploader {

    public static void uploadFirmware(final Context context,
                                      String updateFilePath,
                                      final String remoteDevice,
                                      final UploadListener listener) {

        if (listener != null) {
            listener.onStart();
        }

        // Returns at once; the upload and every later listener call happen only when the timer
        // task runs.
        scheduleUpload(context, remoteDevice, listener);
    }

    /**
     * Failures are reported through listener.onFailure rather than thrown.
     */
    private static void postFile(String ip,
                                 InputStream file,
                                 UploadListener listener) {

    	String path="http://"+ip+"cgi-bin/upload.cgi";
        int totalSize = 0;
        // available() is taken as the full file length; it sizes Content-Length and the progress
        // percentage, so both rely on the stream reporting everything it holds.
        try {totalSize = file.available();}
        catch (IOException e) {
            e.printStackTrace();
            // No socket exists yet, so only the stream is closed before the failure is reported.
            if(file != null) {
                try {file.close();}
                catch (Exception ex) {}
            }
            if (listener != null) {
                listener.onFailure(new Exception(" post upload  exception , can not get file available length"));
            }
            return;
        }

        Socket socket = new Socket();
        try {
            socket.setTcpNoDelay(true);
            socket.setReuseAddress(true);
            socket.setKeepAlive(true);
            // Port 80 is fixed, and the connect gives up after 15000 ms, which lands in the catch
            // below.
            socket.connect(new InetSocketAddress(ip, 80), 15000);

            OutputStream clientStream = socket.getOutputStream();

            StringBuffer clientSendData = new StringBuffer();
            StringBuffer headstringB = new StringBuffer();
            StringBuffer endstringB = new StringBuffer();
            // The closing delimiter is the boundary line followed by "--", preceded by the CRLF
            // that ends the file data.
            endstringB.append("\r\n" + "---------------------------7df2a511907ea--\r\n\r\n");

            headstringB.append("---------------------------7df2a511907ea\r\n");
            headstringB.append("Content-Disposition: form-data; name=\"filename\"; filename=\"gbshowbox_uploadfile_xiaoming\"\r\n");
            headstringB.append("Content-Type: application/octet-stream\r\n\r\n");

            clientSendData.append("POST /cgi-bin/upload.cgi HTTP/1.1\r\n");
            clientSendData.append("Accept: application/x-ms-application, image/jpeg, application/xaml+xml, image/gif, image/pjpeg, application/x-ms-xbap, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*\r\n");
            clientSendData.append("Accept-Encoding: gzip,deflate,sdch\r\n");
            clientSendData.append("Accept-Language: zh-CN,zh;q=0.8\r\n");
            clientSendData.append("Cache-Control: max-age=0\r\n");
            clientSendData.append("Connection: keep-alive\r\n");
            // Content-Length covers only the body: part header, file bytes and closing delimiter.
            // String lengths serve as byte counts, which holds because all this text is ASCII. For
            // example, a 150-char part header, a 4096-byte file and a 50-char ending give 4296.
            clientSendData.append("Content-Length: " + (headstringB.length() + totalSize + endstringB.length()) + "\r\n");
            clientSendData.append("Content-Type: multipart/form-data; boundary=---------------------------7df2a511907ea\r\n");

            clientSendData.append("Host: " + ip + " \r\n");
            clientSendData.append("User-Agent: Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.125 Safari/537.36\r\n\r\n");

            Log.i("gbupload", "First Message>>>\n" + clientSendData.toString());

            //发头数据出去，之后是文件
            clientStream.write(clientSendData.toString().getBytes());
            // The request headers must go out before the part header, and the file bytes only
            // after both, to match the declared layout.
            clientStream.write(headstringB.toString().getBytes());

            //发文件流出去
            int allread = 0;
            int fileread = 0;
            int perSize = 1024;

            byte[] temp = new byte[perSize];
            // Reads up to 1024 bytes per pass and writes exactly the count read, so a short final
            // read adds no stray bytes.
            while ((fileread = file.read(temp)) != -1) {
                allread += fileread;
                clientStream.write(temp, 0, fileread);

                // Truncated percent of totalSize sent so far: 512 of 2048 bytes gives 25.
                // onProgress receives this percentage first and totalSize second.
                int progress = (int) (((float) allread / totalSize) * 100);
                if (listener != null) {
                    listener.onProgress(progress, totalSize);
                }

                Log.i("gbupload", "上传固件到音响中(" + progress + "%)");
            }

            //发结束数据出去
            Log.i("gbupload", "end Message>>>\n" + endstringB.toString());
            // Without this closing delimiter the body would fall short of the declared
            // Content-Length.
            clientStream.write(endstringB.toString().getBytes());
            //关流
            file.close();
            clientStream.close();
            socket.close();

            if (listener != null) {
                Log.i("gbupload", "uploadListener.onUploadFinished(\"OK\")");
                // No reply is read from the socket; "OK" only means every byte was written without
                // an exception.
                listener.onFinished("OK");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            Log.i("gbupload", " gbshoxbox upload  failure....." + e);
            if (listener != null) {listener.onFailure(e);}
        }
        finally {
            // Runs on success and failure alike; closing the stream and socket again after the
            // normal close has no further effect.
            if (file != null) {
                try {file.close();}
                catch (Exception ex) {}
            }
            try {socket.close();}
            catch (Exception ex) {}
        }
    }

    /**
     * The GET's outcome is only logged by ErrorLoggingCallback. The upload is scheduled for 4000
     * ms later whether or not the GET succeeded.
     */
    private static void scheduleUpload(final Context context, final String ip,
                                       final UploadListener listener) {
        // request getMvKillProcess, then start the upload after 4 seconds
        HttpClientHelper.get(String.format("http://%s/goform/getMvKillProcess", ip), new ErrorLoggingCallback());
        OneShotTimer.schedule(new UploadTimerTask(context, ip, listener), 4000);
    }

    /**
     * Always uploads the update.img asset bundled with the app; a failure to open it goes to
     * listener.onFailure.
     */
    static void uploadFromAssets(Context context, String ip, UploadListener listener) {
        try {postFile(ip, context.getAssets().open("update.img"), listener);}
        catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {listener.onFailure(e);}
        }
    }
}
