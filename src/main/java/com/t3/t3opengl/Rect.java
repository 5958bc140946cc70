package com.t3.t3opengl;

/**
 * A source rectangle in image pixels, measured from the image's own top-left corner.
 */
public class Rect {
	public float left, top, right, bottom;

	public Rect() {
	}

	public float getWidth() {
		return right - left;
	}

	public float getHeight() {
		return bottom - top;
	}
}
