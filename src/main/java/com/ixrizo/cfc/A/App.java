/*
 * Runs once at process start, before any screen: registers the Talk and Speaker subclasses,
 * connects Parse, then fills both saved talk sets so screens can check favorites and likes at
 * once.
 */
package com.ixrizo.cfc.A;

import android.app.Application;

import com.ixrizo.cfc.C.FavoriteTalks;
import com.ixrizo.cfc.C.LikedTalks;
import com.ixrizo.cfc.C.Speaker;
import com.ixrizo.cfc.C.Talk;
import com.ixrizo.cfc.R;
import com.parse.Parse;
import com.parse.ParseObject;

/**
 * Sets up Parse from the settings in res/values and loads the saved favorite and liked talks.
 */
public class App extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// Registered before initialize so that queries return Talk and Speaker objects.
		ParseObject.registerSubclass(Talk.class);
		ParseObject.registerSubclass(Speaker.class);
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(getString(R.string.parse_app_id))
				.clientKey(getString(R.string.parse_client_key))
				.server(getString(R.string.parse_server_url))
				.build());
		FavoriteTalks.get().load(this);
		LikedTalks.get().load(this);
	}
}
