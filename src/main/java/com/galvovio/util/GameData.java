/*
 * Process-wide singleton holding the channel number, the app version code and device facts (model,
 * brand, SDK level, release name, IMEI, IMSI, Wi-Fi MAC). initData fills these once and the
 * getters read them back. Each lookup that can fail runs in its own try, so one failure leaves
 * only that field at its default ("" or 0) while the others are still collected. The config server
 * address is a separate static field that can be written at runtime.
 */
package com.galvovio.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

public class GameData {
	private static String TAG = "GameData";
	private static final GameData instance = new GameData();

	public static int GAME_ID = 1;
	/**
	 * Public and not final, so it can be pointed elsewhere before the game starts. The tests do
	 * this with a local server.
	 */
	public static String CONFIG_ADDR = "YOUR_CONFIG_ADDR";

	private int qudao;
	private int ver;
	private String imei = "";
	private String imsi = "";
	private String mac = "";
	private String model = "";
	private String brand = "";
	private int androidVer;
	private String androidName = "";

	private GameData() {
	}

	public static GameData getInstance() {
		return instance;
	}

	public static String getConfigAddr() {
		return CONFIG_ADDR;
	}

	/**
	 * Call this before using any getter. Until then the ints read 0 and the strings read "".
	 */
	public void initData(int qudao, Context context) {
		this.qudao = qudao;
		model = Build.MODEL;
		brand = Build.BRAND;
		androidVer = Build.VERSION.SDK_INT;
		androidName = Build.VERSION.RELEASE;
		try {
			// If the package lookup throws, ver keeps its previous value, which is 0 on the first
			// call.
			ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			Log.e(TAG, "versionCode:" + e);
		}
		// If no telephony service is returned, tm is null. Each call below then throws inside its
		// own try, and imei and imsi stay "".
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			imei = orEmpty(tm.getDeviceId());
		} catch (Exception e) {
			Log.e(TAG, "imei:" + e);
		}
		try {
			imsi = orEmpty(tm.getSubscriberId());
		} catch (Exception e) {
			Log.e(TAG, "imsi:" + e);
		}
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			mac = orEmpty(wm.getConnectionInfo().getMacAddress());
		} catch (Exception e) {
			Log.e(TAG, "mac:" + e);
		}
	}

	/**
	 * Turns a null from the platform into "", so imei, imsi and mac are never null.
	 */
	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}

	public int getQudao() {
		return qudao;
	}

	public int getVer() {
		return ver;
	}

	public String getImei() {
		return imei;
	}

	public String getImsi() {
		return imsi;
	}

	public String getMac() {
		return mac;
	}

	public String getModel() {
		return model;
	}

	public String getBrand() {
		return brand;
	}

	public int getAndroidVer() {
		return androidVer;
	}

	public String getAndroidName() {
		return androidName;
	}
}
