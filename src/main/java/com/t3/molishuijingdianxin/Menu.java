/*
 * Menu scene: builds the menu background window with its hidden about and help panels, and holds
 * open, the sound switch that the game windows check before playing audio. Entering, pausing and
 * resuming start or pause the looping menu music according to open, and the back key opens the
 * exit dialog.
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.t3.t3window.Scene;
import com.t3.t3window.StateButton;

public class Menu extends Scene {
/**
 * True while sound is on; flipped by the sound button in Menu_BackGround.
 */
static public boolean open = true;
public static int Menu_help,Menu_about;
public Menu(String name) {
	super(name);
	addChild(t3.winMgr.addWindow(new Menu_BackGround()));
	Menu_about = t3.winMgr.addWindow(new about());
	Menu_help = t3.winMgr.addWindow(new help());
	// Both panels start hidden; the about and help buttons show them.
	t3.winMgr.getWindow(Menu_about).hide(false);
	t3.winMgr.getWindow(Menu_help).hide(false);
	addChild(Menu_about);
	addChild(Menu_help);
}

@Override
public void init() {

}

@Override
public void enter() {

	// Sets the sound button image to match open, state 0 for sound on and 1 for off, and starts
	// the menu music only when sound is on.
	if(open)
	{
		((StateButton)t3.winMgr.getWindow(Menu_BackGround.sfx)).setState(0);
		tt.audio.get("menu").start();
		tt.audio.get("menu").setLooping(true);
	}
	else
	((StateButton)t3.winMgr.getWindow(Menu_BackGround.sfx)).setState(1);
}

@Override
public void exit() {

}

@Override
public void pause() {
	if(Menu.open)tt.audio.get("menu").pause();
}

@Override
public void resume() {
	if(Menu.open)
	tt.audio.get("menu").start();
	else
		tt.audio.get("menu").pause();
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
public boolean OnTouchPressed(int id, float x, float y) {
	return true;
}

@Override
public boolean OnTouchMoved(int id, float x, float y) {
	return true;
}

@Override
public boolean OnTouchReleased(int id, float x, float y) {
	return true;
}

@Override
public boolean KeyPressed(int keyCode, KeyEvent event) {
	if(keyCode == KeyEvent.KEYCODE_BACK)
	{
		MainGame.Dialog(Main.isexit);
		return true;
	}
	return false;
}

@Override
public boolean KeyReleased(int keyCode, KeyEvent event) {

	return false;
}

}
