package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.action.ActionDate;
import com.t3.action.ActionPlay;
import com.t3.action.ComboAction;
import com.t3.t3opengl.Matrix;
import com.t3.t3opengl.Vector2;
import com.t3.t3opengl.t3;

import java.util.Vector;

/**
 * A node of the window tree. A shown window paints itself and then its children in the order
 * added; a hidden one paints nothing, takes no input and its subtree is not updated. Its matrix is
 * the parent's, then position (plus an action's move), rotation, scale and minus the anchor, so
 * (0,0) in paint is its top-left corner.
 * Events: 9 is hide, 10 is show.
 */
public abstract class Window {
	public int d_handle = -1;
	public boolean d_show = true;
	public boolean d_stop = false;
	public Matrix d_matrix = new Matrix();
	/**
	 * Scale, colour and angle as the window finally shows them, its parents' included.
	 */
	public ActionDate d_realityDate = new ActionDate();

	Window d_father;
	Vector<Window> d_child = new Vector<Window>();
	Graphics d_graphics;
	Vector2 d_size = new Vector2();
	Vector2 d_anchor = new Vector2();
	Vector2 d_position = new Vector2();
	Vector2 d_scale = new Vector2( 1, 1 );
	ActionPlay d_actionPlay = new ActionPlay();
	int d_action = -1;
	int d_showAction = -1;
	int d_hideAction = -1;
	/**
	 * Set while the hide action plays; the window is hidden when it ends.
	 */
	boolean d_hiding;
	Matrix d_inverse = new Matrix();
	Vector2 d_local = new Vector2();
	/**
	 * Root only: the window that took each pointer's press.
	 */
	Window[] d_touch = new Window[10];

	public Window() {
		d_graphics = new Graphics( this );
	}

	public abstract void paint( Graphics g );

	public abstract void upDate();

	public abstract void action_end( int id );

	public abstract void this_event( int event );

	public abstract void child_event( int event, int handle );

	public abstract void father_event( int event );

	public abstract boolean OnTouchPressed( int id, float x, float y );

	public abstract boolean OnTouchMoved( int id, float x, float y );

	public abstract boolean OnTouchReleased( int id, float x, float y );

	public abstract boolean KeyPressed( int keyCode, KeyEvent event );

	public abstract boolean KeyReleased( int keyCode, KeyEvent event );

	public void setSize( float width, float height ) {
		d_size.setXY( width, height );
	}

	public float width() {
		return d_size.d_x;
	}

	public float height() {
		return d_size.d_y;
	}

	/**
	 * The anchor in pixels from the top-left corner.
	 */
	public void setAnchor( float x, float y ) {
		d_anchor.setXY( x, y );
	}

	/**
	 * The anchor as fractions of the size.
	 */
	public void setAnchorf( float x, float y ) {
		d_anchor.setXY( x*width(), y*height() );
	}

	/**
	 * Where the anchor lands in the parent.
	 */
	public void setPosition( float x, float y ) {
		d_position.setXY( x, y );
	}

	public void setScale( float x, float y ) {
		d_scale.setXY( x, y );
	}

	/**
	 * 1 is running; any other state stops updates.
	 */
	public void set_state( int state ) {
		d_stop = state != 1;
	}

	public void set_show_action( int id ) {
		d_showAction = id;
	}

	public void set_hide_action( int id ) {
		d_hideAction = id;
	}

	/**
	 * Plays that t3.cactMgr action; unknown ids are ignored.
	 */
	public void play_action( int id, float speed ) {
		ComboAction action = t3.cactMgr.get( id );
		if ( action != null ) {
			d_action = id;
			d_actionPlay.setComboAction( action );
			d_actionPlay.play( speed );
		}
	}

	public boolean isPlayAction() {
		return d_actionPlay.isPlay();
	}

	public void addChild( int handle ) {
		Window win = t3.winMgr.getWindow( handle );
		if ( win != null )
			addChild( win );
	}

	public void addChild( Window win ) {
		win.d_father = this;
		d_child.add( win );
	}

	/**
	 * Shown and running; with action, the show action plays.
	 */
	public void show( boolean action ) {
		d_show = true;
		d_stop = false;
		d_hiding = false;
		if ( action && t3.cactMgr.contain( d_showAction ) )
			play_action( d_showAction, 1 );
		else {
			d_actionPlay.finish();
			d_actionPlay.getActionDate().normal();
		}
		sendEvents( 10 );
	}

	/**
	 * With action and a hide action set, the window stays shown until that action ends; else it
	 * is hidden and stopped at once. Hiding a hidden window does nothing.
	 */
	public void hide( boolean action ) {
		if ( !d_show || d_hiding )
			return;
		sendEvents( 9 );
		if ( action && t3.cactMgr.contain( d_hideAction ) ) {
			play_action( d_hideAction, 1 );
			d_hiding = true;
		} else {
			d_show = false;
			d_stop = true;
		}
	}

