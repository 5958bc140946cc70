package com.t3.t3opengl;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the game's 2-D primitives with the GL10 of the surface, in buffer coordinates with y
 * down. Images turn the way Matrix turns points.
 */
public class GLRender {
	static GLRender single = null;

	public GL10 gl;
	int d_width, d_height;
	float d_bufWidth, d_bufHeight;
	Matrix d_mat = new Matrix();
	Vector2 d_point = new Vector2();
	Colour d_colour = new Colour();
	float[] d_vertices = new float[8];
	float[] d_coords = new float[8];
	int[] d_id = new int[1];

	public static GLRender getSingleton() {
		if ( single == null )
			single = new GLRender();
		return single;
	}

	/**
	 * Sets the 2-D state and makes every loaded picture's texture again for the new surface.
	 */
	public void glCreated() {
		gl.glEnable( GL10.GL_TEXTURE_2D );
		gl.glEnable( GL10.GL_BLEND );
		gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		gl.glDisable( GL10.GL_DEPTH_TEST );
		gl.glTexEnvf( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE );
		for ( Imageset set : t3.imgMgr.d_sets.values() )
			makeTexture( set );
	}

	/**
	 * Uploads the picture into a texture with power-of-two sides. Before a surface exists this
	 * waits for glCreated.
	 */
	void makeTexture( Imageset set ) {
		if ( gl == null )
			return;
		Bitmap bitmap = set.d_bitmap;
		set.d_texWidth = T3Math.getNextPowerOf2( bitmap.getWidth() );
		set.d_texHeight = T3Math.getNextPowerOf2( bitmap.getHeight() );
		gl.glGenTextures( 1, d_id, 0 );
		set.d_texture = d_id[0];
		gl.glBindTexture( GL10.GL_TEXTURE_2D, set.d_texture );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
		gl.glTexImage2D( GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, set.d_texWidth, set.d_texHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null );
		ByteBuffer pixels = ByteBuffer.allocateDirect( bitmap.getByteCount() );
		bitmap.copyPixelsToBuffer( pixels );
		pixels.position( 0 );
		gl.glTexSubImage2D( GL10.GL_TEXTURE_2D, 0, 0, 0, bitmap.getWidth(), bitmap.getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels );
	}

	/**
	 * The viewport covers the surface; the projection is the bufW x bufH buffer with y down.
	 */
	public void Changed( int width, int height, int bufWidth, int bufHeight ) {
		d_width = width;
		d_height = height;
		d_bufWidth = bufWidth;
		d_bufHeight = bufHeight;
		if ( gl == null )
			return;
		gl.glViewport( 0, 0, width, height );
		gl.glMatrixMode( GL10.GL_PROJECTION );
		gl.glLoadIdentity();
		gl.glOrthof( 0, bufWidth, bufHeight, 0, -1, 1 );
		gl.glMatrixMode( GL10.GL_MODELVIEW );
		gl.glLoadIdentity();
	}

	/**
	 * Draws the image with its anchor (in pixels) at (x, y), scaled and turned by angle degrees
	 * about the anchor, tinted by argb.
	 */
	public void drawImage( Image im, float x, float y, float anchor_x, float anchor_y, float scale_x, float scale_y, float angle, int argb ) {
		if ( im != null )
			quad( im.d_set, im.d_x, im.d_y, im.d_w, im.d_h, x, y, anchor_x, anchor_y, scale_x, scale_y, angle, argb );
	}

	/**
	 * Draws the part rec of the image.
	 */
	public void drawImage( Image im, Rect rec, float x, float y, float anchor_x, float anchor_y, float scale_x, float scale_y, float angle, int argb ) {
		if ( im != null )
			quad( im.d_set, im.d_x + rec.left, im.d_y + rec.top, rec.getWidth(), rec.getHeight(), x, y, anchor_x, anchor_y, scale_x, scale_y, angle, argb );
	}

	void quad( Imageset set, float sx, float sy, float w, float h, float x, float y, float anchor_x, float anchor_y, float scale_x, float scale_y, float angle, int argb ) {
		d_mat.LoadIdentity();
		d_mat.Translate( -anchor_x, -anchor_y );
		d_mat.Scale( scale_x, scale_y );
		d_mat.Rotate( angle );
		d_mat.Translate( x, y );
		for ( int i = 0; i < 4; i++ ) {
			d_point.setXY( i%2*w, i/2*h );
			d_mat.Multiply( d_mat, d_point, d_point );
			d_vertices[i*2] = d_point.d_x;
			d_vertices[i*2 + 1] = d_point.d_y;
			d_coords[i*2] = ( sx + i%2*w )/set.d_texWidth;
			d_coords[i*2 + 1] = ( sy + i/2*h )/set.d_texHeight;
		}
		gl.glBindTexture( GL10.GL_TEXTURE_2D, set.d_texture );
		colour( argb );
		gl.glVertexPointer( 2, GL10.GL_FLOAT, 0, Tools.floatToBuffer( d_vertices ) );
		gl.glTexCoordPointer( 2, GL10.GL_FLOAT, 0, Tools.floatToBuffer( d_coords ) );
		gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP, 0, 4 );
	}

	public void drawLine( float x1, float y1, float x2, float y2, float width, int argb ) {
		shape( GL10.GL_LINES, width, argb, x1, y1, x2, y2 );
	}

	/**
	 * Fills the quad of the four corners in the order given.
	 */
	public void drawRect( float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, int argb ) {
		shape( GL10.GL_TRIANGLE_FAN, 1, argb, x1, y1, x2, y2, x3, y3, x4, y4 );
	}

	/**
	 * A closed outline of points corners; y is subtracted because the buffer's y grows downward.
	 */
	public void drawCircle( float x, float y, float radius, int points, float width, int argb ) {
		float[] v = new float[points*2];
		for ( int i = 0; i < points; i++ ) {
			v[i*2] = x + (float)Math.cos( T3Math.DegToRad( i*360f/points ) )*radius;
			v[i*2 + 1] = y - (float)Math.sin( T3Math.DegToRad( i*360f/points ) )*radius;
		}
		shape( GL10.GL_LINE_LOOP, width, argb, v );
	}

	void shape( int mode, float width, int argb, float... v ) {
		gl.glDisable( GL10.GL_TEXTURE_2D );
		gl.glLineWidth( width );
		colour( argb );
		gl.glVertexPointer( 2, GL10.GL_FLOAT, 0, Tools.floatToBuffer( v ) );
		gl.glDrawArrays( mode, 0, v.length/2 );
		gl.glEnable( GL10.GL_TEXTURE_2D );
	}

	void colour( int argb ) {
		d_colour.setARGB( argb );
		gl.glColor4f( d_colour.d_red, d_colour.d_green, d_colour.d_blue, d_colour.d_alpha );
	}

	/**
	 * Clips drawing to that rectangle of the buffer: scaled to the surface and flipped to GL's
	 * bottom-left origin.
	 */
	public void Scissor( int x, int y, int w, int h ) {
		float sx = d_width/d_bufWidth, sy = d_height/d_bufHeight;
		gl.glEnable( GL10.GL_SCISSOR_TEST );
		gl.glScissor( (int)( x*sx ), (int)( d_height - ( y + h )*sy ), (int)( w*sx ), (int)( h*sy ) );
	}

	public void DisableScissor() {
		gl.glDisable( GL10.GL_SCISSOR_TEST );
	}
}
