/*
 * Full-screen 800x480 loss panel that is built hidden; BackGround shows it when the countdown ends
 * in level mode. Its three buttons lead home through a dialog, switch to the scene "sc", or replay
 * the current level by rebuilding the board from Map_Data. Every touch and key handler returns
 * true.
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

public class Fail extends Window {

    Image[] fail_im;
    
    public static int button_replay;

    public static int button_select;

    public static int button_house;

    public Fail() {
        setSize(800, 480);
        setPosition(0, 0);
        set_show_action(ControlAction.control_show);
        set_hide_action(ControlAction.control_hide);

        fail_im = new Image[5];
        fail_im[0] = t3.imgMgr.getImage("lose_board");
        fail_im[1] = t3.imgMgr.getImage("lose_word");
        fail_im[2] = t3.imgMgr.getImage("house");
        fail_im[3] = t3.imgMgr.getImage("select");
        fail_im[4] = t3.imgMgr.getImage("replay");

        button_house = t3.winMgr.addWindow(new Button(250, 380, 59, 58, fail_im[2]) {
            @Override
            public void down(int pointerId) {
                    // Only opens the dialog for Main.ismenu; the panel itself stays shown.
                    MainGame.Dialog(Main.ismenu);

                if (Menu.open) {
                    tt.audio.playSfx("anjian");
                }
            }
        });

        button_select = t3.winMgr.addWindow(new Button(400, 380, 59, 58, fail_im[3]) {
            @Override
            public void down(int pointerId) {
                // Switches from the MainGame scene to the scene "sc" and hides this panel.
                t3.sceneMgr.getScene("sc").show(true);
                t3.sceneMgr.getScene("MainGame").hide(false);
                t3.winMgr.getWindow(UI_SFP.fail).hide(true);
                if (Menu.open) {
                    tt.audio.playSfx("anjian");
                }
            }
        });

        button_replay = t3.winMgr.addWindow(new Button(550, 380, 59, 58, fail_im[4]) {
            @Override
            public void down(int pointerId) {
                t3.winMgr.getWindow(UI_SFP.fail).hide(true);
                t3.winMgr.getWindow(BackGround.MapFruit).show(true);
                // level is 1-based here: level 1 loads maps[0], and level 0 would index -1 and
                // throw.
                BackGround.map.initMap(
                        Map_Data.maps[BackGround.level-1]);
                if (Menu.open) {
                    // The music restarts from its beginning, in line with the rewind BackGround
                    // does when time runs out.
                    tt.audio.get("game").seekTo(0);
                    tt.audio.get("game").start();
                }
                if (Menu.open) {
                    tt.audio.playSfx("anjian");
                }
            }
        });

        addChild(button_house);
        addChild(button_select);
        addChild(button_replay);
        // Hidden at construction, so the panel appears only when another window calls show on
        // UI_SFP.fail.
        hide(false);
    }

    @Override
    public void paint(Graphics g) {
        // The board and the loss text are drawn at fixed coordinates; the buttons draw themselves
        // as children.
        g.drawImage(fail_im[0], 145, 55, 0, 0, 1, 1, 0, -1);
        g.drawImage(fail_im[1], 253, 165, 0, 0, 1, 1, 0, -1);
    }

    @Override
    public void upDate() {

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
        return true;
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
        return true;
    }

    @Override
    public boolean KeyReleased(int keyCode, KeyEvent event) {
        return true;
    }

}
