/*
 * Holds one download-status reply parsed from JSON, in the shape that StatusPollTaskCallback and
 * UpdateStatusCallback read. parse copies each known key into its field only when the key is
 * present, so a missing key leaves the field at 0 or null. An empty object {} therefore gives
 * status 0 and count 0. If the reply is not a JSON object, or a present numeric key cannot be read
 * as a number, parse returns null. Both status callbacks treat null like an unknown-command reply.
 */
package com.galsaza.firmware;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateStatus {

	public int status;
	public int totalCount;
	public int doneCount;
	public int totalSize;
	public int downloadedSize;
	public int compressedSize;
	public int progress;
	public String name;
	public String version;
	public String newVersion;
	public int writeSize;

	public static UpdateStatus parse(String response) {
		UpdateStatus status = new UpdateStatus();
		try {
			JSONObject data = new JSONObject(response);
			if (data.has("status")) {
				status.status = data.getInt("status");
			}
			if (data.has("count")) {
				status.totalCount = data.getInt("count");
			}
			if (data.has("dcount")) {
				status.doneCount = data.getInt("dcount");
			}
			if (data.has("tsize")) {
				status.totalSize = data.getInt("tsize");
			}
			if (data.has("dsize")) {
				status.downloadedSize = data.getInt("dsize");
			}
			if (data.has("csize")) {
				status.compressedSize = data.getInt("csize");
			}
			if (data.has("progress")) {
				status.progress = data.getInt("progress");
			}
			if (data.has("name")) {
				status.name = data.getString("name");
			}
			if (data.has("ver")) {
				status.version = data.getString("ver");
			}
			if (data.has("new_ver")) {
				status.newVersion = data.getString("new_ver");
			}
			if (data.has("wsize")) {
				status.writeSize = data.getInt("wsize");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Discards the partly filled object, so callers never see a mix of parsed fields and
			// defaults.
			status = null;
		}
		return status;
	}
}
