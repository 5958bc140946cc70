package com.t3.action;

import java.util.HashMap;

/**
 * Holds the shared actions by id (t3.cactMgr).
 */
public class ComboActionMgr {
	HashMap<Integer, ComboAction> d_actions = new HashMap<Integer, ComboAction>();
	int d_nextId = 0;

	/**
	 * A new action with a new id, kept in the manager when keep is true.
	 */
	public ComboAction create( boolean keep ) {
		ComboAction action = new ComboAction( d_nextId++ );
		if ( keep )
			d_actions.put( action.getID(), action );
		return action;
	}

	public boolean contain( int id ) {
		return d_actions.containsKey( id );
	}

	/**
	 * null for an id it doesn't hold.
	 */
	public ComboAction get( int id ) {
		return d_actions.get( id );
	}
}
