/*
 * Main menu window: draws the background and a snow effect and creates six buttons, storing each
 * window handle in a static field so other classes can reach them. The sound button flips
 * Menu.open and gives the pause screen's music button the same state. The challenge button
 * switches to the sc scene. The classic button shows a message, calls GameBill.bill, or picks a
 * random season and starts classic mode on BackGround.map, depending on the payment flags. The
 * exit button opens the exit dialog.
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Button;
import com.t3.t3window.Graphics;
import com.t3.t3window.StateButton;
import com.t3.t3window.Window;

import java.util.Random;

public class Menu_BackGround extends Window {
	/**
	 * Set true when classic mode starts from here and false when the challenge button is pressed.
	 */
	public static boolean show = false;
    int timer;
    int step;
    Image im[];
    Snow hua;
    public static int music=0;
    public static int sfx=0;
    public static int information=0;
    public static int help=0;
    public static int button_chuangguang=0;
    public static int button_jingdian=0;
    public static int button_more=0;
    public static int button_exit=0;
    
    /**
     * Shared random source; the classic button uses it to pick the season.
     */
    public static Random r = new Random();
    int dian = 0;
    int dian1 = 0;
    public Menu_BackGround()
    {
    	setSize(800,480);
       timer = 0;
       step = 0;
       im = new Image[12];
       im[0]=t3.imgMgr.getImage("menu_bg1");
       im[1]=t3.imgMgr.getImage("menu_button_chuanguan");
       im[2] = t3.imgMgr.getImage("menu_button_more");
       im[3] = t3.imgMgr.getImage("menu_button_jidian");
       im[4]=t3.imgMgr.getImage("line");
       im[5]=t3.imgMgr.getImage("button_about");
       im[6]=t3.imgMgr.getImage("button_help");
       im[7]=t3.imgMgr.getImage("button_sfx_close");
       im[8]=t3.imgMgr.getImage("button_sfx");
       im[9]=t3.imgMgr.getImage("title");
       im[10] = t3.imgMgr.getImage("menu_button_exit");
       im[11] = t3.imgMgr.getImage("menu_xuehua");
       hua = new Snow(im[11],30);
       hua.setScale(9000, 6000);
       information=t3.winMgr.addWindow(new Button(60,443,65,62,im[5]){

		@Override
		public void down(int handle) {
			t3.winMgr.getWindow(Menu.Menu_about).show(true);
			if(Menu.open)tt.audio.playSfx("anjian");
		}});
       help = t3.winMgr.addWindow(new Button(135,443,65,62,im[6]){

		@Override
		public void down(int handle) {
			t3.winMgr.getWindow(Menu.Menu_help).show(true);
			if(Menu.open)tt.audio.playSfx("anjian");
		}});
       sfx = t3.winMgr.addWindow(new StateButton(670,443,65,62,new Image[]{im[8],im[7]})
       {

		@Override
		public void state_change(int handle) {
			// Music is paused or started according to open before it is flipped, so turning sound
			// off pauses the menu music and turning it on restarts it; the pause screen's button
			// then takes this button's state.
			if(Menu.open)
				tt.audio.get("menu").pause();
			else
				tt.audio.get("menu").start();
			Menu.open = !Menu.open;
		
			((StateButton)t3.winMgr.getWindow(Pause.button_music)).setState(state());
			if(Menu.open)tt.audio.playSfx("anjian");
		}});
       button_chuangguang = t3.winMgr.addWindow(new Button(400,330,174,56,im[1]){

		@Override
		public void down(int handle) {
			t3.sceneMgr.getScene("menu").hide(false);
			t3.sceneMgr.getScene("sc").show(true);
			Menu_BackGround.show = false;
			if(Menu.open)tt.audio.playSfx("anjian");
		}
    	   
       });
       button_jingdian = t3.winMgr.addWindow(new Button(400,400,174,56,im[3]){

		@Override
		public void down(int handle) {
			// Neither payment flag set: show a message and stay in the menu.
			if(!Main.paysuccess1&&!Main.paysuccess)
			{
			t3.message("10086");
			if(Menu.open)tt.audio.playSfx("anjian");
			}
			else
			{
				// paysuccess1 without paysuccess calls GameBill.bill; the game starts only when
				// both flags are set, and paysuccess alone does nothing.
				if(!Main.paysuccess&&Main.paysuccess1)
					GameBill.bill("000");
				else if(Main.paysuccess1)
				{
				// k is 0 to 3 and sets exactly one season flag, clearing the other three.
				int k = Math.abs(Menu_BackGround.r.nextInt()%4);
				if(k==0)
				{
				BackGround.spring = true;  
				BackGround.summer = false;         
				BackGround.autumn = false;         
				BackGround.winter = false;		
				}
				else
					if(k==1)
					{
						 BackGround.summer = true;  
						 BackGround.spring = false;         
						 BackGround.autumn = false;         
						 BackGround.winter = false;			 
					}
					else 
						if(k==2)
						{
							BackGround.autumn = true; 
							BackGround.spring = false;         
							BackGround.summer = false;         
							BackGround.winter = false;				
						}
						else if(k==3)
						{
							
							BackGround.winter = true; 
							BackGround.spring = false;         
							BackGround.summer = false;         
							BackGround.autumn = false; 						
						}
				t3.sceneMgr.getScene("menu").hide(false);
				t3.sceneMgr.getScene("MainGame").show(true);
				t3.winMgr.getWindow(BackGround.MapFruit).show(true);
				// Classic mode hides the in-game home button (BackGround.reset).
				t3.winMgr.getWindow(BackGround.reset).hide(false);
				// init builds a fresh 90-tile board and restarts BackGround's clock; the score is
				// zeroed right after.
				BackGround.map.init();
				Menu_BackGround.show = true;	
			   BackGround.num_score = 0;
			if(Menu.open)
			{
				// Game music starts, and menu music is paused only if it is playing; both happen
				// only when sound is on.
				tt.audio.get("game").start();
				if(tt.audio.get("menu").isPlaying())tt.audio.get("menu").pause();
			}
			  
			if(Menu.open)tt.audio.playSfx("anjian");
				}
			}
		}
		   
    	   
       });
       button_exit=t3.winMgr.addWindow(new Button(745,443,65,62,im[10]){
    	   
		@Override
		public void down(int handle) {
			MainGame.Dialog(Main.isexit);
			if(Menu.open)tt.audio.playSfx("anjian");
		}});
       this.addChild(information);
       this.addChild(help);
       this.addChild(sfx);
       this.addChild(button_chuangguang);
       this.addChild(button_jingdian);
       this.addChild(button_exit);
       
    }
	@Override
	public void action_end(int id) {


	}

	@Override
	public void paint(Graphics g) {
		
		// Background first, then the snow on top of it.
		g.drawImage(im[0],0,0,0,0,1,1,0.0f,-1);
		
		
		hua.paint(g);
	}
	
	@Override
	public void upDate() {
		hua.upDate();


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
