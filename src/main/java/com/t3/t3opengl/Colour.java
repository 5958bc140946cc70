/*
 * Holds one colour both as float channels and as a packed ARGB int; each setARGB overload writes
 * both forms.
 */
package com.t3.t3opengl;

/**
 * A colour as float channels 0..1, kept in step with the packed d_argb.
 */
public class Colour {
	public float d_alpha;
	public float d_red;
	public float d_green;
	public float d_blue;
	public int d_argb;

	/**
	 * Opaque white.
	 */
	public Colour() {
		setARGB( 0xffffffff );
	}

	public Colour( int argb ) {
		setARGB( argb );
	}

	/**
	 * Alpha comes first.
	 */
	public Colour( float a, float r, float g, float b ) {
		setARGB( a, r, g, b );
	}

	public void setARGB( int argb ) {
		d_argb = argb;
		// The unsigned shift keeps alpha from sign-extending, so 0xff gives 255, then 1.0.
		d_alpha = ( ( argb >>> 24 ) & 0xff ) / 255f;
		d_red = ( ( argb >>> 16 ) & 0xff ) / 255f;
		d_green = ( ( argb >>> 8 ) & 0xff ) / 255f;
		d_blue = ( argb & 0xff ) / 255f;
	}

	public void setARGB( float a, float r, float g, float b ) {
		d_alpha = a;
		d_red = r;
		d_green = g;
		d_blue = b;
		// The floats are kept as given, even outside 0..1; only the packed copy is clamped.
		d_argb = ( channel( a ) << 24 ) | ( channel( r ) << 16 ) | ( channel( g ) << 8 ) | channel( b );
	}

	static int channel( float c ) {
		// Clamps to 0..1, then rounds: 0.5 gives 128 (127.5 rounded), 1.2 gives 255.
		return Math.round( Math.max( 0, Math.min( 1, c ) ) * 255 );
	}
}
