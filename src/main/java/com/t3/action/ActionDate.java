package com.t3.action;

import com.t3.t3opengl.Colour;
import com.t3.t3opengl.Vector2;

/**
 * What a playing action sets on its window: scale, colour (alpha first), angle in degrees and a
 * move added to the window's position.
 */
public class ActionDate {
	public static final ActionDate DEFAULT = new ActionDate();

	public Vector2 scale = new Vector2();
	public Colour colour = new Colour();
	public float angle;
	public Vector2 move = new Vector2();

	public ActionDate() {
		normal();
	}

	/**
	 * Back to no change.
	 */
	public void normal() {
		scale.setXY( 1, 1 );
		colour.setARGB( 0xffffffff );
		angle = 0;
		move.setXY( 0, 0 );
	}
}
