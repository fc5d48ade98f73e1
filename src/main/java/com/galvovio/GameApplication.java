/*
 * Initialises the game-center, ad and analytics SDKs and the shared GameData using the IDs in
 * GameCommon. This work runs only when isProcessExist finds the current pid under the package
 * name, so an app process running under a different name skips it.
 */
package com.galvovio;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.galvovio.util.GameData;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class GameApplication extends Application {

	/**
	 * Checks both the pid and the name: a process named like "package:other" fails the name check
	 * and returns false, and an empty list also gives false.
	 */
	private boolean isProcessExist(Context context) {
		boolean ret = false;
		String processName = context.getPackageName();
		int pid = android.os.Process.myPid();

		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid && appProcess.processName.equalsIgnoreCase(processName)) {
				ret = true;
				break;
			}
		}

		return ret;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (isProcessExist(this)) {
			MiAppInfo appInfo = new MiAppInfo();
			appInfo.setAppId(GameCommon.QUDAO_APP_ID);
			appInfo.setAppKey(GameCommon.QUDAO_APP_KEY);
			MiCommplatform.Init(this, appInfo);
			MimoSdk.init(this, GameCommon.QUDAO_APP_ID, "fake_app_key", "fake_app_token");
			UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");

			// GameData receives the channel id here, and ConfigUtil later reads its device fields
			// for the config request.
			GameData.getInstance().initData(GameCommon.QUDAO_ID, this);
			Log.e("GameApplication", "GameApplication onCreate");
		}
		
	}
}
