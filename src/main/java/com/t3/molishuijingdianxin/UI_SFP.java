/*
 * Builds a full-screen container for four result and pause windows. The constructor registers each
 * window with t3.winMgr and keeps the returned handles in public static fields. It hides each
 * window by handle, then attaches it as a child. Paint, update and event hooks do nothing, and
 * every touch and key handler returns false.
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.t3.t3window.Window;

public class UI_SFP extends Window{
	public static int success;
	public static int fail;
	public static int pause;
	public static int jingdian_success;
	
	public UI_SFP(){
		this.setSize(800, 480);
		success = t3.winMgr.addWindow(new Success());
		fail    = t3.winMgr.addWindow(new Fail());
		pause   = t3.winMgr.addWindow(new Pause());
		jingdian_success = t3.winMgr.addWindow(new Success_jingdian());
		
		// The windows are hidden through the window manager before they are attached, so each one
		// starts out invisible.
		t3.winMgr.getWindow(pause).hide(true);
		t3.winMgr.getWindow(fail).hide(true);
		t3.winMgr.getWindow(success).hide(true);
		t3.winMgr.getWindow(jingdian_success).hide(true);
		
		this.addChild(fail);
		this.addChild(success);
		this.addChild(pause);
		this.addChild(jingdian_success);
	}

	@Override
	public void paint(Graphics g) {
		
	}

	@Override
	public void upDate() {
		
	}

	@Override
	public void action_end(int id) {
		
	}

	@Override
	public void this_event(int event) {
		
	}

	@Override
	public void child_event(int event, int handle) {
		
	}

	@Override
	public void father_event(int event) {
		
	}

	@Override
	public boolean OnTouchPressed(int id, float x, float y) {
		return false;
	}

	@Override
	public boolean OnTouchMoved(int id, float x, float y) {
		return false;
	}

	@Override
	public boolean OnTouchReleased(int id, float x, float y) {
		return false;
	}

	@Override
	public boolean KeyPressed(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean KeyReleased(int keyCode, KeyEvent event) {
		return false;
	}

}
