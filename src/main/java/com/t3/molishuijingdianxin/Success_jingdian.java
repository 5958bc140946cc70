/*
 * Builds the result window for the classic mode, showing the final BackGround.num_score and two
 * buttons. The home button opens the dialog chosen by Main.ismenu3. Replay hides this window,
 * resets the current map through BackGround.map.init and sets the score back to zero before
 * restarting the game music. Button handles are stored in static fields and added as children by
 * handle.
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Button;
import com.t3.t3window.ControlAction;
import com.t3.t3window.Graphics;
import com.t3.t3window.Window;

public class Success_jingdian extends Window
{
	Image[] im;//0背板1word2home3replay4score5numN
	public static int button_house;
	public static int button_replay;
	
	public Success_jingdian()
	{
		this.setSize(800, 480);
		this.setPosition(0, 0);
		this.set_show_action(ControlAction.control_show);
		this.set_hide_action(ControlAction.control_hide);
		
		im=new Image[6];
		im[0]=t3.imgMgr.getImage("win_board");
		im[1]=t3.imgMgr.getImage("win_word");
		im[2]=t3.imgMgr.getImage("house");
		im[3]=t3.imgMgr.getImage("replay");
		im[4]=t3.imgMgr.getImage("win_score");//分数图片
		im[5]=t3.imgMgr.getImage("win_numN");//分数numN
		
		button_house=t3.winMgr.addWindow(new Button(280, 400, 59, 58, im[2])
		{

			@Override
			public void down(int handle)
			{
				MainGame.Dialog(Main.ismenu3);
				if(Menu.open)//判断开关
				{
					tt.audio.playSfx("anjian");
				}
			}
			
		});
		
		button_replay=t3.winMgr.addWindow(new Button(520, 400, 59, 58, im[3])
		{

			@Override
			public void down(int handle) 
			{
				t3.winMgr.getWindow(UI_SFP.jingdian_success).hide(true);
				// The score is cleared after map.init, so any value init leaves in num_score is
				// overwritten with zero before paint reads it again.
				BackGround.map.init();
				BackGround.num_score=0;
				if(Menu.open)//判断开关
				{
					tt.audio.get("game").seekTo(0);
					tt.audio.get("game").start();
				}
				if(Menu.open)//判断开关
				{
					tt.audio.playSfx("anjian");
				}
			}
			
		});
		
		this.addChild(button_house);
		this.addChild(button_replay);
	}

	@Override
	public void paint(Graphics g) 
	{
		g.drawImagef(im[0], 400, 240, 0.5f, 0.5f, 1, 1, 0, -1);
		g.drawImagef(im[1], 400, 180, 0.5f, 0.5f, 1, 1, 0, -1);
		g.drawImagef(im[4], 300, 310, 0.5f, 0.5f, 1, 1, 0, -1);
		// Score digits come from the win_numN image and sit to the right of the score label at the
		// same height, 310.
		g.drawNumber(im[5], 440, 310, 0.5f, 0.5f, 1.1f, 1.1f, 0, BackGround.num_score, 0, -1);
	}

	@Override
	public void upDate() {
		
	}

	@Override
	public void action_end(int flag) {
		
	}

	@Override
	public void this_event(int event) {
		
	}

	@Override
	public void child_event(int event, int handle_id) {
		
	}

	@Override
	public void father_event(int event) {
		
	}

	@Override
	public boolean KeyPressed(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean KeyReleased(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean OnTouchPressed(int key, float x, float y) {
		return true;
	}

	@Override
	public boolean OnTouchMoved(int key, float x, float y) {
		return true;
	}

	@Override
	public boolean OnTouchReleased(int key, float x, float y) {
		return true;
	}

	
}
