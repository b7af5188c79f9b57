/*
 * Holds a source name that starts as "local" and that setSource replaces.
 */
package com.galsaza.utils;

import com.galsaza.device.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class SourceHolder {
	private String source = "local";
	private volatile List<AlbumInfo> devices = new ArrayList<>();
	
	
	public SourceHolder() {
		setSource( "local" );
	}
	
	public void setSource(String source) {
		this.source = source;
	}
}
