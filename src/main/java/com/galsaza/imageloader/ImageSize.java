/*
 * Holds the target width and height that decodeFile samples against, 70 by 70 by default.
 */
package com.galsaza.imageloader;

class ImageSize {

	final ImageLoader imageLoader;
	
	public int width;
	public int height;
	
	public  ImageSize(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
		width = 70;
		height = 70;
	}
}
