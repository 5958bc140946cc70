/*
 * A ComboAction step that scales a window's x and y separately between two sizes.
 */
package com.t3.action;

import com.t3.t3opengl.Vector2;

public class Scale extends Action {
	Vector2 d_from, d_to;

	Scale( Vector2 from, Vector2 to, int duration, int delay ) {
		super( duration, delay );
		// Both vectors are copied, so the caller may change or reuse from and to after building
		// the step.
		d_from = new Vector2( from );
		d_to = new Vector2( to );
	}

	public static Scale To( Vector2 from, Vector2 to, int duration, int delay ) {
		return new Scale( from, to, duration, delay );
	}

	void apply( float ratio, ActionDate date ) {
		date.scale.setXY( lerp( d_from.d_x, d_to.d_x, ratio ), lerp( d_from.d_y, d_to.d_y, ratio ) );
	}
}
