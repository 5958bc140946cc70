/*
 * Builds the first level-select page: an 800x480 window drawing a board image with buttons for the
 * first twelve entries of the 48-entry "normal" model. The constructor creates and loads that
 * model, so this page must be built before LEVEL_Page2, which only reads it. A tap loads the
 * chosen level's map and switches from the "sc" scene to the game, except that level 4 is gated
 * behind the "001" purchase.
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.Store.FirstRun;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.t3.t3window.Window;

import java.util.Vector;

public class LEVEL_Page1 extends Window{

	Image [] im;
	public LEVEL_Page1() {
		setSize(800, 480);
		im = new Image[2];
		im[0] = t3.imgMgr.getImage("select_board");
		LevelEvent levelevent = new LevelEvent() {
			public void down(String model,int level) {
				// Until Main.paysuccess1 is set, tapping level 4 starts the "001" order instead of
				// loading the level.
				if(level == 4){
					if (!Main.paysuccess1) {
						GameBill.bill("001");
					} else {
						t3.sceneMgr.getScene("sc").hide(false);
						t3.sceneMgr.getScene("MainGame").show(true);
						// Page one always uses spring; the map index is the level minus one.
						BackGround.level = level;BackGround.spring = true;BackGround.summer = false;BackGround.autumn = false;BackGround.winter = false;
						BackGround.map.initMap(Map_Data.maps[BackGround.level-1]);t3.winMgr.getWindow(BackGround.reset).show(true);
						if(Menu.open){tt.audio.get("game").start();	if(tt.audio.get("menu").isPlaying()){tt.audio.get("menu").pause();}}
						if (Menu.open){tt.audio.playSfx("anjian");}
					}
				}else {
					t3.sceneMgr.getScene("sc").hide(false);
					t3.sceneMgr.getScene("MainGame").show(true);
					BackGround.level = level;BackGround.spring = true;BackGround.summer = false;BackGround.autumn = false;BackGround.winter = false;
					BackGround.map.initMap(Map_Data.maps[BackGround.level-1]);t3.winMgr.getWindow(BackGround.reset).show(true);
					if(Menu.open){tt.audio.get("game").start();	if(tt.audio.get("menu").isPlaying()){tt.audio.get("menu").pause();}}
					if (Menu.open){tt.audio.playSfx("anjian");}
				}
			}
		};
		
		// Creating and reading the model here is what makes it available to LEVEL_Page2.
		SLMgr.get().createModel("normal", 48);
		SLMgr.get().initAndReadLevelDate("normal");
		Vector<SelectLevelDate> levels = SLMgr.get().getModel("normal");
		for (int i = 0; i < 12; i++) {
			SelectLevelDate sld = levels.get(i);
			// Four columns 140 px apart from x 200 and three rows 120 px apart from y 120, e.g.
			// i=5 sits at (340, 240).
			sld.setPosition(i%4*140+200,i/4*120+120);
			sld.setListener(levelevent);
			addChild(t3.winMgr.addWindow(sld));
		}
		// On the first run the first entry is marked new and saved.
		if(FirstRun.isFirstRun()){
			levels.get(0).LevelNew();
			levels.get(0).saveToFile();
		}
	}
	public void paint(Graphics g) {
		
		g.drawImage(im[0],72,3,0,0,1,1,0,-1);
		
	}
	public void upDate()
	{
	}
	
	@Override
	public void action_end(int action_event) {
		
	}
	public void this_event(int action_event) {
		
	}
	@Override
	public void child_event(int action_event, int ID) {
		
	}
	@Override
	public void father_event(int action_event) {
		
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
