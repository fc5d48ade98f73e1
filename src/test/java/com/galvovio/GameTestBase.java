package com.galvovio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovio.util.GameData;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	/**
	 * These statics outlive a single test. Restore the defaults the tests rely on: types 1, the
	 * placeholder address, no app info, no account, and exit not confirmed.
	 */
	@After
	public void putBackStatics() {
		GameCommon.AD_TYPE = 1;
		GameCommon.GAME_TYPE = 1;
		GameData.CONFIG_ADDR = "YOUR_CONFIG_ADDR";
		MiCommplatform.Init(null, null);
		MiCommplatform.getInstance().setAccount(null);
		MiCommplatform.getInstance().setExitCode(0);
	}

	// As Android does: the launcher's StartActivity, then GameActivity from the intent it started.
	static GameActivity startGame() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Depends on StartActivity having started GameActivity during setup. Otherwise the next
		// started intent is null.
		return Robolectric.buildActivity(GameActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
	}

	/**
	 * Runs the tasks posted to the main looper, which Robolectric does not run by itself.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Matches a substring of any line logged under the tag since the last ShadowLog.clear().
	 */
	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	// Runs the main looper until a log line of the tag holds the text (work of other threads included).
	static void awaitLog(String tag, String text) throws InterruptedException {
		// Up to 1000 rounds of idle plus a 10 ms sleep, about 10 s, before failing the test.
		for (int i = 0; i < 1000; i++) {
			idle();
			if (logged(tag, text)) {
				return;
			}
			Thread.sleep(10);
		}
		fail("not logged: " + tag + " " + text);
	}
}
