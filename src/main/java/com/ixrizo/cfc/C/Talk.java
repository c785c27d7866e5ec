/*
 * Wraps a Parse Talk row with typed getters for its fields. It turns the object id into a talk:
 * URI for Intents and back, and fetches one talk by id together with its speaker objects.
 */
package com.ixrizo.cfc.C;

import android.net.Uri;

import com.parse.GetCallback;
import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * A talk stored on the Parse backend. Its URI carries the object id unchanged.
 */
@ParseClassName("Talk")
public class Talk extends ParseObject {
	public String getName() {
		return getString("name");
	}

	public Number getNumber() {
		return getNumber("number");
	}

	public void setNumber(int number) {
		put("number", number);
	}

	public String getPhoto() {
		return getString("photo");
	}

	public String getNew() {
		return getString("new");
	}

	public String getAcilis() {
		return getString("acilis");
	}

	public boolean isAlwaysFavorite() {
		return getBoolean("alwaysFavorite");
	}

	public List<Speaker> getSpeakers() {
		return getList("speakers");
	}

	public Uri getUri() {
		// Gives an opaque URI such as talk:aBc9XyZ; getTalkId reads that part back unchanged.
		return Uri.fromParts("talk", getObjectId(), null);
	}

	public static String getTalkId(Uri uri) {
		return uri.getSchemeSpecificPart();
	}

	// Fetches the talk with its speakers.
	public static void getInBackground(String talkId, GetCallback<Talk> callback) {
		ParseQuery<Talk> query = ParseQuery.getQuery(Talk.class);
		// Without include, the speakers list would hold pointers whose fields are not fetched.
		query.include("speakers");
		query.getInBackground(talkId, callback);
	}
}
