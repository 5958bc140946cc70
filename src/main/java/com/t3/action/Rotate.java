/*
 * A ComboAction step that turns a window between two angles in degrees.
 */
package com.t3.action;

public class Rotate extends Action {
	float d_from, d_to;

	Rotate( float from, float to, int duration, int delay ) {
		super( duration, delay );
		d_from = from;
		d_to = to;
	}

	public static Rotate To( float from, float to, int duration, int delay ) {
		return new Rotate( from, to, duration, delay );
	}

	void apply( float ratio, ActionDate date ) {
		// The angle is set outright, not added, so 0 to 90 at ratio 0.5 gives 45.
		date.angle = lerp( d_from, d_to, ratio );
	}
}
