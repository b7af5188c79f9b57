/*
 * Mutable record of an object with its position, a scrolling flag, a width factor and an offset.
 */
package com.galsaza.view;

class ItemInfo {

	Object object;
	int position;
	boolean scrolling;
	float widthFactor;
	float offset;
}
