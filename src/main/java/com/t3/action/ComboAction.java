package com.t3.action;

import java.util.Vector;

/**
 * Steps played together on one window. Each step starts at its own delay and lasts its duration;
 * at a given time every step that has started is applied at its share of its duration (at most
 * all of it), in the order added, so a later step takes over where an earlier one ended.
 */
public class ComboAction {
	public static final ComboAction DEFAULT = new ComboAction( -1 );

	int d_id;
	Vector<Action> d_actions = new Vector<Action>();

	ComboAction( int id ) {
		d_id = id;
	}

	public void addAction( Action action ) {
		d_actions.add( action );
	}

	public int getID() {
		return d_id;
	}

	/**
	 * The steps carry their own delays, so the combo itself starts at once.
	 */
	public int getDelay() {
		return 0;
	}

	/**
	 * The time the last step ends.
	 */
	public int getDuration() {
		int duration = 0;
		for ( Action a : d_actions ) {
			duration = Math.max( duration, a.d_delay + a.d_duration );
		}
		return duration;
	}

	public void upDate( int time, ActionDate date ) {
		for ( Action a : d_actions ) {
			if ( time >= a.d_delay ) {
				float ratio = a.d_duration <= 0 ? 1 : Math.min( 1f, ( time - a.d_delay )/(float)a.d_duration );
				a.apply( ratio, date );
			}
		}
	}
}
