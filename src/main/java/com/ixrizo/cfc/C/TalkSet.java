/*
 * Keeps object ids in memory; add and remove change only that copy until save writes it to the
 * "talks" preferences under the set's name.
 */
package com.ixrizo.cfc.C;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Talks kept by object id, stored on the device under the set's name.
 */
public class TalkSet {
	private final String name;
	private Set<String> ids = new HashSet<String>();

	TalkSet(String name) {
		this.name = name;
	}

	public boolean contains(Talk talk) {
		// Matches by id, so a separately fetched Talk with that id counts too.
		return ids.contains(talk.getObjectId());
	}

	public void add(Talk talk) {
		ids.add(talk.getObjectId());
	}

	public void remove(Talk talk) {
		ids.remove(talk.getObjectId());
	}

	public void save(Context context) {
		preferences(context).edit().putStringSet(name, new HashSet<String>(ids)).apply();
	}

	/**
	 * Replaces the set with the one last saved.
	 */
	public void load(Context context) {
		// Starts empty when nothing was saved; the copy is made because a set from
		// SharedPreferences must not be modified.
		ids = new HashSet<String>(preferences(context).getStringSet(name, new HashSet<String>()));
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("talks", Context.MODE_PRIVATE);
	}
}
