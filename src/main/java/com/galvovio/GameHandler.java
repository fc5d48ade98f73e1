/*
 * Turns a static back request into a game-center exit dialog that runs on the handler's thread.
 * The constructor stores the context and the handler in static fields, so the latest instance wins
 * and onReturnBack throws until one exists.
 */
package com.galvovio;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

public class GameHandler {
	private static String TAG = "GameHandler";
	private static Context mContext = null;
	private static Handler mHandler = null;

	private static final int COMMAND_PRESS_BACK = 1;

	public GameHandler(Context context) {
		mContext = context;
		mHandler = new AppCmdHandler();
	}

	private class AppCmdHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
            case COMMAND_PRESS_BACK:
            	pressBack(mContext);
            	break;
            default:
            	break;
            }
		}
	};
	
	public boolean pressBack(Context context) {
		MiCommplatform.getInstance().miAppExit((Activity)context, new OnExitListner() {
			public void onExit(int code) {
				Log.e("errorCode===", code+"");
				// 10001: the user confirmed leaving the game
				if (code == 10001) {
					// Ads are recycled and both activities finished before killProcess, because
					// nothing after that call runs.
					GameAdManager.getInstance().onADDestroy();
					StartActivity.finishActivity();
					GameActivity.sharedInstance.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			}
		});
		// Always returns false; the actual outcome arrives later through onExit.
		return false;
	}
	
	/**
	 * Posts instead of calling pressBack directly, so the dialog opens on the handler's thread
	 * whichever thread calls this.
	 */
	public static void onReturnBack() {
		Message msg = new Message();
		msg.what = COMMAND_PRESS_BACK;
		mHandler.sendMessage(msg);
	}

	public static int getGameType() {
		return GameCommon.GAME_TYPE;
	}
}
