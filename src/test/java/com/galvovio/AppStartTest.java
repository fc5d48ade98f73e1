/*
 * Robolectric tests of launch and of the game screen. The first test checks that launching
 * StartActivity has run the app-wide setup: the Xiaomi app ID, channel 2 and version 1. It also
 * checks that the splash ad was loaded and that GameActivity was started next. The second test
 * checks the game layout and the back key.
 */
package com.galvovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galvovio.util.GameData;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends GameTestBase {
	@Test
	public void launcherRunsApplicationAndOpensGameAfterSplash() {
		// setup() runs onCreate through onResume. The stub splash worker loads, shows and
		// dismisses synchronously, so the started GameActivity intent is already recorded when
		// this returns.
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

		assertEquals(GameCommon.QUDAO_APP_ID, MiCommplatform.getInstance().getAppInfo().getAppId());
		assertEquals(2, GameData.getInstance().getQudao());
		assertEquals(1, GameData.getInstance().getVer());
		assertTrue(logged("AdWorker", "AD_SPLASH load " + GameCommon.SPLASH_ID));
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		// Starting the game does not finish the launcher; it stays open underneath.
		assertFalse(start.isFinishing());
	}

	@Test
	public void gameScreenHasGlViewBannerContainerAndSwallowsBack() {
		GameActivity game = startGame();

		ViewGroup content = game.findViewById(android.R.id.content);
		// The content view holds the GL view at index 0 and the banner container at index 1.
		Cocos2dxGLSurfaceView glView = (Cocos2dxGLSurfaceView) content.getChildAt(0);
		assertEquals(5894, glView.getSystemUiVisibility());
		FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, banner.gravity);
		// onKeyDown returns true and the activity keeps running, so the back key is consumed
		// without closing the game.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(game.isFinishing());
	}
}
