/*
 * A mutable pair of floats, used as points, sizes and scales and changed in place through setXY.
 */
package com.t3.t3opengl;

/**
 * A 2-D point or size.
 */
public class Vector2 {
	public float d_x;
	public float d_y;

	/**
	 * Starts at (0,0) from the fields' defaults.
	 */
	public Vector2() {
	}

	public Vector2( float x, float y ) {
		setXY( x, y );
	}

	/**
	 * Copies v's values, so later changes to v don't reach this vector.
	 */
	public Vector2( Vector2 v ) {
		setXY( v );
	}

	public void setXY( float x, float y ) {
		d_x = x;
		d_y = y;
	}

	public void setXY( Vector2 v ) {
		setXY( v.d_x, v.d_y );
	}

	public void setX( float x ) {
		d_x = x;
	}

	public void setY( float y ) {
		d_y = y;
	}
}
