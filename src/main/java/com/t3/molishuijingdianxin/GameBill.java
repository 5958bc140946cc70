/*
 * Wraps the carrier purchase SDK for two in-game unlocks, keyed "000" and "001", and turns each
 * outcome into game-state changes. init registers one shared listener and starts the SDK while a
 * progress dialog shows. A purchase request runs from bill(index), posted to the main thread,
 * through onBill, which picks the tip text and pay code, to the inner bill, which may ask for
 * confirmation before calling purchase.order. The static isBilling flag and curIndex tie an order
 * to its later onBillingFinish callback. Completed unlocks are stored as booleans under "iap:"
 * plus the index in the "LocalStore" preferences.
 */
package com.t3.molishuijingdianxin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class GameBill {
	
	/**
	 * Passed to init and to every order call, so all SDK results arrive at the same callbacks.
	 */
	static OnPurchaseListener purchaseListener;
	static Purchase purchase;
	/**
	 * Set when an order starts and cleared by its result or by a cancel; while it is true, new
	 * requests are refused with a toast, and onBillingFinish ignores results that arrive while it
	 * is false.
	 */
	static boolean isBilling = false;
	/**
	 * Index of the order in flight, read by the callbacks because the SDK result carries no index
	 * of its own.
	 */
	static String curIndex;
	/**
	 * Opened lazily by whichever of active or isActived runs first.
	 */
	static SharedPreferences storer;
	/**
	 * One dialog reused for every wait; each finishing SDK callback dismisses it.
	 */
	static ProgressDialog progressDialog;
	
	public static void init(){
		purchase = Purchase.getInstance();
		String appID = "YOUR_APP_ID";
		String appKey ="YOUR_APP_KEY";
		purchase.setAppInfo(appID, appKey);

		purchaseListener = new OnPurchaseListener(){
			public void onAfterApply(){}	//申请完成后的回调接口
			public void onAfterDownload(){}	//下载完成后的回调接口
			public void onBeforeApply()	{} //申请之前的回调接口
			public void onBeforeDownload(){} //下载之前的回调接口

			// Code 102 is success; 104 means the item was already owned, and it is also treated as
			// success after a toast; 401 is a failure without a toast; any other code is a failure
			// with a toast asking the user to check the SIM card or network.
			public void onBillingFinish(int returnCode, HashMap arg1) {
				// Dismissed before the isBilling check, so the dialog closes even for a result no
				// order is waiting on.
				dismissProgressDialog();
				if(isBilling){
					// Cleared before dispatch, so every result code releases the single-order
					// lock.
					isBilling = false;
					if(returnCode == 102){
						onSuccess(curIndex);
					}else if(returnCode == 104){
						showToast("尊敬的用户，您已经购买了此商品，无需再次购买，我们已经为您重新激活了此商品。");
						onSuccess(curIndex);
					}else if(returnCode == 401){
						onFail(curIndex);
					}else{
						showToast("尊敬的用户，本次购买未成功，请检查手机卡或者网络，稍后再试。");
						onFail(curIndex);
					}
				}
			}

			public void onInitFinish(int returnCode) {
				dismissProgressDialog();
			}

			public void onQueryFinish(int returnCode, HashMap arg1) {
				dismissProgressDialog();
			}

			public void onUnsubscribeFinish(int returnCode)	{}
		};
		
		// The dialog shown right after stays up until onInitFinish dismisses it.
		purchase.init(MainGame.d_activity, purchaseListener);
		showProgressDialog("请稍候.....");
	}
	
	/**
	 * With isRepeat false and the index already stored as active, no purchase is made and
	 * onSuccess runs at once; with isRepeat true the stored flag is never consulted. A null tip
	 * orders immediately, otherwise a modal dialog asks first.
	 */
	protected static void bill(String tip,final String index,final String payCode,final int orderCount,boolean nextCycle,boolean isRepeat){
		if(!isRepeat && isActived(index)){
			onSuccess(index);
			return;
		}
		if(!isBilling){
			isBilling = true;
			curIndex = index;
			if(tip != null){
				AlertDialog ad = new AlertDialog.Builder(MainGame.d_activity).
							setTitle("提示").
							setMessage(tip).
							setNeutralButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The order is placed only on confirm; its result comes back
									// through onBillingFinish, which reads curIndex.
									purchase.order(MainGame.d_activity, payCode, orderCount, nextCycle,purchaseListener);
									showProgressDialog("请稍候.....");
								}
							}).
							setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Cancel releases the lock and reports failure, so the game
									// leaves the purchase prompt.
									isBilling = false;
									onFail(curIndex);
								}
							}).
							setOnKeyListener(new DialogInterface.OnKeyListener(){
								public boolean onKey(DialogInterface dialog,int keyCode,KeyEvent event){
									// Only the key-up of Back or Search counts, so one press
									// cancels once rather than on both down and up; tapping
									// outside is also disabled below.
									if ((event.getAction() == KeyEvent.ACTION_UP) &&
										(keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK)){
										dialog.dismiss();
										isBilling = false;
										onFail(curIndex);
										return true;
									}return false;
								}
							}).
							create();
				ad.setCanceledOnTouchOutside(false);
				ad.show();
			}else{
				purchase.order(MainGame.d_activity, payCode, orderCount, nextCycle,purchaseListener);
				showProgressDialog("请稍候.....");
			}
		}else{
			// A second request while one is running is rejected, not queued.
			showToast("正在进行其他操作,请稍候再试.");
		}
	}
	/**
	 * Public entry for game code; posting to the main looper lets callers on any thread reach the
	 * dialogs and toasts, which need the UI thread.
	 */
	public static void bill(final String index){
		new Handler(Looper.getMainLooper()).post(new Runnable(){
			public void run(){
				onBill(index);
			}
		});
	}
	public static void showToast(String msg){
		Toast.makeText(MainGame.d_activity, msg, Toast.LENGTH_SHORT).show();
	}
	public static void showProgressDialog(String msg){
		// Created once and reused; the message is only changed when the dialog is not already
		// showing.
		if(progressDialog == null){
			progressDialog = new ProgressDialog(MainGame.d_activity);
			progressDialog.setIndeterminate(true);
		}
		if(!progressDialog.isShowing()){
			progressDialog.setMessage(msg);
			try{
				progressDialog.show();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	public static void dismissProgressDialog(){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	public static void active(String index){
		if(storer == null){
			storer = MainGame.d_activity.getSharedPreferences("LocalStore", 0);
		}
		SharedPreferences.Editor storerEditor = storer.edit();
		// Same key format that isActived reads; commit writes synchronously.
		storerEditor.putBoolean("iap:" + index, true);
		storerEditor.commit();
	}
	public static boolean isActived(String index){
		if(storer == null){
			storer = MainGame.d_activity.getSharedPreferences("LocalStore", 0);
		}
		// Defaults to false, so an index never bought reads as inactive.
		return storer.getBoolean("iap:" + index, false);
	}
	protected static void onBill(String index) {
		// Only "000" and "001" are handled; any other index does nothing. "000" passes isRepeat
		// false and may skip the purchase, while "001" passes true and always orders.
		if(index.equals("000")){//经典模式
			bill("经典模式未开启，是否开启游戏经典模式，只需花费2元，有了您的支持我们会更加努力！！",index,"YOUR_PAYCODE_01",1,false,false);
		}else if(index.equals("001")){//激活后续关卡
			bill("恭喜您成功通过试玩关卡，只需2元激活正版，可开启后续全部关卡，有了您的支持我们会更加努力！",
					index,"YOUR_PAYCODE_02",1,false,true);
		}
	}
	/**
	 * "000" checks and sets its stored flag, so its unlock runs once per install; "001" has no
	 * such guard and runs on every success.
	 */
	protected static void onSuccess(String index){
		if(index.equals("000")){
			if(!isActived("000")){
				active("000");
				showToast("成功开启经典模式!点击继续游戏！");
        		
        		Main.paysuccess=true;
        	    Main.date.fastPutBoolean("PaySuccess", Main.paysuccess);
        	    
        	    // nextInt()%4 can be negative, e.g. -7%4 is -3, so Math.abs folds it into 0..3 and
        	    // exactly one season flag is set.
        	    int st = Math.abs(Menu_BackGround.r.nextInt()%4);
        	    if(st == 0) {
        	    	BackGround.spring = true;BackGround.summer = false;BackGround.autumn = false;BackGround.winter = false;
        	    }else if (st == 1) {
        	    	BackGround.summer = true;BackGround.spring = false;BackGround.autumn = false;BackGround.winter = false;
        	    }else if (st == 2) {
        	    	BackGround.autumn = true;BackGround.spring = false;BackGround.summer = false;BackGround.winter = false;
        	    }else if (st == 3) {
        	    	BackGround.winter = true;BackGround.spring = false;BackGround.summer = false;BackGround.autumn = false;
        	    }
        	    // Leaves the menu for the game scene and resets the map and score to start a fresh
        	    // run.
        	    t3.sceneMgr.getScene("menu").hide(false);
        	    t3.sceneMgr.getScene("MainGame").show(true);
        	    t3.winMgr.getWindow(BackGround.MapFruit).show(true);
        	    t3.winMgr.getWindow(BackGround.reset).hide(false);
        	    BackGround.map.init();BackGround.num_score = 0;
        	    // Audio changes only when Menu.open is set.
        	    if(Menu.open){tt.audio.get("game").start();	if(tt.audio.get("menu").isPlaying()){tt.audio.get("menu").pause();}}
        	    if (Menu.open){tt.audio.playSfx("anjian");}
			}
		}else if(index.equals("001")){
			showToast("激活游戏成功!点击继续游戏");
			Main.paysuccess1=true;
            Main.date1.fastPutBoolean("PaySuccess1", Main.paysuccess1);
            // The season follows the current level in blocks of twelve; a shared boundary matches
            // the earlier branch first, so level 12 gets spring and level 24 gets summer.
            if (BackGround.level>=0 && BackGround.level<=12) {
            	BackGround.spring = true;BackGround.summer = false;BackGround.autumn = false;BackGround.winter = false;
            }else if (BackGround.level>=12 && BackGround.level<=24) {
            	BackGround.spring = false;BackGround.summer = true;BackGround.autumn = false;BackGround.winter = false;
            }else if (BackGround.level>=24 && BackGround.level<=36) {
            	BackGround.spring = false;BackGround.summer = false;BackGround.autumn = true;BackGround.winter = false;
            }else if (BackGround.level>=37 && BackGround.level<=48) {
            	BackGround.spring = false;BackGround.summer = false;BackGround.autumn = false;BackGround.winter = true;
            }
            // maps counts from zero while levels count from one, so level 5 loads maps[4].
            BackGround.map.initMap(Map_Data.maps[BackGround.level-1]);
            t3.winMgr.getWindow(UI_SFP.success).hide(true);
            if(Menu.open){tt.audio.get("game").seekTo(0);tt.audio.get("game").start();}
		}
	}
	/**
	 * Both indexes return to the menu scene and hide the UI_SFP.success window; only "000" also
	 * rewinds the game track when Menu.open is set.
	 */
	protected static void onFail(String index){
		if(index.equals("000")){
			t3.sceneMgr.getScene("menu").show(true);
			t3.winMgr.getWindow(UI_SFP.success).hide(true);
			if(Menu.open)tt.audio.get("game").seekTo(0);
		}else if(index.equals("001")){
			t3.sceneMgr.getScene("menu").show(true);
			t3.winMgr.getWindow(UI_SFP.success).hide(true);
		}
	}
	/**
	 * Behaves the same as onFail for both indexes.
	 */
	protected static void onCancle(String index){
		if(index.equals("000")){
			t3.sceneMgr.getScene("menu").show(true);
			t3.winMgr.getWindow(UI_SFP.success).hide(true);
			if(Menu.open)tt.audio.get("game").seekTo(0);
		}else if(index.equals("001")){
			t3.sceneMgr.getScene("menu").show(true);
			t3.winMgr.getWindow(UI_SFP.success).hide(true);
		}
	}
}
