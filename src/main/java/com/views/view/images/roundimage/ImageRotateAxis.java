/*
 * Chooses the camera axis that Rotate3dAnimation turns about; RotateZ is its default.
 */
package com.views.view.images.roundimage;

public enum ImageRotateAxis {
	RotateX, RotateY, RotateZ
}
