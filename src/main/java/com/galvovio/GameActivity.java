/*
 * Hosts the Cocos2d-x game view and, at creation, wires in the back-key command handler, the
 * payment bridge, banner and interstitial ads, analytics, and a background config fetch. Immersive
 * full-screen mode is re-applied on view creation, start and resume.
 */
package com.galvovio;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameActivity extends Cocos2dxActivity {
	private static String TAG = "GameActivity";
	public static GameActivity sharedInstance = null;
	private Cocos2dxGLSurfaceView glSurfaceView;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must be set before the thread below starts, because that thread passes sharedInstance to
		// getConfig, and before the helpers that other classes reach through it.
		sharedInstance = this; 
		
		new GameHandler(this);
		new QuDaoPaySDK(this);

	    GameAdManager.getInstance().initBannerAndInterstitial(this);

		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);		

		new Thread() {
			public void run() {
				try {
					ConfigUtil.getInstance().getConfig(sharedInstance);
				} catch (Exception e) {
					Log.e(TAG, e.toString());
				}
			}
		}.start(); 
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
	     glSurfaceView = new Cocos2dxGLSurfaceView(this);
		hideSystemUI();
		// Requests 5-6-5 RGB bits, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	private void hideSystemUI() {
		// The immersive flags exist from API 19; on older versions the system bars stay visible.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			glSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		Log.i(TAG, "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		hideSystemUI();
		MobclickAgent.onResume(this);
		Log.i(TAG, "onResume");
	}

	@Override
	protected void onStart() {
		super.onStart();
		hideSystemUI();
		Log.i(TAG, "onStart");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every back press, so the default behaviour of finishing the
		// activity never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i(TAG, "key back");
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
}
