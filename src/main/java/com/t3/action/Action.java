package com.t3.action;

/**
 * One step of a ComboAction: it starts at its delay and goes linearly from its start value to its
 * end value over its duration.
 */
public abstract class Action {
	int d_duration;
	int d_delay;

	Action( int duration, int delay ) {
		d_duration = duration;
		d_delay = delay;
	}

	/**
	 * Sets the step's value at ratio 0..1 of its duration on date.
	 */
	abstract void apply( float ratio, ActionDate date );

	static float lerp( float from, float to, float ratio ) {
		return from + ( to - from )*ratio;
	}
}
