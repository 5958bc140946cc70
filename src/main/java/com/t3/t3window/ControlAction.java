/*
 * Builds the shared combo animations used by buttons, scenes and the pause UI, storing each id in
 * a static field. Every field stays -1 until an instance is constructed. Button and Scene copy
 * these ids when they are constructed, so this constructor must run before them. Each create(true)
 * returns a fresh ComboAction whose steps are added before its id is published.
 */
package com.t3.t3window;

import com.t3.action.Color;
import com.t3.action.ComboAction;
import com.t3.action.Move;
import com.t3.action.Rotate;
import com.t3.action.Scale;
import com.t3.t3opengl.Colour;
import com.t3.t3opengl.Vector2;
import com.t3.t3opengl.t3;

public class ControlAction {
	/**
	 * -1 marks an action not yet built; Button skips playing when it sees -1.
	 */
	static public int button_down_action = -1;
	static public int button_move_action = -1;
	static public int button_up_action = -1;
	static public int control_show = -1;
	static public int control_hide = -1;
	static public int pause_button_show = -1;
	static public int pause_button_hide = -1;
	static public int pause_layer_hide = -1;
	static public int pause_background_show = -1;
	static public int pause_background_hide = -1;
	static public int control_help_show = -1;
	static public int control_help_hide = -1;
	static public int control_help_show1 = -1;
	static public int control_help_hide1 = -1;
	static public int pause_show = -1;
	static public int pause_hide = -1;

	public ControlAction(){
		ComboAction cac = t3.cactMgr.create( true );
		// In each step the last argument offsets its start.
		cac.addAction( Scale.To( new Vector2( 1, 1 ), new Vector2( 1, 1 ), 100, 0 ) );
		button_down_action = cac.getID();
		
		cac = t3.cactMgr.create( true );
		// Chained steps start where the previous 100-long step ends: 0, 100, 200.
		cac.addAction( Scale.To( new Vector2( 1, 1 ), new Vector2( 0.3f, 1.3f ), 100, 0 ) );
		cac.addAction( Scale.To( new Vector2( 0.3f, 1.3f ), new Vector2( 1.3f, 0.3f ), 100, 100 ) );
		cac.addAction( Scale.To( new Vector2( 1.3f, 0.3f ), new Vector2( 1, 1 ), 100, 200 ) );
		button_up_action = cac.getID();
		
		cac = t3.cactMgr.create( true );
		// Rotates from 0 to 90 and back, 200 in total, with the second step starting at 100.
		cac.addAction( Rotate.To( 0, 90, 100, 0 ) );
		cac.addAction( Rotate.To( 90, 0, 100, 100 ) );
		button_move_action = cac.getID();
		
		cac = t3.cactMgr.create( true );
		// Only the first colour component changes, from 0 to 1 over 200; control_hide runs the
		// same change in reverse.
		cac.addAction( Color.To( new Colour(0,1,1,1), new Colour(1,1,1,1), 200, 0 ) );
		control_show = cac.getID();
		
		cac = t3.cactMgr.create( true );
		cac.addAction( Color.To( new Colour(1,1,1,1), new Colour(0,1,1,1), 200, 0 ) );
		control_hide = cac.getID();
		
		cac = t3.cactMgr.create( true );
		// pause_button_show and pause_button_hide swap the 800 and 720 values, so each reverses
		// the other.
		cac.addAction( Move.To( 800, 0, 720, 0, 100, 0 ) );
		pause_button_show = cac.getID();
		
		cac = t3.cactMgr.create( true );
		cac.addAction( Move.To( 720, 0, 800, 0, 100, 0 ) );
		pause_button_hide = cac.getID();
		
		cac = t3.cactMgr.create( true );
		// Start and end values are equal, so this step only spans 200 without moving.
		cac.addAction( Move.To( 0, 0, 0, 0, 200, 0 ) );
		pause_layer_hide = cac.getID();

		cac = t3.cactMgr.create( true );
		cac.addAction( Color.To( new Colour( 0, 1, 1, 1 ), new Colour( 0.5f, 1, 1, 1 ), 100, 0 ) );
		pause_background_show = cac.getID();
		
		cac = t3.cactMgr.create( true );
		cac.addAction( Color.To( new Colour( 0.5f, 1, 1, 1 ), new Colour( 0, 1, 1, 1 ), 100, 0 ) );
		pause_background_hide = cac.getID();
		
		cac = t3.cactMgr.create( true );
		// The help panel overshoots: scale 0 to 1.2 over 120, then 1.2 to 1 from 120 for 80, 200
		// in all. The hide action mirrors this as 80 then 120.
		cac.addAction( Scale.To( new Vector2( 0, 0 ), new Vector2( 1.2f, 1.2f ), 120, 0 ) );
		cac.addAction( Scale.To( new Vector2( 1.2f, 1.2f ), new Vector2( 1, 1 ), 80, 120 ) );
		control_help_show = cac.getID();
		
		cac = t3.cactMgr.create( true );
		cac.addAction( Scale.To( new Vector2( 1, 1 ), new Vector2( 1.2f, 1.2f ), 80, 0 ) );
		cac.addAction( Scale.To( new Vector2( 1.2f, 1.2f ), new Vector2( 0, 0 ), 120, 80 ) );
		control_help_hide = cac.getID();
		
		cac = t3.cactMgr.create( true );
		// The show1 and hide1 actions only pulse between 1 and 1.2, never shrinking to zero.
		cac.addAction( Scale.To( new Vector2( 1, 1 ), new Vector2( 1.2f, 1.2f ), 120, 0 ) );
		control_help_show1 = cac.getID();
		
		cac = t3.cactMgr.create( true );
		cac.addAction( Scale.To( new Vector2( 1.2f, 1.2f ), new Vector2( 1, 1 ), 120, 0 ) );
		control_help_hide1 = cac.getID();
		
		cac = t3.cactMgr.create( true );
		// pause_show and pause_hide mirror each other between 184 and 0 over 100.
		cac.addAction( Move.To( 184, 0, 0, 0, 100, 0 ) );
		pause_show = cac.getID();
		
		cac = t3.cactMgr.create( true );
		cac.addAction( Move.To( 0, 0, 184, 0, 100, 0 ) );
		pause_hide = cac.getID();
	}
}
