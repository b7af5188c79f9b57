/*
 * Handles the reply to MusicApi.loadNewTtpodSingers: the body's data array goes through
 * MusicApi.parseSingers and the resulting DeviceRecord list goes to a SingerListListener, with
 * every failure sent through onError.
 */
package com.galsaza.metadata;

import com.galsaza.data.device.DeviceRecord;
import com.galsaza.http.HttpCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SingerListResponse extends HttpCallback {

    final SingerListListener listener;

    SingerListResponse(SingerListListener listener) {
        this.listener = listener;
    }

    @Override
    public void parseResponse(String res) {
        super.parseResponse(res);
        try {
            JSONObject jobject = new JSONObject(res);
            // Without a listener only the JSON syntax is checked, so malformed JSON still reaches
            // onError.
            if (listener != null) {
                JSONArray jarray = (JSONArray) jobject.get("data");
                List<DeviceRecord> singers = MusicApi.parseSingers(jarray);
                listener.onSongInfos(singers);
            }
        } catch (Exception e) {
            // This catches bad JSON, a missing or non-array data value, and exceptions thrown by
            // onSongInfos, which can therefore be followed by onError.
            e.printStackTrace();
            this.onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (listener != null) {
            listener.onError(e);
        }
    }
}
