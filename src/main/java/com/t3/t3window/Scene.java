/*
 * Base for full-screen windows sized to the game buffer, which fade in and out with the control
 * show and hide actions. Messages 9 and 10 sent to the scene itself call exit and enter. The same
 * codes from the parent call pause and resume instead; subclasses implement all four.
 */
package com.t3.t3window;

import com.t3.t3opengl.MainGame;

public abstract class Scene extends Window {

	public Scene( String name ){
		super();
		d_name = name;
		setSize( MainGame.d_bufWidth, MainGame.d_bufHeight );
		// If ControlAction has not been constructed yet, both ids are still -1 here.
		set_hide_action( ControlAction.control_hide );
		set_show_action( ControlAction.control_show );
	}
	
	public abstract void init();

	public void show( boolean action ) {
		super.show( action );
		set_state( 1 );
	}
	
	public String getName(){
		return d_name;
	}
	
	public void this_event( int message ){
		switch( message ){
		case 9:
			exit();
			break;
		case 10:
			enter();
			break;
			default:
				break;
		}
	}

	public void father_event( int message ){
		switch( message ){
		case 9:
			pause();
			break;
		case 10:
			resume();
			break;
			default:
				break;
		}
	}

	public void child_event( int message, int handle ){
		
	}
	
	public abstract void pause();

	public abstract void resume();
	
	public abstract void enter();

	public abstract void exit();

	String d_name;
}
