/*
 * Fetches a remote configuration and starts the game-center login. getConfig lazily creates a
 * main-looper handler, starts configCheck's background thread, and then calls miLogin with a
 * listener that only logs the outcome. The thread posts device and build fields from GameData as a
 * UTF-8 form. On a 2xx reply it sends the body as a "data" string in a what=0 message. The handler
 * parses that string as JSON on the main thread and hands it to initConfigData, which may
 * overwrite GameCommon.AD_TYPE and GAME_TYPE.
 */
package com.galvovio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.galvovio.util.GameData;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUtil {
	private static String TAG = "ConfigUtil";
	/**
	 * Built eagerly, and the private constructor leaves getInstance as the only way in, so
	 * mHandler and mContext are shared by every caller.
	 */
	private static final ConfigUtil instance = new ConfigUtil();
	private Activity mContext;
	/**
	 * Used as both the connect timeout and the read timeout, in milliseconds, so each phase gives
	 * up after about 3 s.
	 */
	private static final int NET_TIMEOUT = 3000;
	private Handler mHandler = null;

	/**
	 * Only logs; the uid is turned into a string for the log line and is not stored anywhere.
	 */
	private OnLoginProcessListener mLoginCallback = new OnLoginProcessListener() {
		public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
			switch (code) {
			case 0: // 登录成功
				long uid = accountInfo.getUid();
				String ssoid = "" + uid;
				Log.e("login", "ssoid = " + ssoid);
				break;

			case -102: // 登录失败
				Log.e("login", "login fail code:" + code);
				break;

			case -12: // 取消登录
				Log.e("login", "login cancel ");
				break;

			// 操作正在进行中
			case -18006:
				Log.e("login", "login ing.... ");
				break;

			default:
				Log.e("login", "login fail default");
				break;
			}
		}
	};

	private ConfigUtil() {
	}

	public static ConfigUtil getInstance() {
		return instance;
	}

	public void getConfig(Context context) {
		Log.d(TAG, "start get config");
		if (mHandler == null) {
			mHandler = new ConfigHandler();
		}
		// The cast throws ClassCastException for a non-Activity Context; GameActivity passes
		// itself.
		mContext = (Activity)context;
		// The request runs on its own thread, so login starts without waiting for it, and the two
		// can finish in either order.
		configCheck(mHandler);
		MiCommplatform.getInstance().miLogin(mContext, mLoginCallback);
	}

	/**
	 * Keys are optional and only positive values are applied. {"ad":2} sets AD_TYPE to 2, while
	 * {"ad":0} or a missing key leaves the current value. A non-integer value throws
	 * JSONException, which also skips the keys after it: a bad "ad" means "gt" is never read.
	 */
	public void initConfigData(JSONObject obj) {
		if (obj == null)
			return;
		try {
			if (obj.has("ad")) {
				int ad = obj.getInt("ad");
				if (ad > 0)
					GameCommon.AD_TYPE = ad;
			}
			if (obj.has("gt")) {
				int gameType = obj.getInt("gt");
				if (gameType > 0)
					GameCommon.GAME_TYPE = gameType;
			}
		} catch (JSONException e1) {
			Log.e(TAG, "JSONException:" + e1);
		}
	}

	public void configCheck(final Handler mHandler) {
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				DefaultHttpClient client = new DefaultHttpClient();
				client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, NET_TIMEOUT);
				client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, NET_TIMEOUT);
				HttpPost request = new HttpPost();
				try {
					// URI syntax errors, network failures and encoding errors all land in the
					// catch below, so a failed fetch only logs and leaves GameCommon unchanged.
					request.setURI(new URI(GameData.getConfigAddr()));

					List<NameValuePair> param = new ArrayList<NameValuePair>();
					param.add(new BasicNameValuePair("id", GameData.getInstance().getImei()));
					param.add(new BasicNameValuePair("ver", "" + GameData.getInstance().getVer()));
					param.add(new BasicNameValuePair("qd", "" + GameData.getInstance().getQudao()));
					param.add(new BasicNameValuePair("gid", "" + GameData.GAME_ID));
					param.add(new BasicNameValuePair("mode", GameData.getInstance().getModel()));
					param.add(new BasicNameValuePair("mac", GameData.getInstance().getMac()));
					param.add(new BasicNameValuePair("brand", GameData.getInstance().getBrand()));
					param.add(new BasicNameValuePair("im", GameData.getInstance().getImsi()));
					param.add(new BasicNameValuePair("anv",	"" + GameData.getInstance().getAndroidVer()));
					param.add(new BasicNameValuePair("ann", GameData.getInstance().getAndroidName()));
					request.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8));
					HttpResponse response = client.execute(request);
					int status = response.getStatusLine().getStatusCode();
					Log.e(TAG, "get config status:" + status);
					// Only replies from 200 to 299 go on; any other status is logged and sends no
					// message.
					if (status >= HttpStatus.SC_OK&& status < HttpStatus.SC_MULTIPLE_CHOICES) {
						HttpEntity entity = response.getEntity();
						String result = EntityUtils.toString(entity);
						Log.e(TAG, "get config result:" + result);
						Bundle b = new Bundle();
						b.putString("data", result);
						Message msg = new Message();
						msg.setData(b);
						msg.what = 0;
						// Handing the body to the handler moves the JSON parsing and the
						// GameCommon writes onto the main looper.
						mHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					Log.e(TAG, "get config  resp failed 2" + e.toString());
				}
			}
		});
		th.start();
	}

	/**
	 * Bound to the main looper, so it can be built from any thread, including the background
	 * thread that GameActivity uses to call getConfig; only what=0 is acted on and other codes
	 * fall through.
	 */
	@SuppressLint("HandlerLeak")
	private class ConfigHandler extends Handler {
		public ConfigHandler() {
			super(Looper.getMainLooper());
		}

		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Bundle b = msg.getData();
				if (b != null) {
					try {
						String data = b.getString("data");
						// A body that is not JSON throws here and is only logged, so
						// initConfigData never runs for it.
						ConfigUtil.this.initConfigData(new JSONObject(data));
						Log.e(TAG, "config ok start set data");
					} catch (JSONException e) {
						Log.e(TAG, "JSONException:" + e);
					}
				}
				break;
			}
		}
	};
}
