/*
 * Shows the level-select screen: a TagSlide holding four level pages side by side, with a season
 * backdrop and a falling-particle layer behind whichever page is current. Each frame, upDate reads
 * the slide's current column into page and advances only that page's Snow. paint then draws the
 * matching background image and Snow, so the two switches must keep the same page-to-season order.
 * Both the on-screen back button and the hardware back key show the "menu" scene and hide "sc".
 * Menu music is started, paused and resumed only while Menu.open is set.
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;
import com.t3.t3window.Button;
import com.t3.t3window.Graphics;
import com.t3.t3window.Scene;
import com.t3.t3window.TagSlide;

public class Select_scene extends Scene
{
	Image[] bg_im;
	/**
	 * Handle returned by t3.winMgr.addWindow for the back button; addChild below takes this
	 * handle, not the Button object.
	 */
	public static int S_back;
	
	/**
	 * page mirrors ts.line() and selects which season is animated and drawn; temp1 is not read in
	 * this class.
	 */
	int page,temp1=0;
	TagSlide ts=new TagSlide();
	
	Snow spring_piao;
	Snow summer_piao;
	Snow autumn_piao;
	Snow winter_piao;
	
	public Select_scene(String name)
	{
		super(name);
		
		this.setSize(800, 480);
		
		bg_im=new Image[2];
		bg_im[0]=t3.imgMgr.getImage("menu_bg1");//背景
		bg_im[1]=t3.imgMgr.getImage("select_back");//返回button
		
		
		ts.setSize(800,480);
		// One row by four columns, one level page per column; the column index 0..3 is what upDate
		// reads back through ts.line() as the season.
		ts.set_row_line(1, 4);
		ts.set_interval(800, 480);
		ts.setAnchorf(0.5f, 0.5f);
		ts.setPosition(400, 240);
		// Locks vertical movement so pages change only by horizontal swipes.
		ts.lengthways_lock(true);
		ts.addTag(new LEVEL_Page1(), 0, 0);
		ts.addTag(new LEVEL_Page2(), 0, 1);
		ts.addTag(new LEVEL_Page3(), 0, 2);
		ts.addTag(new LEVEL_Page4(), 0, 3);
		ts.setTabPosition(400, 470);
		ts.setTabInterval(8, 8);
		ts.setTabImage(t3.imgMgr.getImage("point1"), t3.imgMgr.getImage("point2"));
		
		
		S_back=t3.winMgr.addWindow(new Button(745,443,59, 58, bg_im[1])
		{
			@Override
			public void down(int handle)
			{
				t3.sceneMgr.getScene("menu").show(true);
				t3.sceneMgr.getScene("sc").hide(false);
				if(Menu.open)
				{
					tt.audio.playSfx("anjian");
				}
			}
		});
		
		this.addChild(ts);
		this.addChild(S_back);
		
		// Each Snow rolls its first flake sizes inside its constructor, so the setScale calls
		// below only affect flakes re-rolled when they wrap back to the top.
		spring_piao=new Snow(t3.imgMgr.getImage("hua"),10);
		spring_piao.setScale(9000, 6000);
		summer_piao=new Snow(t3.imgMgr.getImage("huaban"),10);
		summer_piao.setScale(9000, 6000);
		autumn_piao=new Snow(t3.imgMgr.getImage("yezi"),10);
		autumn_piao.setScale(9000, 6000);
		winter_piao=new Snow(t3.imgMgr.getImage("xuehua"),10);
		winter_piao.setScale(9000, 6000);
	}

	@Override
	public void init()
	{

		
	}

	@Override
	public void enter() {

		if(Menu.open)
		{
			tt.audio.get("menu").start();
		}
	}

	@Override
	public void exit() {

		
	}

	@Override
	public void pause()
	{
		if(Menu.open)
		{
			tt.audio.get("menu").pause();
		}
	}

	@Override
	public void resume() {

		if(Menu.open)
		{
			tt.audio.get("menu").start();
		}
	}

	@Override
	public void paint(Graphics g) 
	{
		// page holds the page index set in the previous upDate; an index outside 0..3 draws
		// nothing.
		switch(page)
		{
		case 0:
			g.drawImage(t3.imgMgr.getImage("spring"), 0, 0, 0, 0, 1, 1, 0, -1);
			spring_piao.paint(g);
			break;
		case 1:
			g.drawImage(t3.imgMgr.getImage("summer"), 0, 0, 0, 0, 1, 1, 0, -1);
			summer_piao.paint(g);
			break;
		case 2:
			g.drawImage(t3.imgMgr.getImage("autumn"), 0, 0, 0, 0, 1, 1, 0, -1);
			autumn_piao.paint(g);
			break;
		case 3:
			g.drawImage(t3.imgMgr.getImage("winter"), 0, 0, 0, 0, 1, 1, 0, -1);
			winter_piao.paint(g);
			break;
		}
		
	}

	@Override
	public void upDate()
	{
		page=ts.line();
		
		switch(page)
		{
		case 0:
			spring_piao.upDate();
			break;
		case 1:
			summer_piao.upDate();
			break;
		case 2:
			autumn_piao.upDate();
			break;
		case 3:
			winter_piao.upDate();
			break;
		}
	}

	@Override
	public void action_end(int flag) 
	{

	}


	@Override
	public boolean OnTouchPressed(int key , float x, float y) 
	{

		return true;
	}
	@Override
	public boolean OnTouchMoved(int key ,float x, float y) 
	{

		return  true;
	}
	@Override
	public boolean OnTouchReleased(int key, float x, float y) 
	{

		return  true;
	}

	@Override
	public boolean KeyPressed(int keyCode, KeyEvent event) 
	{
		boolean f=true;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK: 
			t3.sceneMgr.getScene("menu").show(true);
			t3.sceneMgr.getScene("sc").hide(false);
			break;
		default:
			f=false;
			break;
		}
		return f;
	}

	@Override
	public boolean KeyReleased(int keyCode, KeyEvent event) 
	{

		return false;
	}

}
