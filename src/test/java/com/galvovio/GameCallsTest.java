/*
 * Tests the static calls that game scripts make into Java: payment, ads and the back/exit flow,
 * all against the stub SDKs. idle() runs the main-looper work those calls post. Ads act only while
 * GameCommon.AD_TYPE is 1, the value restored after each test. Exit does nothing until the exit
 * dialog answers 10001. After that, both activities finish, the ads are recycled and the process
 * exits with status 0.
 */
package com.galvovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class GameCallsTest extends GameTestBase {
	@Test
	public void paymentReachesXiaomiAndLogsUnpaid() {
		startGame();
		// Price 600 reaches the order as amount 6, so the bridge divides by 100 on the way.
		QuDaoPaySDK.payPlatform("order-7", "gems", "gems=60", 600, 1);
		idle();

		MiBuyInfo order = MiCommplatform.getInstance().getLastBuyInfo();
		assertEquals("order-7", order.getCpOrderId());
		// cpUserInfo carries QUDAO_APP_ID, not the item text passed in.
		assertEquals(GameCommon.QUDAO_APP_ID, order.getCpUserInfo());
		assertEquals(6, order.getAmount());
		// The stub always answers -18003, and the game logs that under the pay tag.
		assertTrue(logged("pay", "pay fail:-18003"));
	}

	@Test
	public void adsFollowTheGameWhileAdTypeIsOne() {
		View banner = ((ViewGroup) startGame().findViewById(android.R.id.content)).getChildAt(1);

		GameAdManager.closeBannerAd();
		idle();
		// INVISIBLE rather than GONE, so the banner keeps its place in the layout.
		assertEquals(View.INVISIBLE, banner.getVisibility());
		GameAdManager.showBannerAd();
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(logged("AdWorker", "AD_BANNER load " + GameCommon.BANNER_ID));

		// Cleared so the interstitial checks see only lines from showInsertAd.
		ShadowLog.clear();
		GameAdManager.showInsertAd();
		idle();
		// A show and a fresh load are both expected. logged() does not check their order.
		assertTrue(logged("AdWorker", "AD_INTERSTITIAL show"));
		assertTrue(logged("AdWorker", "AD_INTERSTITIAL load " + GameCommon.INTERSTITIAL_ID));
	}

	@Test
	public void adsDoNothingForOtherAdTypes() {
		View banner = ((ViewGroup) startGame().findViewById(android.R.id.content)).getChildAt(1);
		// Any value other than 1 turns every ad call below into a no-op. The untouched banner and
		// the empty log tags confirm this.
		GameCommon.AD_TYPE = 2;
		ShadowLog.clear();

		GameAdManager.closeBannerAd();
		GameAdManager.showBannerAd();
		GameAdManager.showInsertAd();
		GameAdManager.showNativeAd();
		GameAdManager.showHallNativeAd();
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(ShadowLog.getLogsForTag("AdWorker").isEmpty());
		assertTrue(ShadowLog.getLogsForTag(GameAdManager.TAG).isEmpty());
	}

	@Test
	public void exitFinishesAndEndsOnlyWhenConfirmed() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Built by hand instead of with startGame() so the StartActivity reference stays available
		// for the finishing checks.
		GameActivity game = Robolectric.buildActivity(GameActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();

		// The stub exit code is 0 by default, which is not a confirmation, so nothing finishes.
		GameHandler.onReturnBack();
		idle();
		assertFalse(start.isFinishing());
		assertFalse(game.isFinishing());

		MiCommplatform.getInstance().setExitCode(10001);
		SecurityManager old = System.getSecurityManager();
		// Throwing from checkExit turns System.exit into a catchable exception. checkPermission is
		// left empty so that installing the manager and other calls are not refused.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			GameHandler.onReturnBack();
			idle();
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restores the previous manager so later tests run without this one.
			System.setSecurityManager(old);
		}
		// These hold even though the exit call threw, so recycling and finishing happen before the
		// exit.
		assertTrue(logged("AdWorker", "AD_BANNER recycle"));
		assertTrue(logged("AdWorker", "AD_INTERSTITIAL recycle"));
		assertTrue(start.isFinishing());
		assertTrue(game.isFinishing());
	}
}
