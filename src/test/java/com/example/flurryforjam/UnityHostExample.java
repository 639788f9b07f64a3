/*
 * Replays a game's plugin calls (Init, a plain event, an event with level and score) against a
 * Robolectric activity, with log output printed to the console. It asserts nothing, so it fails
 * only if a call throws.
 */
package com.example.flurryforjam;

// Stands in for Unity, which is not rebuilt here: it calls the plugin as a game's scripts do.
// Run with: mvn -q test -Dtest=UnityHostExample

import android.app.Activity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void play() {
		// This is set before the activity is built, so logging from Init onward reaches the
		// console.
		ShadowLog.stream = System.out; // the logcat a Unity developer reads
		Activity unityPlayerActivity = Robolectric.buildActivity(Activity.class).setup().get();

		// Init runs before any event; the other test shows it is the call that starts the session.
		FlurryAgentHandler.Init(unityPlayerActivity);
		FlurryAgentHandler.DotKey("level_start");
		HashMap<String, String> parms = new HashMap<>();
		parms.put("level", "1");
		parms.put("score", "120");
		FlurryAgentHandler.DotParms("level_end", parms);
	}
}
