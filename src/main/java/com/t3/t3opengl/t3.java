/*
 * Global holder for the engine's managers, built once when the class is first loaded. sceneMgr is
 * added to winMgr as a window and fetched back by the handle addWindow returns. message forwards
 * to the shared MsgHandler.
 */
package com.t3.t3opengl;

import com.t3.MsgHandler;
import com.t3.action.ComboActionMgr;
import com.t3.t3window.SceneMgr;
import com.t3.t3window.WindowMgr;

public class t3{
	public static void message( String msg ) {
		handler.sendMessage(msg);
	}


	public static FrameMgr frameMgr = new FrameMgr();
	public static ImageMgr imgMgr = new ImageMgr();
	public static TimerMgr timerMgr = new TimerMgr();
	public static WindowMgr winMgr = new WindowMgr();
	public static SceneMgr sceneMgr = (SceneMgr)winMgr.getWindow(winMgr.addWindow( new SceneMgr() ));
	public static ComboActionMgr cactMgr = new ComboActionMgr();
	public static MainGame mainGame = null;
	static MsgHandler handler = new MsgHandler();
}
