package com.t3.action;

/**
 * Moves the window by an offset added to its position, from (x1,y1) to (x2,y2).
 */
public class Move extends Action {
	float d_x1, d_y1, d_x2, d_y2;

	Move( float x1, float y1, float x2, float y2, int duration, int delay ) {
		super( duration, delay );
		d_x1 = x1;
		d_y1 = y1;
		d_x2 = x2;
		d_y2 = y2;
	}

	public static Move To( float x1, float y1, float x2, float y2, int duration, int delay ) {
		return new Move( x1, y1, x2, y2, duration, delay );
	}

	void apply( float ratio, ActionDate date ) {
		date.move.setXY( lerp( d_x1, d_x2, ratio ), lerp( d_y1, d_y2, ratio ) );
	}
}
