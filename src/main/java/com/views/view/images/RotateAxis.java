/*
 * Names the three axes a rotation can turn about: X, Y or Z.
 */
package com.views.view.images;

public enum RotateAxis {
	RotateX, RotateY, RotateZ
}
