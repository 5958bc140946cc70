/*
 * Builds the 800x480 level-select page for entries 36 to 47 of the "normal" level list, with the
 * same grid and start-level flow as the autumn page but with only the winter flag set. One
 * LevelEvent is shared by all twelve entries. It hides "sc", shows "MainGame", stores the level
 * and season in BackGround, loads the map and shows the reset window. paint draws the board image,
 * and the input overrides leave every event unhandled.
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.t3.t3window.Window;

import java.util.Vector;

public class LEVEL_Page4 extends Window {
    public LEVEL_Page4() {
        this.setSize(800,480);
        im = new Image[2]; //初始化图片数量
        im[0] = t3.imgMgr.getImage("select_board"); //读取图片

        LevelEvent levelevent = new LevelEvent() {

            @Override
            public void down(String model, int level) {

                t3.sceneMgr.getScene("sc").hide(false);
                t3.sceneMgr.getScene("MainGame").show(true);

                // The level is stored first because the map index is read back from
                // BackGround.level; for example, level 37 loads Map_Data.maps[36].
                BackGround.level = level;
                BackGround.spring = false;
                BackGround.summer = false;
                BackGround.autumn = false;
                BackGround.winter = true;
            
                BackGround.map.initMap(Map_Data.maps[BackGround.level - 1]);
                t3.winMgr.getWindow(BackGround.reset).show(true);
                // With Menu.open true, the game track starts, the menu track is paused if it is
                // playing, and then the "anjian" effect plays.
                if (Menu.open == true) {
                    tt.audio.get("game").start();
                    if (tt.audio.get("menu").isPlaying() == true) {
                        tt.audio.get("menu").pause();
                    }
                }

                if (Menu.open == true) {
                    tt.audio.playSfx("anjian");
                }

            }
        };
        Vector<SelectLevelDate> levels = SLMgr.get().getModel("normal");
        // The "normal" list must hold at least 48 entries, or Vector.get throws at index 47.
        for (int i = 36; i < 48; i++) {
            SelectLevelDate sld = levels.get(i);
            // The 960 offset lifts rows 9 to 11 to the page top: i = 36 gives x 200, y 120 and i =
            // 47 gives x 620, y 360.
            sld.setPosition(i % 4 * 140 + 200, i / 4 * 120 - 960);
            sld.setListener(levelevent);
            addChild(t3.winMgr.addWindow(sld));
        }

    }

    Image[] im; //图片数组

    @Override
    public void paint(Graphics g) {
        g.drawImage(im[0], 72, 3, 0, 0, 1, 1, 0, 0xffffffff); //绘制图片

    }

    @Override
    public void upDate() {

    }

    @Override
    public void action_end(int action) {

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
    public boolean OnTouchPressed(int PointerID, float tx, float ty) {
        return false;
    }

    @Override
    public boolean OnTouchMoved(int PointerID, float tx, float ty) {
        return false;
    }

    @Override
    public boolean OnTouchReleased(int PointerID, float tx, float ty) {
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
