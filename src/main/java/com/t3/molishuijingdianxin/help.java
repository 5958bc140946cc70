/*
 * Shows a help page sized 800 by 480. The first image is drawn at (85, 28). The back button plays
 * the "anjian" sound when Menu.open is set, then hides the window registered under Menu.Menu_help.
 * OnTouchPressed and OnTouchMoved return true, while OnTouchReleased and both key handlers return
 * false.
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;
import com.t3.t3window.Button;
import com.t3.t3window.ControlAction;
import com.t3.t3window.Graphics;
import com.t3.t3window.Window;

public class help extends Window{
	public static int back;
	Image[] im;
	public help(){
		this.setSize(800, 480);
		this.setPosition(0, 0);
		this.set_show_action(ControlAction.control_show);
		this.set_hide_action(ControlAction.control_hide);
		
		// Only slots 0 and 1 are filled, so im[2] stays null.
		im = new Image[3];
		im[0] = t3.imgMgr.getImage("help");
		im[1] = t3.imgMgr.getImage("select_back");
		
		// The button's handle is kept in the static back field and attached as a child of this
		// page.
		back = t3.winMgr.addWindow(new Button(745,443, 59, 58, im[1]){
			@Override
			public void down(int handle) {
				if(Menu.open){
					tt.audio.playSfx("anjian");
				}
				t3.winMgr.getWindow(Menu.Menu_help).hide(true);
			}
		});
		
		this.addChild(back);
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(im[0], 85, 28, 0,0, 1,1, 0, 255+255*256+255*256*256+255*256*256*256);
	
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
		return true;
	}

	@Override
	public boolean OnTouchMoved(int id, float x, float y) {
		return true;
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
