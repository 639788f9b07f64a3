/*
 * Checks that FlurryAgentHandler starts a Flurry session and that its events reach disk. The test
 * builds a Robolectric activity, calls Init, sends one plain event and one with parameters, then
 * polls the SDK's in-progress stream file for the encoded records.
 */
package com.example.flurryforjam;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// FlurryAgent is one per process, so the three jobs run in one session, as in a game.
@RunWith(RobolectricTestRunner.class)
public class FlurryAgentHandlerTest {

	@Test
	public void initStartsSessionAndDotKeyAndDotParmsAreRecorded() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Asserting no session beforehand proves that Init is what starts it.
		assertFalse(FlurryAgent.isSessionActive());
		FlurryAgentHandler.Init(activity);
		assertTrue("Init starts a Flurry session", FlurryAgent.isSessionActive());

		FlurryAgentHandler.DotKey("level_start");
		HashMap<String, String> parms = new HashMap<>();
		parms.put("score", "120");
		FlurryAgentHandler.DotParms("level_end", parms);

		File recorded = new File(activity.getFilesDir(), ".fstreaming/fInProgress/currentFile");
		// The stream stores names and values Base64-encoded, so the expected text is built with
		// b64; "score" and "120" become "c2NvcmU=" and "MTIw".
		assertTrue("DotKey's event is recorded", waitFor(recorded, "\"fl.event.name\":\"" + b64("level_start") + "\""));
		assertTrue("DotParms' event is recorded", waitFor(recorded, "\"fl.event.name\":\"" + b64("level_end") + "\""));
		assertTrue("DotParms' parameters are recorded", waitFor(recorded, "\"" + b64("score") + "\":\"" + b64("120") + "\""));
	}

	private static String b64(String s) {
		// NO_WRAP gives a single line with no trailing newline, so the result can match inside the
		// JSON text.
		return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	// The SDK writes on its own thread: poll, for ten seconds at most.
	private static boolean waitFor(File file, String text) throws Exception {
		for (int i = 0; i < 100; i++) {
			// The file may not exist yet, and it is re-read whole on each pass because the SDK
			// keeps appending to it.
			if (file.exists() && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(text)) {
				return true;
			}
			Thread.sleep(100);
		}
		// Returning false lets each assertion's message name the record that never appeared.
		return false;
	}
}
