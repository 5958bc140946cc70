/*
 * Builds the in-game pause overlay: a full 800x480 window holding a board image and five buttons,
 * whose handlers resume play, restart the current map, leave for the level-select scene, open a
 * dialog, or toggle sound. Each handler checks Menu.open, the shared sound switch, before touching
 * music or playing the key sound. The select and house buttons sit on the same spot, so show()
 * makes only one of them visible per mode. All touch and key handlers return true, reporting each
 * event as handled by the overlay.
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Button;
import com.t3.t3window.ControlAction;
import com.t3.t3window.Graphics;
import com.t3.t3window.StateButton;
import com.t3.t3window.Window;

public class Pause extends Window
{
	/**
	 * Window handles returned by t3.winMgr.addWindow, kept static so show() can fetch the buttons
	 * again.
	 */
	public static int button_play;
	public static int button_replay;
	public static int button_select;
	public static int button_music;
	public static int button_house;

	Image[] pause_im;
	public Pause()
	{
		setSize(800, 480);
		setPosition(0, 0);
		set_show_action(ControlAction.pause_show);
		set_hide_action(ControlAction.pause_hide);

		// Index 0 is the board drawn in paint(); 1 to 6 are button faces, with 4 and 5 the two
		// states of the sound toggle.
		pause_im = new Image[7];
		pause_im[0] = t3.imgMgr.getImage("pause_board");
		pause_im[1] = t3.imgMgr.getImage("play");
		pause_im[2] = t3.imgMgr.getImage("replay");
		pause_im[3] = t3.imgMgr.getImage("select");
		pause_im[4] = t3.imgMgr.getImage("music");
		pause_im[5] = t3.imgMgr.getImage("music_close");
		pause_im[6] = t3.imgMgr.getImage("house");

		button_play = t3.winMgr.addWindow(new Button(730, 80, 59, 58, pause_im[1]){
			@Override
			public void down(int handle)
			{
				t3.winMgr.getWindow(UI_SFP.pause).hide(true);
				t3.winMgr.getWindow(BackGround.MapFruit).show(true);
				BackGround.resume();
				if(Menu.open){
					tt.audio.get("game").start();
				}
				if(Menu.open){
					tt.audio.playSfx("anjian");
				}
				BackGround.ps = false;
			}});

		button_replay = t3.winMgr.addWindow(new Button(730, 190, 59, 58, pause_im[2]){
			@Override
			public void down(int handle)
			{
				if(Menu.open){
					// Rewinds the track so a replay starts its music from the beginning.
					tt.audio.get("game").seekTo(0);
					tt.audio.get("game").start();
				}
				if(Menu.open){
					tt.audio.playSfx("anjian");
				}
				t3.winMgr.getWindow(UI_SFP.pause).hide(true);
				t3.winMgr.getWindow(BackGround.MapFruit).show(true);
				// Level mode reloads the stored layout; levels are 1-based, so level 1 reads
				// Map_Data.maps[0]. Other modes rebuild through init().
				if(Map.mode == Map.MODE_LEVEL){
					BackGround.map.initMap(Map_Data.maps[BackGround.level-1]);
				}else{
					BackGround.map.init();
				}
			}});
		button_select = t3.winMgr.addWindow(new Button(730, 290, 59, 58, pause_im[3]){
			@Override
			public void down(int handle)
			{
				// Switches scenes before closing the overlay, and swaps the game track for the
				// menu track, rewinding it so the next game starts fresh.
				t3.sceneMgr.getScene("sc").show(true);
				t3.sceneMgr.getScene("MainGame").hide(false);
				t3.winMgr.getWindow(UI_SFP.pause).hide(true);
				t3.winMgr.getWindow(BackGround.MapFruit).show(true);
				if(Menu.open){
					tt.audio.get("game").pause();
					tt.audio.get("game").seekTo(0);
					tt.audio.get("menu").start();
				}
				if(Menu.open){
					tt.audio.playSfx("anjian");
				}
			}});
		// Shares (730, 290) with button_select; show() decides which one appears.
		button_house = t3.winMgr.addWindow(new Button(730, 290, 59, 58, pause_im[6]){
			@Override
			public void down(int handle)
			{
				MainGame.Dialog(Main.ismenu3);
				if(Menu.open){
					tt.audio.playSfx("anjian");
				}
			}});
		button_music = t3.winMgr.addWindow(new StateButton(730, 400, 59, 58, new Image[]{pause_im[4],pause_im[5]}){
			@Override
			public void state_change(int handle)
			{
				// Flips the global sound switch and copies this button's state to the menu's sound
				// button so both screens agree; the key sound plays only when sound was just
				// turned on.
				Menu.open=!Menu.open;
				((StateButton)t3.winMgr.getWindow(Menu_BackGround.sfx)).setState(state());
				if(Menu.open){
					tt.audio.playSfx("anjian");
				}
			}});

		addChild(button_play);
		addChild(button_replay);
		addChild(button_house);
		addChild(button_select);
		addChild(button_music);
	}
	@Override
	public void action_end(int id)
	{

	}
	@Override
	public void this_event(int event)
	{

	}
	@Override
	public void child_event(int event, int handle)
	{

	}
	@Override
	public void father_event(int event)
	{

	}
	@Override
	public void paint(Graphics g)
	{
		g.drawImagef(pause_im[0], 800, 0, 1, 0, 1, 1, 0, -1);

	}
	@Override
	public boolean OnTouchPressed(int id, float x, float y)
	{
		return true;
	}
	@Override
	public boolean OnTouchMoved(int id, float x, float y)
	{
		return true;
	}
	@Override
	public boolean OnTouchReleased(int id, float x, float y)
	{
		return true;
	}
	@Override
	public boolean KeyPressed(int keyCode, KeyEvent event)
	{
		return true;
	}
	@Override
	public boolean KeyReleased(int keyCode, KeyEvent event)
	{
		return true;
	}
	@Override
	public void show(boolean show)
	{
		// level mode offers level select, other modes offer the home button
		if(Map.mode == Map.MODE_LEVEL){
			t3.winMgr.getWindow(button_house).hide(true);
			t3.winMgr.getWindow(button_select).show(true);
		}else{
			t3.winMgr.getWindow(button_house).show(true);
			t3.winMgr.getWindow(button_select).hide(true);
		}
		super.show(show);
	}
	@Override
	public void upDate()
	{

	}

}
