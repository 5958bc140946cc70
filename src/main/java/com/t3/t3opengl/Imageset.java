package com.t3.t3opengl;

import android.graphics.Bitmap;

import java.util.Vector;

/**
 * One picture, one GL texture, and the images cut from it. Entry 0 is the whole picture.
 */
public class Imageset {
	String d_name;
	Bitmap d_bitmap;
	int d_texture;
	int d_texWidth, d_texHeight;
	Vector<Image> d_images = new Vector<Image>();

	Imageset( String name, Bitmap bitmap ) {
		d_name = name;
		d_bitmap = bitmap;
		createImage( name, 0, 0, bitmap.getWidth(), bitmap.getHeight() );
	}

	/**
	 * Cuts that rectangle, appends it and returns it.
	 */
	public Image createImage( String name, int x, int y, int w, int h ) {
		Image im = new Image( this, name, x, y, w, h );
		d_images.add( im );
		return im;
	}

	/**
	 * Cuts the whole picture into rows x cols equal cells, appended in reading order.
	 */
	public void createImage( String name, int rows, int cols ) {
		int w = d_bitmap.getWidth()/cols, h = d_bitmap.getHeight()/rows;
		for ( int r = 0; r < rows; r++ )
			for ( int c = 0; c < cols; c++ )
				createImage( name + ( r*cols + c ), c*w, r*h, w, h );
	}

	/**
	 * null for an index it doesn't hold.
	 */
	public Image getImage( int index ) {
		return index >= 0 && index < d_images.size() ? d_images.get( index ) : null;
	}
}
