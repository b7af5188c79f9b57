/*
 * Holds the one CoverImageLoader, built when this holder class initializes.
 */
package com.galsaza.cover.loader;

class CoverImageLoaderHolder {

	public static CoverImageLoader instance = new CoverImageLoader();
}
