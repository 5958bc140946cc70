package com.t3.t3window;

import java.util.Vector;

/**
 * Registers every window under a handle (t3.winMgr).
 */
public class WindowMgr {
	Vector<Window> d_windows = new Vector<Window>();

	/**
	 * Gives the window its handle and returns it.
	 */
	public int addWindow( Window win ) {
		win.d_handle = d_windows.size();
		d_windows.add( win );
		return win.d_handle;
	}

	/**
	 * null for a handle it never gave.
	 */
	public Window getWindow( int handle ) {
		return handle >= 0 && handle < d_windows.size() ? d_windows.get( handle ) : null;
	}
}
