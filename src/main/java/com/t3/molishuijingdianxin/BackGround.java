/*
 * Draws the in-game backdrop and HUD: the season picture with its falling particles, the grid, a
 * countdown bar and the score. It also owns the round's countdown timer. The constructor loads
 * images, adds the pause and home buttons and the Map window as children, and publishes itself and
 * its window ids through static fields that other windows read. The static start(), pause() and
 * resume() act on that timer, so the constructor must run first. When the timer runs out, upDate()
 * opens the fail window or the jingdian_success window.
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Button;
import com.t3.t3window.Graphics;
import com.t3.t3window.Window;

public class BackGround extends Window {

    /**
     * Window id of the Map; other windows show, hide and rebuild the board through this id and
     * through map.
     */
    public static int MapFruit;
    
    public static int reset;

    public static int pause;

    static float scale;

    public static int num_score = 0;
    
    boolean show  = false;

    public static int level = 0;
    
    public static int timeer_ID;
    
    /**
     * ps is set by the pause button, the back key and time-up, and ps1 by the home button.
     */
    public static boolean ps = false;
    public static boolean ps1 = false;
    Image[] im;
    public static Map map;
    
    /**
     * The season flags pick the backdrop; paint and upDate act only on the first true flag, in the
     * order spring, summer, autumn, winter.
     */
    public static boolean spring=false;
    public static boolean summer=false;
    public static boolean autumn=false;
    public static boolean winter=false;
    
    Snow spring_piao;
    Snow summer_piao;
    Snow autumn_piao;
    Snow winter_piao;
    
    public BackGround() {
        setSize(800, 480);
        tt.bg = this;
        im = new Image[18];
        im[0] = t3.imgMgr.getImage("menu_bg");
        im[1] = t3.imgMgr.getImage("gezi");
        im[2] = t3.imgMgr.getImage("time");
        im[3] = t3.imgMgr.getImage("time_di");
        im[4] = t3.imgMgr.getImage("time_font");
        im[5] = t3.imgMgr.getImage("score");
        im[6] = t3.imgMgr.getImage("numN");
        im[7] = t3.imgMgr.getImage("button_pause");
        im[9] = t3.imgMgr.getImage("house");
        im[8] = t3.imgMgr.getImage("spring");
        im[10] = t3.imgMgr.getImage("summer");
        im[11] = t3.imgMgr.getImage("autumn");
        im[12] = t3.imgMgr.getImage("winter");
        im[13] = t3.imgMgr.getImage("hua");
        im[14] = t3.imgMgr.getImage("huaban");
        im[15] = t3.imgMgr.getImage("yezi");
        im[16] = t3.imgMgr.getImage("xuehua");
        

        // Pause button: shows the pause window, hides the board and freezes the countdown; when
        // Menu.open is set it also pauses the music and plays a click.
        pause = t3.winMgr.addWindow(new Button(752, 35, 59, 58, im[7]) {
            @Override
            public void down(int pointerId) {
                t3.winMgr.getWindow(UI_SFP.pause).show(true);
                t3.winMgr.getWindow(BackGround.MapFruit).hide(true);
                BackGround.pause();
                if (Menu.open) {
                    tt.audio.get("game").pause();
                }
                BackGround.ps = true;
                if (Menu.open) {
                    tt.audio.playSfx("anjian");
                }
            }
        });

        // Home button: opens the dialog for Main.ismenu1 and freezes the countdown without hiding
        // the board.
        reset = t3.winMgr.addWindow(new Button(672, 35, 59, 58, im[9]) {
            @Override
            public void down(int pointerId) {
                MainGame.Dialog(Main.ismenu1);
                BackGround.pause();
                BackGround.ps1 = true;
                if (Menu.open) {
                    tt.audio.get("game").pause();
                }

                if (Menu.open) {
                    tt.audio.playSfx("anjian");
                }
            }
        });
        MapFruit = t3.winMgr.addWindow(new Map());
        map = (Map)t3.winMgr.getWindow(MapFruit);
        
        addChild(MapFruit);
        addChild(pause);
        addChild(reset);
        
        // The timer is requested once here, and start() reuses its id for each round.
        timeer_ID = t3.timerMgr.request_timer();
        spring_piao=new Snow(im[13],10);
        spring_piao.setScale(9000, 6000);
        summer_piao=new Snow(im[14],10);
        summer_piao.setScale(9000, 6000);
        autumn_piao=new Snow(im[15],10);
        autumn_piao.setScale(9000, 6000);
        winter_piao=new Snow(im[16],10);
        winter_piao.setScale(9000, 6000);
    }

    @Override
    public void paint(Graphics g) {
        if (spring) {
            g.drawImage(im[8], 0, 0, 0, 0, 1, 1, 0, -1);
            spring_piao.paint(g);
            
        } else if (summer) {
            g.drawImage(im[10], 0, 0, 0, 0, 1, 1, 0, -1);
            summer_piao.paint(g);
            
        } else if (autumn) {
            g.drawImage(im[11], 0, 0, 0, 0, 1, 1, 0, -1);
            autumn_piao.paint(g);
            
        } else if (winter) {
            g.drawImage(im[12], 0, 0, 0, 0, 1, 1, 0, -1);
            winter_piao.paint(g);
            
        }
        g.drawImage(im[1], 55, 40, 0, 0, 1, 1, 0, -1);
        g.drawImage(im[2], 10, 5, 0, 0, 1, 1, 0, -1);
        g.drawImage(im[3], 95, 10, 0, 0, 1, 1, 0, -1);
        // The bar's horizontal scale comes from upDate; start() sets it to 0 until the first
        // running update.
        g.drawImage(im[4], 99, 13, 0, 0, scale, 1, 0, -1);
        if (Menu_BackGround.show) {
            g.drawImage(im[5], 520, 5, 0, 0, 1, 1, 0, -1);
            g.drawNumber(im[6], 645, 23, 0.5f, 0.5f, 1.1f, 1.1f, 0, num_score, 0, -1);
        }
    }

    

    @Override
    public void upDate() {
        // Time up: level mode shows the fail window, and any other mode shows jingdian_success.
        // Cancelling the timer keeps this from repeating.
        if (t3.timerMgr.timer_isOvertime(timeer_ID)) {
            
            ps = true;
            if(Map.mode == Map.MODE_LEVEL){
                t3.winMgr.getWindow(UI_SFP.fail).show(true);
            }else{
                t3.winMgr.getWindow(UI_SFP.jingdian_success).show(true);
            }
            t3.timerMgr.timer_cancel(timeer_ID);
            if (Menu.open) {
                tt.audio.playSfx("fial");
                tt.audio.get("game").pause();
                tt.audio.get("game").seekTo(0);
            }
            
        } else if (t3.timerMgr.timer_isRun(timeer_ID)) {
            // The scale is refreshed only while the timer runs, so a paused countdown leaves the
            // bar where it was.
            scale = t3.timerMgr.timer_getReverseRatio(timeer_ID);
        }
        
        if (spring) {
            spring_piao.upDate();
        } else if (summer) {
            summer_piao.upDate();
        } else if (autumn) {
            autumn_piao.upDate();
        } else if (winter) {
            winter_piao.upDate();
        }
    }

    public static void start(int time) {
        // Starts the countdown for the given time and zeroes the bar scale until the next update
        // refreshes it.
        t3.timerMgr.timer_start(timeer_ID, time);
        scale  = 0.0f;
    }
    
    public static void pause() {
        t3.timerMgr.timer_pause(timeer_ID);
    }
    
    public static void resume() {
        t3.timerMgr.timer_resume(timeer_ID);
    }
    
    public static int gettime() {
        return t3.timerMgr.timer_getReverseRunTime(timeer_ID);
    }
    
    public static int getTime() {
        // Integer division truncates, so a run time of 2999 gives 2.
        return t3.timerMgr.timer_getRunTime(timeer_ID) / 1000;
    }
    
    @Override
    public void action_end(int id) {

    }

    @Override
    public void this_event(int id) {

    }

    @Override
    public void child_event(int id, int childId) {

    }

    @Override
    public void father_event(int id) {

    }

    @Override
    public boolean OnTouchPressed(int pointerId, float x, float y) {
        return false;
    }

    @Override
    public boolean OnTouchMoved(int pointerId, float x, float y) {
        return true;
    }

    @Override
    public boolean OnTouchReleased(int pointerId, float x, float y) {
        return true;
    }

    @Override
    public boolean KeyPressed(int keyCode, KeyEvent event) {
        // The back key does the pause button's work without the click sound and returns true; any
        // other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            t3.winMgr.getWindow(UI_SFP.pause).show(true);
            t3.winMgr.getWindow(MapFruit).hide(true);
            pause();
            if (Menu.open) {
                tt.audio.get("game").pause();
            }
            ps = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean KeyReleased(int keyCode, KeyEvent event) {
        return false;
    }
}
