/*
 * Implements the purchase SDK callbacks by building a readable result line for each event,
 * printing it and closing the activity's progress dialog. Billing treats codes 102 and 104 as
 * success and appends any non-blank extras; a query treats 101 as already owned. Only the init
 * result goes onward, as message 10000 to the IAPHandler carrying Purchase.getReason for the code.
 */
package com.t3.molishuijingdianxin;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.t3.t3opengl.MainGame;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	
    private final String TAG = "IAPListener";
    private MainGame context;
    private IAPHandler iapHandler;

    public IAPListener(Context context, IAPHandler iapHandler) {
    	// The Context is cast to MainGame, so passing any other activity throws
    	// ClassCastException.
    	this.context = (MainGame) context;
        this.iapHandler = iapHandler;
    }

    public void onAfterApply(){}	//申请完成后的回调接口
    public void onAfterDownload(){}	//下载完成后的回调接口
    public void onBeforeApply()	{} //申请之前的回调接口
    public void onBeforeDownload(){} //下载之前的回调接口

    /**
     * 订购结果的回调接口
     * @param code 返回码，102 或 104 视为订购成功
     * @param arg1 返回的附加信息
     * LeftDay 剩余天数
     * OrderId 订单号
     * Paycode 计费点编号
     * TradeID 交易代码
     */
    public void onBillingFinish(int code, HashMap arg1){
        Log.d(TAG, "billing finish, status code = " + code);
        String result = "订购结果：" + "订购成功";
    	this.iapHandler.obtainMessage(10001);
        // For 102 or 104 the text stays "订购成功" with extras appended; any other code replaces it
        // with the SDK reason string.
        if (code == 102 || code == 104)
        {
            // Each extra is added only when present and not blank after trimming, e.g. a LeftDay
            // of " " is skipped.
            if (arg1 != null){
            	String leftday = (String) arg1.get("LeftDay");
	            if (leftday != null && leftday.trim().length() != 0){
	                result += ",剩余时间 ： " + leftday;
	            }

	            String orderID = (String) arg1.get("OrderId");
	            if (orderID != null && orderID.trim().length() != 0){
	                result += ",OrderID ： " + orderID;
	            }
	
	            String paycode = (String) arg1.get("Paycode");
	            if (paycode != null && paycode.trim().length() != 0){
	                result += ",Paycode:" + paycode;
	            }
	
	            String tradeID = (String) arg1.get("TradeID");
	            if (tradeID != null && tradeID.trim().length() != 0){
	                result += ",tradeID:" + tradeID;
	            }

	            String ordertype = (String) arg1.get("OrderType");
	            if (ordertype != null && ordertype.trim().length() != 0){
	                result += ",ORDERTYPE:" + ordertype;
	            }
            }
        }
        else{
            result = "订购结果：" + Purchase.getReason(code);
        }
        // Closed after the text is built, whatever the code.
        context.dismissProgressDialog();
        System.out.println(result);
    }

    /**
     * 初始化动作的回调接口
     * @param code 返回码
     */
    public void onInitFinish(int code){
        Log.d(TAG, "Init finish, status code = " + code);
        Message message = this.iapHandler.obtainMessage(10000);
        String result = "初始化结果：" + Purchase.getReason(code);
        // The reason text travels in message.obj under what 10000.
        message.obj = result;
        message.sendToTarget();
    }

    /**
     * 订单查询结果的回调接口
     * @param code 返回码，101 表示已购买
     * @param arg1 返回的附加信息
     * LeftDay 剩余天数
     * OrderId 订单号
     * Paycode 计费点编号
     */
    public void onQueryFinish(int code, HashMap arg1){
        Log.d(TAG, "license finish, status code = " + code);

        this.iapHandler.obtainMessage(10002);
        String result = "查询成功,该商品已购买";
        // Only 101 keeps the "already bought" text and reads arg1 for extras; other codes use the
        // reason string.
        if (code != 101)
        {
            result = "查询结果：" + Purchase.getReason(code);
        }
        else
        {
            String leftday = (String) arg1.get("LeftDay");
	        if (leftday != null && leftday.trim().length() != 0){
	        	result += ",剩余时间 ： " + leftday;
	        }
	        String orderID = (String) arg1.get("OrderId");
	        if (orderID != null && orderID.trim().length() != 0){
	        	result += ",OrderID ： " + orderID;
	        }
	        String paycode = (String) arg1.get("Paycode");
	        if (paycode != null && paycode.trim().length() != 0){
	        	result += ",Paycode:" + paycode;
	        }
        }
        System.out.println(result);
        context.dismissProgressDialog();
    }

    /**
     * Prints the reason for the code and closes the dialog.
     */
    public void onUnsubscribeFinish(int code){
        String result = "退订结果：" + Purchase.getReason(code);
        System.out.println(result);
        context.dismissProgressDialog();
    }

}
