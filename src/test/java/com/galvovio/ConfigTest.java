/*
 * Tests the config fetch that starts with the game, plus login logging. Each case points
 * CONFIG_ADDR at a local ConfigServer, starts the game and waits for the ConfigUtil line that ends
 * the fetch. It then checks GameCommon.AD_TYPE and GAME_TYPE and the form that was posted. A 200
 * answer of ad 2 and gt 3 sets both. The ad 0/gt -1 answer, status 500, non-JSON and a stopped
 * server each leave both at 1.
 */
package com.galvovio;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.galvovio.util.GameData;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import configserver.ConfigServer;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ConfigTest extends GameTestBase {
	private static void fetch(ConfigServer server, String lastLog) throws Exception {
		// Clears old lines so awaitLog cannot match a line left by an earlier fetch in the same
		// test.
		ShadowLog.clear();
		// Must be set before startGame, because the fetch begins as the game starts.
		GameData.CONFIG_ADDR = server.getAddr();
		startGame();
		// The fetch runs off the main thread, so this polls for its final log line instead of
		// idling once.
		awaitLog("ConfigUtil", lastLog);
	}

	@Test
	public void answerSetsAdAndGameTypeFromDeviceFacts() throws Exception {
		ConfigServer server = new ConfigServer(200, "{\"ad\":2,\"gt\":3}");
		try {
			fetch(server, "config ok");
		} finally {
			// Stopped in finally so a failed wait does not leave the server listening.
			server.stop();
		}

		assertEquals(2, GameCommon.AD_TYPE);
		assertEquals(3, GameCommon.GAME_TYPE);
		assertEquals(3, GameHandler.getGameType());
		// Form keys as posted: id carries the IMEI, qd the channel, gid GAME_ID, mode the model,
		// anv the SDK level and ann the release name.
		Map<String, String> form = server.getLastForm();
		assertEquals(GameData.getInstance().getImei(), form.get("id"));
		assertEquals("1", form.get("ver"));
		assertEquals("2", form.get("qd"));
		assertEquals("" + GameData.GAME_ID, form.get("gid"));
		assertEquals(Build.MODEL, form.get("mode"));
		assertEquals(Build.BRAND, form.get("brand"));
		assertEquals("" + Build.VERSION.SDK_INT, form.get("anv"));
		assertEquals(Build.VERSION.RELEASE, form.get("ann"));
	}

	@Test
	public void otherAnswersChangeNothing() throws Exception {
		String[][] answers = {
			{ "200", "{\"ad\":0,\"gt\":-1}", "config ok" },
			{ "500", "{\"ad\":2,\"gt\":3}", "get config status:500" },
			{ "200", "not json", "JSONException" },
		};
		for (String[] answer : answers) {
			ConfigServer server = new ConfigServer(Integer.parseInt(answer[0]), answer[1]);
			try {
				fetch(server, answer[2]);
			} finally {
				server.stop();
			}
			// answer[1] labels the failing case. The expected 1 is the value GameTestBase restores
			// after each test.
			assertEquals(answer[1], 1, GameCommon.AD_TYPE);
			assertEquals(answer[1], 1, GameCommon.GAME_TYPE);
		}

		// Stopping the server before the fetch leaves nothing listening at the address, so the
		// request itself fails and "resp failed" is logged.
		ConfigServer gone = new ConfigServer(200, "{\"ad\":2,\"gt\":3}");
		gone.stop();
		fetch(gone, "resp failed");
		assertEquals(1, GameCommon.AD_TYPE);
		assertEquals(1, GameCommon.GAME_TYPE);
	}

	@Test
	public void loginLogsFailureOrUid() throws Exception {
		startGame();
		awaitLog("login", "login fail code:-102");

		// With an account set, the stub login succeeds, and its uid is logged as the ssoid.
		MiCommplatform.getInstance().setAccount(new MiAccountInfo(4242));
		startGame();
		awaitLog("login", "ssoid = 4242");
	}
}
