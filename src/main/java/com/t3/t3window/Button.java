/*
 * Touchable window that draws one image and plays combo actions on press, move and release. A
 * press sets down. A release inside the bounds while down sets found. The next upDate calls
 * down(d_handle) once and clears found, so the click is handled on the update pass rather than
 * inside the touch callback. Subclasses override down to react.
 */
package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;

public class Button extends Window {

	public Button( float _x, float _y, float width, float height, Image _im ) {
		// Anchoring at half the size makes _x,_y the button's centre.
		setAnchor( width/2.0f, height/2.0f );
		setPosition( _x, _y );
		setSize( width, height );
		im = _im;
		action_down = ControlAction.button_down_action;
		action_move = ControlAction.button_move_action;
		action_up = ControlAction.button_up_action;
		down = false;
		found = false;
	}
	
	public Button( float _x, float _y, Image _im ) {
		setAnchor( _im.width()/2.0f, _im.height()/2.0f );
		setPosition( _x, _y );
		setSize( _im.width(), _im.height() );
		im = _im;
		action_down = ControlAction.button_down_action;
		action_move = ControlAction.button_move_action;
		action_up = ControlAction.button_up_action;
		down = false;
		found = false;
	}
	
	public void paint(Graphics g){
		// An argb of -1 is 0xffffffff, all ones, so only the window's own colour tints the image.
		g.drawImage( im, 0, 0, 0, 0, 1, 1, 0, -1 );
	}

	public void upDate(){
		if( found ){
			down( d_handle );
			found = false;
		}
	}

	public void down( int handle ){
		
	}
	
	public void this_event( int message ) {
		
	}

	public void father_event( int message ) {
		
	}
	
	public void child_event( int message, int handle ) {
		
	}
	
	public void action_end( int action_id ) {
		
	}
	
	public boolean OnTouchPressed( int id, float x, float y ) {
		this.x = x;
		this.y = y;
		down = true;
		// -1 means no action; the ControlAction ids stay -1 until its constructor has run.
		if( action_down != -1 )
			play_action( action_down, 1.0f );
		return true;
	}

	public boolean OnTouchMoved( int id, float x, float y ) {
		// The move action starts only when nothing is playing, so a stream of move events does not
		// restart it each time.
		if( !isPlayAction() && action_move != -1 )
			play_action( action_move, 1.0f );
		if( down )
			if( x>0 && x<width() && y>0 && y<height() ){
				move = true;
				return true;
			}
		return false;
	}

	public boolean OnTouchReleased( int id, float x, float y ) {
		if( down ){
			if( down )
				if( x>0 && x<width() && y>0 && y<height() ){
					found = true;
				}
			if( action_up != -1 )
				play_action( action_up, 1.0f );
			down = false;
			move = false;
			return true;
		}
		return false;
	}

	public boolean KeyPressed( int keyCode, KeyEvent event ) {
		return false;
	}

	public boolean KeyReleased( int keyCode, KeyEvent event ) {
		return false;
	}
	
	/**
	 * Ids that cactMgr does not contain are ignored and the previous action stays.
	 */
	public void setDownAction( int action_id ) {
		if( t3.cactMgr.contain( action_id ) )
			action_down = action_id;
	}
	
	public void setUpAction( int action_id ) {
		if( t3.cactMgr.contain( action_id ) )
			action_up = action_id;
	}

	int action_down;
	int action_move;
	int action_up;
	boolean down;
	float x,y;
	Image im;
	boolean move;
	boolean found;
}
