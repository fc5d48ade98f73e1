/*
 * Shows a splash ad in the splash container on launch and opens GameActivity when that ad is
 * dismissed or fails to load. The Mimo listener drives the flow: the dismiss and failure callbacks
 * both call startGame(), while the other callbacks only log. A static reference to the latest
 * instance lets other code close this screen later through finishActivity().
 */
package com.galvovio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class StartActivity extends Activity {
	private static String TAG = "StartActivity";
	/**
	 * Set in onCreate to the most recently created instance. It is never cleared, and
	 * finishActivity() uses it.
	 */
	private static StartActivity sharedInstance = null;
	/**
	 * Keeps startGame() from opening the game a second time for this instance, for example if both
	 * the dismiss and the failure callbacks fire.
	 */
	private boolean gameStarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedInstance = this;
		setContentView(R.layout.start_layout);

		ViewGroup container = findViewById(R.id.splash_ad_container);
		IAdWorker splashAd = AdWorkerFactory.getAdWorker(this, container, new MimoAdListener() {
			@Override
			public void onAdPresent() {
				Log.i(TAG, "splash onAdPresent");
			}

			@Override
			public void onAdClick() {
				Log.i(TAG, "splash onAdClick");
			}

			@Override
			public void onStimulateSuccess() {
			}

			@Override
			public void onAdDismissed() {
				Log.i(TAG, "splash onAdDismissed");
				// Dismissal and failure both lead on, so a splash ad that never loads still lets
				// the player into the game.
				startGame();
			}

			@Override
			public void onAdFailed(String s) {
				Log.e(TAG, "splash onAdFailed " + s);
				startGame();
			}

			@Override
			public void onAdLoaded(int size) {
				Log.i(TAG, "splash onAdLoaded " + size);
			}
		}, AdType.AD_SPLASH);
		// Loads with the splash ID and shows the ad straight away. Everything after this happens
		// in the listener callbacks above.
		splashAd.loadAndShow(GameCommon.SPLASH_ID);
	}

	private void startGame() {
		if (!gameStarted) {
			gameStarted = true;
			startActivity(new Intent(this, GameActivity.class));
		}
	}

	/**
	 * startGame() leaves this activity open beneath the game. It closes only here, and only if an
	 * instance has already been created.
	 */
	public static void finishActivity() {
		if (sharedInstance != null) {
			sharedInstance.finish();
		}
	}
}
