/*
 * Hosts the in-game scene. The constructor stacks a BackGround window and a UI_SFP window as
 * children and keeps the UI handle in a public static field. enter matches the music button and
 * the game and menu tracks to Menu.open. pause and resume drive the "game" track and BackGround
 * together, and resume is guarded by BackGround's ps and ps1 flags. state holds one of the four
 * STATE_ constants and is shared statically.
 */
package com.t3.molishuijingdianxin;

import android.view.KeyEvent;

import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.t3.t3window.Scene;
import com.t3.t3window.StateButton;

//游戏主场景
public class MG extends Scene {
    public static final int STATE_GAME = 0; //游戏中状态
    public static final int STATE_PAUSE = 1; //暂停状态
    public static final int STATE_SUCCESS = 2; //过关
    public static final int STATE_FAIL = 3; //失败

    public static int ui_sfp; //界面操作按钮

    public static int state = STATE_GAME; //当前游戏状态

    public MG(String name) {
        super(name);
        this.setSize(800.0f, 480.0f);

        addChild(t3.winMgr.addWindow(new BackGround())); //游戏背景层
        ui_sfp = t3.winMgr.addWindow(new UI_SFP()); //操作界面层

        addChild(ui_sfp);

    }

    @Override
    public void init() {

    }


    @Override
    public void enter() {
        // Music button state 0 goes with Menu.open true and state 1 with false; when it is true,
        // the menu track is paused and the game track starts looping.
        if (Menu.open == true) {
            ((StateButton) t3.winMgr.getWindow(Pause.button_music))
                    .setState(0);
            tt.audio.get("menu").pause();
            tt.audio.get("game").start();
            tt.audio.get("game").setLooping(true);
        } else if (Menu.open == false) {
            ((StateButton) t3.winMgr.getWindow(Pause.button_music))
                    .setState(1);
        }
    }

    @Override
    public void exit() {

    }

    @Override
    public void pause() {
        // Both chains cover every combination of Menu.open and the flag, and every branch does the
        // same thing, so each pause stops the game track and calls BackGround.pause twice.
        if (Menu.open == true && BackGround.ps == true) {
            tt.audio.get("game").pause();
            BackGround.pause();
        } else if (Menu.open == true && BackGround.ps == false) {
            tt.audio.get("game").pause();
            BackGround.pause();

        } else if (Menu.open == false && BackGround.ps == true) {
            tt.audio.get("game").pause();
            BackGround.pause();
        } else if (Menu.open == false && BackGround.ps == false) {
            tt.audio.get("game").pause();
            BackGround.pause();
        }

        
        if (Menu.open == true && BackGround.ps1 == true) {
            tt.audio.get("game").pause();
            BackGround.pause();
        } else if (Menu.open == true && BackGround.ps1 == false) {
            tt.audio.get("game").pause();
            BackGround.pause();
        } else if (Menu.open == false && BackGround.ps1 == true) {
            tt.audio.get("game").pause();
            BackGround.pause();
        } else if (Menu.open == false && BackGround.ps1 == false) {
            tt.audio.get("game").pause();
            BackGround.pause();
        }
    }

    @Override
    public void resume() {
        // BackGround.resume runs only when ps and ps1 are both false, and the game track starts
        // only if Menu.open is also true; with Menu.open true, ps false and ps1 true, no
        // first-chain branch runs and the second chain pauses the track.
        if (Menu.open == true && BackGround.ps == true) {
            tt.audio.get("game").pause();
        }
        if (Menu.open == true && BackGround.ps == false && BackGround.ps1 == false) {
            tt.audio.get("game").start();
            BackGround.resume();
        } else if (Menu.open == false && BackGround.ps == true) {
            tt.audio.get("game").pause();
        } else if (Menu.open == false &&BackGround.ps == false&& BackGround.ps1 == false) {
            tt.audio.get("game").pause();
            BackGround.resume();
        }
      
        // The second chain checks the same flags again; with Menu.open true and both flags false
        // it calls start on the game track a second time.
        if (Menu.open == true && BackGround.ps1 == true) {
            tt.audio.get("game").pause();
        }
        if (Menu.open == true && BackGround.ps1 == false && BackGround.ps == false) {
            tt.audio.get("game").start();
            
        } else if (Menu.open == false && BackGround.ps1 == true) {
            tt.audio.get("game").pause();
        } else if (Menu.open == false && BackGround.ps1 == false) {
            tt.audio.get("game").pause();
            
        }
    }

    @Override
    public void paint(Graphics g) {

    }

    @Override
    public void upDate() {

    }

    @Override
    public void action_end(int action) {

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
