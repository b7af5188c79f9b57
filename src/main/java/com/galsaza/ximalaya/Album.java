package com.galsaza.ximalaya;

import java.io.Serializable;

/**
 * An album or a track of the catalog, as XimalayaApi parses it. Field defaults remain when a
 * response omits a field.
 */
public class Album implements Serializable {

	/** id (albums, tracks) */
	public long id = 0;
	/** title */
	public String title = "";
	/** cover_url_large */
	public String coverUrl = "";
	/** nickname: the uploader (tracks) */
	public String artist = "";
	/** the date of last_uptrack_at (albums) or created_at (tracks) */
	public String streamUrl = "";
	/** plays_count */
	public long duration = 0;
	/** play_url_64 (tracks) */
	public String playUri = "";
}
