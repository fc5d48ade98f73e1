/*
 * Bridges payment requests to the game-center SDK. payPlatform packs the order fields into a
 * Bundle and posts a COMMAND_PAY message, and the handler unpacks it and calls pay. The
 * constructor stores the context and the handler in static fields, so payPlatform needs an earlier
 * instance, and pay uses the latest context, which must be an Activity. Payment results are only
 * logged.
 */
package com.galvovio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class QuDaoPaySDK {
	private static Context mContext = null;
    private static Handler mHandler = null;
    
    private static final int COMMAND_PAY = 1001;
    
    @SuppressLint("HandlerLeak")
    private class SDKHandler extends Handler{
        
        public void handleMessage(Message msg) {
        	switch (msg.what) {
        	case COMMAND_PAY:
        		Bundle payData = msg.getData();
        		
        		pay(payData.getString("orderID"),
        			payData.getString("goodsName"),
        			payData.getString("goodsDes"),
        			payData.getInt("goodsPrice"),
        			payData.getInt("flag"),
        			payData.getString("callback"));
                break;
            default:
                break;
        	}
        }
    };
    
    public QuDaoPaySDK(Context context) {
        mContext = context;
        mHandler = new SDKHandler();
    }
    
    // 支付
    public static void payPlatform(String orderID, String pName, String param, int money, int flag) {
        Log.e("pay", "goodsParams = " + param);
        Log.e("pay", "orderID = " + orderID);
        Log.e("pay", "money = " + money);
        Log.e("pay", "flag = " + flag);
        Log.e("pay", "pName = " + pName);
        
        Message msg = new Message();
        Bundle data = new Bundle();
        
        String callback = "";
        
        data.putString("callback", callback);
        data.putString("goodsName", pName);
        data.putString("goodsDes", pName);
        data.putInt("goodsPrice", money);
        data.putString("orderID", orderID);
        data.putInt("flag", flag);
        msg.setData(data);
        msg.what = COMMAND_PAY;
        // Posting moves the SDK call onto the thread that built the handler, the main thread when
        // it is built from GameActivity.onCreate, whatever thread calls payPlatform.
        mHandler.sendMessage(msg);
    }
    
    private void pay(String orderID, String goodsName, String goodsDes, int money, int nPayFlag, String callbackUrl) { 
    	final MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId(orderID);
        // The app id goes into the order's user-info field.
        buyInfo.setCpUserInfo(GameCommon.QUDAO_APP_ID);
        // Integer division truncates: money 650 becomes 6, and any value under 100 becomes 0.
        buyInfo.setAmount(money/100);
        Log.d("pay", "orderId:"+orderID+",money:"+money);
        MiCommplatform.getInstance().miUniPay((Activity)mContext, buyInfo, 
        		new OnPayProcessListener() {
        	// Only logs by code; no result is passed back to the caller or the game.
        	public void finishPayProcess(int code) {
        		switch (code) {
        		case 0:
        			Log.d("pay", "pay success:"+code);
        			break;
        			
        		case -18006: 
        			Log.d("pay", "pay excuted:"+code);
        			break;
        			
        		case -18004: 
        			Log.d("pay", "pay cancel:"+code);
        			break;
        			
        		case -18003: 
        			Log.d("pay", "pay fail:"+code);
        			break;
        			
        		default:
        			Log.d("pay", "pay fail default:"+code);
        			break;
        		}
        	}
        });
		
    }
}
