/*
 * Entry class of the game: main loads the two stored purchase flags, records the static instance,
 * registers seven Android dialogs and then opens the loading scene. Each addAndroidDialog call
 * returns an int id, which is kept in a public static field (isexit, ismenu to ismenu3, pay1,
 * pay2) so the dialog can be referred to later. The dialog callbacks act on shared state: scenes
 * and windows through t3, audio through tt, and BackGround.ps1, which MG.resume checks.
 */
package com.t3.molishuijingdianxin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.t3.Store.SimpleStore;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.AndroidDialog;

//游戏主类
public class Main extends MainGame {
    public static Main instance;
    
    public static int ismenu = 0;
    public static int ismenu1 = 0;
    public static int ismenu2 = 0;
    public static int ismenu3 = 0;
    public static int isexit= 0;
    public static int pay1=0;
    public static int pay2=0;
    
    public static SimpleStore date = null;
	public static SimpleStore date1 = null;
	public static boolean paysuccess = false;
	public static boolean paysuccess1 = false;

    @Override
    public void main() {
    	// Each flag falls back to false when its key has not been stored.
    	date = SimpleStore.get("PaySuccess");
		date1 = SimpleStore.get("PaySuccess1");
		paysuccess = date.getBoolean("PaySuccess", false);
		paysuccess1=date1.getBoolean("PaySuccess1", false);
        instance = this; //静态实例

        //退出提示框
        isexit = addAndroidDialog(new AndroidDialog() {
			@Override
			public Dialog showDialog() {
				// Each builder calls show() itself and returns the dialog already shown to the
				// framework.
				AlertDialog a = new AlertDialog.Builder(d_activity)
						.setTitle("魔力水晶").setMessage("是否确定退出魔力水晶？")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).setNeutralButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Confirming ends the whole process with status 0.
								System.exit(0);

							}
						}).show();
				return a;

			}

		});

        //返回菜单
        ismenu3 = addAndroidDialog(new AndroidDialog() {
			@Override
			public Dialog showDialog() {
				AlertDialog a = new AlertDialog.Builder(d_activity)
						.setTitle("魔力水晶").setMessage("是否确定返回游戏主菜单？")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).setNeutralButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Leaves a paused game and goes back to the menu. The game track
								// is rewound only when sound is on, so the next game plays it
								// from the start.
								t3.winMgr.getWindow(UI_SFP.pause).hide(true);
								t3.sceneMgr.getScene("menu").show(true);
								t3.winMgr.getWindow(BackGround.MapFruit)
								.show(true);
								t3.winMgr.getWindow(UI_SFP.jingdian_success).hide(true);
								if (Menu.open == true) {
									tt.audio.get("game").pause();
									tt.audio.get("game").seekTo(0);
								}

							}
						}).show();
				return a;

			}

		});

        //返回菜单
        ismenu1 = addAndroidDialog(new AndroidDialog() {
			@Override
			public Dialog showDialog() {
				AlertDialog a = new AlertDialog.Builder(d_activity)
						.setTitle("魔力水晶").setMessage("是否确定返回游戏主菜单？")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (Menu.open == true) {
									tt.audio.get("game")
											.start();
								}
								// Cancelling restarts the game track if Menu.open is true, and
								// clears BackGround.ps1, which MG.resume needs to be false before
								// it resumes BackGround.
								BackGround.ps1 = false;
							}
						}).setNeutralButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Confirming hides both the success and fail windows before
								// showing the menu, then rewinds the game track when Menu.open is
								// true.
								t3.winMgr.getWindow(UI_SFP.success).hide(
										false);
								t3.winMgr.getWindow(UI_SFP.fail).hide(false);
								t3.sceneMgr.getScene("menu").show(true);
								if (Menu.open == true) {
									tt.audio.get("game").pause();
									tt.audio.get("game").seekTo(0);
								}

							}
						}).show();
				return a;

			}

		});

        //返回菜单
        ismenu = addAndroidDialog(new AndroidDialog() {
			@Override
			public Dialog showDialog() {
				AlertDialog a = new AlertDialog.Builder(d_activity)
						.setTitle("魔力水晶").setMessage("是否确定返回游戏主菜单？")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).setNeutralButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Hides only the fail window before returning to the menu; audio
								// is left as it is.
								t3.winMgr.getWindow(UI_SFP.fail).hide(true);
								t3.sceneMgr.getScene("menu").show(true);
							}
						}).show();
				return a;

			}

		});

        //返回菜单
        ismenu2 = addAndroidDialog(new AndroidDialog() {
			@Override
			public Dialog showDialog() {
				AlertDialog a = new AlertDialog.Builder(d_activity)
						.setTitle("魔力水晶").setMessage("是否确定返回游戏主菜单？")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).setNeutralButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Hides only the success window before returning to the menu,
								// leaving audio untouched.
								t3.winMgr.getWindow(UI_SFP.success).hide(
										true);
								t3.sceneMgr.getScene("menu").show(true);

							}
						}).show();
				return a;

			}

		});

        //开启后续关卡提示框
        pay1 = addAndroidDialog(new AndroidDialog() {
			@Override
			public Dialog showDialog() {
				AlertDialog a = new AlertDialog.Builder(d_activity)
						.setTitle("魔力水晶")
						.setMessage("恭喜你成功通过试玩关卡，立刻开启后续精彩关卡,否则无法体验到更加好玩刺激的游戏功能。只需2元，不含通信费，您的支持是我们最大的动力！")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Cancelling the unlock returns to the menu, hides the success
								// window, rewinds the game track if Menu.open is true, and writes
								// the current paysuccess value back under "PaySuccess".
								t3.sceneMgr.getScene("menu").show(true);
								t3.winMgr.getWindow(UI_SFP.success).hide(true);
								if (Menu.open == true) {
									tt.audio.get("game").seekTo(0);
								}
								date.fastPutBoolean("PaySuccess", paysuccess);
							}
						})
						.setNeutralButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
				return a;

			}

		});

        //开启经典模式提示框
        pay2 = addAndroidDialog(new AndroidDialog() {
			@Override
			public Dialog showDialog() {
				AlertDialog a = new AlertDialog.Builder(d_activity)
						.setTitle("魔力水晶")
						.setMessage("是否开启经典模式？更加的好玩刺激，只需2元，不含通信费，您的支持是我们最大的动力！")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						})
						.setNeutralButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
				return a;

			}

		});
        
        // The loading scene is registered last, after every dialog id has been assigned.
        t3.sceneMgr.addScene(new Scene_Loading("loading"), true);
        t3.sceneMgr.getScene("loading").show(false);
    }
}
