// Stand-in for the Xiaomi game SDK (sign-in, billing, exit dialog); no Xiaomi service is reached.
// Login fails unless an account was set, payment always answers unpaid, and the exit dialog
// answers the code set with setExitCode (10001: the player confirmed leaving), not confirmed by default.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
	private static final MiCommplatform instance = new MiCommplatform();
	private MiAppInfo appInfo;
	private MiAccountInfo account;
	private MiBuyInfo lastBuyInfo;
	private int exitCode = 0;

	public static MiCommplatform getInstance() {
		return instance;
	}

	public static void Init(Context context, MiAppInfo appInfo) {
		instance.appInfo = appInfo;
	}

	public MiAppInfo getAppInfo() {
		return appInfo;
	}

	public void setAccount(MiAccountInfo account) {
		this.account = account;
	}

	public void setExitCode(int exitCode) {
		this.exitCode = exitCode;
	}

	public MiBuyInfo getLastBuyInfo() {
		return lastBuyInfo;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		if (account == null) {
			listener.finishLoginProcess(-102, null);
		} else {
			listener.finishLoginProcess(0, account);
		}
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		lastBuyInfo = buyInfo;
		listener.finishPayProcess(-18003);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		listener.onExit(exitCode);
	}
}
