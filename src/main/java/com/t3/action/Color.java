/*
 * A ComboAction step that fades a window's colour channel by channel, alpha included, between two
 * Colours it keeps by reference rather than copying.
 */
package com.t3.action;

import com.t3.t3opengl.Colour;

public class Color extends Action {
	Colour d_from, d_to;

	Color( Colour from, Colour to, int duration, int delay ) {
		super( duration, delay );
		d_from = from;
		d_to = to;
	}

	public static Color To( Colour from, Colour to, int duration, int delay ) {
		return new Color( from, to, duration, delay );
	}

	void apply( float ratio, ActionDate date ) {
		// The float channels are blended and setARGB repacks them; alpha 1 to 0 at ratio 0.25
		// gives 0.75.
		date.colour.setARGB( lerp( d_from.d_alpha, d_to.d_alpha, ratio ), lerp( d_from.d_red, d_to.d_red, ratio ),
				lerp( d_from.d_green, d_to.d_green, ratio ), lerp( d_from.d_blue, d_to.d_blue, ratio ) );
	}
}
