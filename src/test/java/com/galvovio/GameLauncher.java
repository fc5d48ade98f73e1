package com.galvovio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovio.util.GameData;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Starts the app under Robolectric as Android would, then plays the calls the game's scripts make.
// Run by the README's start command, not by the tests.
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	@Test
	public void run() throws Exception {
		// The server answers gt 2, so the loop below waits until the game type becomes 2.
		ConfigServer server = new ConfigServer(200, "{\"ad\":1,\"gt\":2}");
		GameData.CONFIG_ADDR = server.getAddr();

		GameTestBase.startGame();
		// Waits up to 500 rounds of 10 ms, about 5 s, idling the main looper so posted work
		// applies. It moves on even if the type never arrives.
		for (int i = 0; i < 500 && GameHandler.getGameType() != 2; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}

		System.out.println("game type: " + GameHandler.getGameType());
		GameAdManager.showBannerAd();
		GameAdManager.showInsertAd();
		GameAdManager.closeBannerAd();
		// The price 600 becomes amount 6 on the order.
		QuDaoPaySDK.payPlatform("order-1001", "100 coins", "coins=100", 600, 1);
		shadowOf(Looper.getMainLooper()).idle();

		// Confirms the exit. With no SecurityManager here, System.exit ends the JVM during the
		// idle below.
		MiCommplatform.getInstance().setExitCode(10001);
		GameHandler.onReturnBack();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
