/*
 * Builds the level-complete window for the level mode: a board with the elapsed time, up to three
 * stars, and buttons for home, level select, replay and next level. Each button's down handler
 * changes game state shared through static fields of BackGround, Menu and Main. Button handles are
 * kept in static fields so other code can address them. jiance records a finished level in the
 * "normal" list from SLMgr, unlocking the following level and keeping the best star count.
 * Menu.open gates every music and click-sound call.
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

import java.util.Vector;

public class Success extends Window
{
	Image[] success_im;
	
	public static int house;
	public static int next;
	public static int replay;
	public static int select;
	public Success()
	{
		this.setSize(800, 480);
		this.setPosition(0, 0);
		this.set_show_action(ControlAction.control_show);
		this.set_hide_action(ControlAction.control_hide);
		
		// Indexes used below: 2 time digits, 4 time label, 5 to 8 buttons, 9 and 10 the empty and
		// filled stars; 3 and 11 are loaded but not drawn in this class.
		success_im=new Image[12];//背板 星星 success窗口4个button 时间图片
		success_im[0]=t3.imgMgr.getImage("win_board");
		success_im[1]=t3.imgMgr.getImage("win_word");
		success_im[2]=t3.imgMgr.getImage("win_numN");
		success_im[3]=t3.imgMgr.getImage("win_score");
		success_im[4]=t3.imgMgr.getImage("win_time");
		success_im[5]=t3.imgMgr.getImage("button_next");
		success_im[6]=t3.imgMgr.getImage("house");
		success_im[7]=t3.imgMgr.getImage("select");
		success_im[8]=t3.imgMgr.getImage("replay");
		success_im[9]=t3.imgMgr.getImage("star");
		success_im[10]=t3.imgMgr.getImage("star_1");
		success_im[11]=t3.imgMgr.getImage("numN");
		
		house=t3.winMgr.addWindow(new Button(280, 400, 59, 58, success_im[6])
		{
		
			@Override
			public void down(int handle) 
			{
				
				// Shows the dialog chosen by Main.ismenu2 rather than switching scenes here, then
				// rewinds the game music.
				MainGame.Dialog(Main.ismenu2);
				if(Menu.open)//判断开关
				{
					tt.audio.get("game").seekTo(0);
				}
				if(Menu.open)//判断开关
				{
					tt.audio.playSfx("anjian");
				}
			}
			
		});
		
		
		select=t3.winMgr.addWindow(new Button(360, 400, 59, 58, success_im[7])
		{

			@Override
			public void down(int handle) 
			{
				
				// Returns to level select: scene "sc" is shown, the game scene hidden, this window
				// hidden and the MapFruit window shown again.
				t3.sceneMgr.getScene("sc").show(true);
				t3.sceneMgr.getScene("MainGame").hide(false);
				t3.winMgr.getWindow(UI_SFP.success).hide(true);
				t3.winMgr.getWindow(BackGround.MapFruit).show(true);
				
				if(Menu.open)//判断开关
				{
					tt.audio.get("game").seekTo(0);
				}
				if(Menu.open)//判断开关
				{
					tt.audio.playSfx("anjian");
				}
			}
			
		});
		
		
		replay=t3.winMgr.addWindow(new Button(440, 400, 59, 58, success_im[8])
		{
		
			@Override
			public void down(int handle) 
			{
				t3.winMgr.getWindow(UI_SFP.success).hide(true);
				t3.winMgr.getWindow(BackGround.MapFruit).show(true);
				// maps is zero-based while level is one-based, so replaying level 5 reloads
				// maps[4].
				BackGround.map.initMap(Map_Data.maps[BackGround.level-1]);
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
		
		
		next=t3.winMgr.addWindow(new Button(520, 400, 59, 58, success_im[5])
		{
		
			@Override
			public void down(int handle) 
			{
				// level is advanced before the payment check, so both branches below see the new
				// number.
				BackGround.level++;//关卡加1
				
				// Reaching level 4 without Main.paysuccess1 starts a purchase through GameBill
				// instead of loading the map, and this window stays open.
				if(BackGround.level == 4 && !Main.paysuccess1)
				{
					GameBill.bill("001");  
				}
				else
				{
					//判断春夏秋冬
					if(BackGround.level >= 0 && BackGround.level <= 12 )
					{
						BackGround.spring = true;
						BackGround.summer = false;
						BackGround.autumn = false;
						BackGround.winter = false;
					}
					else  if(BackGround.level >= 12 && BackGround.level <= 24 )
					{
						BackGround.spring = false;
						BackGround.summer = true;
						BackGround.autumn = false;
						BackGround.winter = false;
					}
					else  if(BackGround.level >= 24 && BackGround.level <= 36 )
					{
						BackGround.spring = false;
						BackGround.summer = false;
						BackGround.autumn = true;
						BackGround.winter = false;
					}
					else if(BackGround.level >= 37 && BackGround.level <= 48 )
					{
						BackGround.spring = false;
						BackGround.summer = false;
						BackGround.autumn = false;
						BackGround.winter = true;
					}
					
					BackGround.map.initMap(Map_Data.maps[BackGround.level-1]);
					t3.winMgr.getWindow(UI_SFP.success).hide(true);
					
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
				
			}
			
		});
		
		
		this.addChild(house);
		this.addChild(select);
		this.addChild(replay);
		this.addChild(next);
	}

	
	/**
	 * Saves the outcome of level n (one-based) with star stars. For n=5, index 5 (level 6) is
	 * opened if still CLOSE, and index 4 stores the stars. n=48 skips the unlock, n above 48 saves
	 * nothing, and n below 1 skips the star update. Three stars always overwrite and mark the
	 * level perfect; fewer stars are saved only if at least the stored d_starN.
	 */
	public void jiance(int n,int star)
	{
		Vector<SelectLevelDate> v_normal = SLMgr.get().getModel("normal");//取到关卡模式的各关，下面调用它们的setStar、LevelNew、saveToFile等方法
		if(n<=48)//到48关没有了
		{
			
			if(n<=47)//第48关没有下一关
			{
				//解锁下一关
				if(v_normal.get(n).d_state == SelectLevelDate.CLOSE)//下标从0开始、关卡从1开始，所以get(n)是下一关
				{
					v_normal.get(n).LevelNew();
					v_normal.get(n).saveToFile();
				}
			}
			if(n>=1)
			{
				//检测保存最大星
				if(star==3)
				{
					v_normal.get(n-1).setStar(star);
					v_normal.get(n-1).levelPerfect();
					v_normal.get(n-1).saveToFile();
				}
				else if(star>=v_normal.get(n-1).d_starN)
				{
					v_normal.get(n-1).setStar(star);
					v_normal.get(n-1).levelNoPerfect();
					v_normal.get(n-1).saveToFile();
				}
			}

		}

			
	}

	@Override
	public void paint(Graphics g) 
	{
		g.drawImagef(success_im[0], 400, 240, 0.5f, 0.5f, 1, 1, 0, -1);
		g.drawImagef(success_im[1], 400, 180, 0.5f, 0.5f, 1, 1, 0, -1);
		g.drawImagef(success_im[4], 300, 280, 0.5f, 0.5f, 1, 1, 0, -1);
		g.drawNumber(success_im[2], 420, 280, 0.5f, 0.5f, 1.1f, 1.1f, 0, BackGround.getTime(), 0, -1);//时间 
		
		// Three empty stars are drawn first and Map.starnum filled stars over the same spots, 80
		// pixels apart at x 285, 365 and 445, so unearned stars stay visible as the empty image.
		for(int i=0;i<3;i++)
		{
			g.drawImage(success_im[9], 285+i*80, 300, 0, 0, 2, 2, 0, -1);
		}
		for(int i=0;i<Map.starnum;i++)//实际结星数目count
		{
			g.drawImage(success_im[10], 285+i*80, 300, 0, 0, 2, 2, 0, -1);
		}
		
	}

	@Override
	public void upDate() {

		
	}

	@Override
	public void action_end(int flag) 
	{


	}

	@Override
	public boolean OnTouchPressed(int key, float x, float y) 
	{

		return true;
	}

	@Override
	public boolean OnTouchMoved(int key, float x, float y) 
	{

		return true;
	}

	@Override
	public boolean OnTouchReleased(int key, float x, float y) 
	{

		return true;
	}

	@Override
	public void this_event(int event) 
	{


	}

	@Override
	public void child_event(int event, int handle_id) 
	{


	}

	@Override
	public void father_event(int event) 
	{

		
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
}
