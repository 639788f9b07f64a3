/*
 * Starts the Flurry analytics agent on an Activity with logging on, then logs named events to it,
 * optionally with string parameters.
 */
package com.example.flurryforjam;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.Map;

public class FlurryAgentHandler {

	public static void Init(Activity unityAct) {
		Log.d("FlurryInit","Init:Flurry activity");
		new FlurryAgent.Builder()
				.withLogEnabled(true).build(unityAct, "YOUR_FLURRY_API_KEY");
 

		
	}
	public static void DotKey(String key){
		Log.d("flurry log string",key);
		FlurryAgent.logEvent(key);

	}
	public static void DotParms(String key,Map<String,String> parms){
		// The key is used as the logcat tag here, not the message.
		Log.d(key, "FlurryDotString: ");
		FlurryAgent.logEvent(key,parms);
	}
}