	void sendEvents( int event ) {
		this_event( event );
		for ( int i = 0; i < d_child.size(); i++ )
			if ( d_child.get( i ).d_show )
				d_child.get( i ).father_event( event );
		if ( d_father != null )
			d_father.child_event( event, d_handle );
	}

	public void window_upDate() {
		if ( !d_show || d_stop )
			return;
		if ( d_actionPlay.isPlay() ) {
			d_actionPlay.upDate();
			if ( !d_actionPlay.isPlay() ) {
				if ( d_hiding ) {
					d_hiding = false;
					d_show = false;
					d_stop = true;
				}
				action_end( d_action );
			}
		}
		if ( d_show ) {
			upDate();
			for ( int i = 0; i < d_child.size(); i++ )
				d_child.get( i ).window_upDate();
		}
	}

	public void window_render() {
		if ( !d_show )
			return;
		calc();
		paint( d_graphics );
		for ( int i = 0; i < d_child.size(); i++ )
			d_child.get( i ).window_render();
	}

	/**
	 * Builds d_matrix and d_realityDate from the parent's and the playing action's.
	 */
	void calc() {
		ActionDate act = d_actionPlay.getActionDate();
		ActionDate father = d_father != null ? d_father.d_realityDate : ActionDate.DEFAULT;
		d_matrix.LoadIdentity();
		d_matrix.Translate( -d_anchor.d_x, -d_anchor.d_y );
		d_matrix.Scale( d_scale.d_x*act.scale.d_x, d_scale.d_y*act.scale.d_y );
		d_matrix.Rotate( act.angle );
		d_matrix.Translate( d_position.d_x + act.move.d_x, d_position.d_y + act.move.d_y );
		if ( d_father != null )
			d_matrix.Multiply( d_father.d_matrix );
		d_realityDate.scale.setXY( father.scale.d_x*d_scale.d_x*act.scale.d_x, father.scale.d_y*d_scale.d_y*act.scale.d_y );
		d_realityDate.colour.setARGB( father.colour.d_alpha*act.colour.d_alpha, father.colour.d_red*act.colour.d_red,
				father.colour.d_green*act.colour.d_green, father.colour.d_blue*act.colour.d_blue );
		d_realityDate.angle = father.angle + act.angle;
	}

	/**
	 * Maps a buffer point into d_local, this window's own coordinates.
	 */
	void toLocal( float x, float y ) {
		d_matrix.Inverse( d_inverse );
		d_local.setXY( x, y );
		d_inverse.Multiply( d_inverse, d_local, d_local );
	}

	/**
	 * Offers a press to the shown windows under the point, top-most first, and gives the one that
	 * took it. The root is not hit-tested.
	 */
	Window press( int id, float x, float y ) {
		if ( !d_show )
			return null;
		calc();
		for ( int i = d_child.size() - 1; i >= 0; i-- ) {
			Window win = d_child.get( i ).press( id, x, y );
			if ( win != null )
				return win;
		}
		if ( d_father != null ) {
			toLocal( x, y );
			if ( d_local.d_x >= 0 && d_local.d_x <= width() && d_local.d_y >= 0 && d_local.d_y <= height()
					&& OnTouchPressed( id, d_local.d_x, d_local.d_y ) )
				return this;
		}
		return null;
	}

	public boolean window_touch_pressed( int id, float x, float y ) {
		d_touch[id] = press( id, x, y );
		return d_touch[id] != null;
	}

	/**
	 * The move goes to the window that took the press, in its own coordinates; where it returns
	 * false its parents are offered it in turn.
	 */
	public boolean window_touch_moved( int id, float x, float y ) {
		for ( Window win = d_touch[id]; win != null; win = win.d_father ) {
			win.toLocal( x, y );
			if ( win.OnTouchMoved( id, win.d_local.d_x, win.d_local.d_y ) )
				return true;
		}
		return false;
	}

	public boolean window_touch_Released( int id, float x, float y ) {
		Window owner = d_touch[id];
		d_touch[id] = null;
		for ( Window win = owner; win != null; win = win.d_father ) {
			win.toLocal( x, y );
			if ( win.OnTouchReleased( id, win.d_local.d_x, win.d_local.d_y ) )
				return true;
		}
		return false;
	}

	/**
	 * Offered to the shown windows, top-most first, until one takes it.
	 */
	public boolean window_key_pressed( int keyCode, KeyEvent event ) {
		if ( !d_show )
			return false;
		for ( int i = d_child.size() - 1; i >= 0; i-- )
			if ( d_child.get( i ).window_key_pressed( keyCode, event ) )
				return true;
		return KeyPressed( keyCode, event );
	}

	public boolean window_key_released( int keyCode, KeyEvent event ) {
		if ( !d_show )
			return false;
		for ( int i = d_child.size() - 1; i >= 0; i-- )
			if ( d_child.get( i ).window_key_released( keyCode, event ) )
				return true;
		return KeyReleased( keyCode, event );
	}
}
