// Stand-in for the Mimo ads SDK's entry point; no ad service is reached.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

public class MimoSdk {
	public static void init(Context context, String appId, String appKey, String appToken) {
		Log.i("MimoSdk", "init " + appId);
	}
}
