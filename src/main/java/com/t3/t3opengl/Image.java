/*
 * A named pixel rectangle of an Imageset's picture, which GLRender draws by dividing it by the
 * set's texture size.
 */
package com.t3.t3opengl;

/**
 * A rectangle of an Imageset's picture, in pixels.
 */
public class Image {
	Imageset d_set;
	String d_name;
	int d_x, d_y, d_w, d_h;

	Image( Imageset set, String name, int x, int y, int w, int h ) {
		d_set = set;
		d_name = name;
		d_x = x;
		d_y = y;
		d_w = w;
		d_h = h;
	}

	public int width() {
		return d_w;
	}

	public int getWidth() {
		return d_w;
	}

	public int height() {
		return d_h;
	}

	public int getHeight() {
		return d_h;
	}

	public Imageset getImageset() {
		return d_set;
	}
}
