package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.Vector2;
import com.t3.t3opengl.t3;

import java.util.Vector;

/**
 * Pages laid out in rows and columns (lines) that the finger drags. On release the pages slide to
 * the nearest page, or to the next one in the drag's direction when the drag was long enough,
 * never past the first or last. One tab per column is drawn over the pages, the current one with
 * the second tab image.
 */
public class TagSlide extends Window {
	int d_rows = 1, d_lines = 1;
	float d_intervalW, d_intervalH;
	boolean d_lock;
	int d_row, d_line;
	/**
	 * How far the pages are scrolled; page (row, line) sits at line*intervalW-x, row*intervalH-y.
	 */
	Vector2 d_scroll = new Vector2();
	/**
	 * The last finger point while dragging, null otherwise.
	 */
	Vector2 d_last;
	Vector2 d_drag = new Vector2();
	Vector<Window> d_tags = new Vector<Window>();
	Vector<int[]> d_cells = new Vector<int[]>();
	Vector2 d_tabPos = new Vector2();
	Vector2 d_tabInterval = new Vector2();
	Image d_tabOther, d_tabCurrent;

	public void set_row_line( int rows, int lines ) {
		d_rows = rows;
		d_lines = lines;
	}

	/**
	 * The distance between pages.
	 */
	public void set_interval( float w, float h ) {
		d_intervalW = w;
		d_intervalH = h;
	}

	/**
	 * Registers the page with t3.winMgr and adds it at that cell.
	 */
	public void addTag( Window tag, int row, int line ) {
		int handle = t3.winMgr.addWindow( tag );
		tag.setPosition( line*d_intervalW, row*d_intervalH );
		d_tags.add( tag );
		d_cells.add( new int[] { row, line } );
		addChild( handle );
	}

	/**
	 * With lock, the pages don't move up or down.
	 */
	public void lengthways_lock( boolean lock ) {
		d_lock = lock;
	}

	public void setTabPosition( float x, float y ) {
		d_tabPos.setXY( x, y );
	}

	public void setTabInterval( float w, float h ) {
		d_tabInterval.setXY( w, h );
	}

	public void setTabImage( Image other, Image current ) {
		d_tabOther = other;
		d_tabCurrent = current;
	}

	/**
	 * The page column shown.
	 */
	public int line() {
		return d_line;
	}

	public void paint( Graphics g ) {
	}

	@Override
	public void window_render() {
		super.window_render();
		if ( d_show && d_tabOther != null ) {
			float step = d_tabOther.width() + d_tabInterval.d_x;
			for ( int i = 0; i < d_lines; i++ )
				d_graphics.drawImagef( i == d_line ? d_tabCurrent : d_tabOther,
						d_tabPos.d_x + ( i - ( d_lines - 1 )/2f )*step, d_tabPos.d_y, 0.5f, 0.5f, 1, 1, 0, -1 );
		}
	}

	/**
	 * Slides towards the settled page while no finger drags, then places the pages.
	 */
	public void upDate() {
		if ( d_last == null )
			d_scroll.setXY( slide( d_scroll.d_x, d_line*d_intervalW ), slide( d_scroll.d_y, d_row*d_intervalH ) );
		for ( int i = 0; i < d_tags.size(); i++ )
			d_tags.get( i ).setPosition( d_cells.get( i )[1]*d_intervalW - d_scroll.d_x, d_cells.get( i )[0]*d_intervalH - d_scroll.d_y );
	}

	static float slide( float from, float to ) {
		return Math.abs( to - from ) < 1 ? to : from + ( to - from )*0.3f;
	}

	/**
	 * The page to settle on after a drag: the nearest, or the next one in the drag's direction
	 * once the drag passes an eighth of the interval.
	 */
	static int settle( float scroll, float drag, float interval, int current, int count ) {
		int page = Math.round( scroll/interval );
		if ( page == current && Math.abs( drag ) > interval/8 )
			page += drag < 0 ? 1 : -1;
		return Math.max( 0, Math.min( count - 1, page ) );
	}

	public boolean OnTouchPressed( int id, float x, float y ) {
		d_last = new Vector2( x, y );
		d_drag.setXY( 0, 0 );
		return true;
	}

	/**
	 * Also takes the moves a child gives up once its touch turns into a drag.
	 */
	public boolean OnTouchMoved( int id, float x, float y ) {
		if ( d_last == null ) {
			d_last = new Vector2( x, y );
			d_drag.setXY( 0, 0 );
		}
		float dx = x - d_last.d_x;
		float dy = d_lock ? 0 : y - d_last.d_y;
		d_scroll.setXY( d_scroll.d_x - dx, d_scroll.d_y - dy );
		d_drag.setXY( d_drag.d_x + dx, d_drag.d_y + dy );
		d_last.setXY( x, y );
		return true;
	}

	public boolean OnTouchReleased( int id, float x, float y ) {
		if ( d_last == null )
			return false;
		d_line = settle( d_scroll.d_x, d_drag.d_x, d_intervalW, d_line, d_lines );
		if ( !d_lock )
			d_row = settle( d_scroll.d_y, d_drag.d_y, d_intervalH, d_row, d_rows );
		d_last = null;
		return true;
	}

	public void action_end( int id ) {
	}

	public void this_event( int event ) {
	}

	public void child_event( int event, int handle ) {
	}

	public void father_event( int event ) {
	}

	public boolean KeyPressed( int keyCode, KeyEvent event ) {
		return false;
	}

	public boolean KeyReleased( int keyCode, KeyEvent event ) {
		return false;
	}
}
