/*
 * Keeps the single favorites set, stored under the key "favorites" in TalkSet's preferences.
 */
package com.ixrizo.cfc.C;

/**
 * The talks marked as favorites.
 */
public class FavoriteTalks extends TalkSet {
	private static final FavoriteTalks instance = new FavoriteTalks();

	public static FavoriteTalks get() {
		return instance;
	}

	private FavoriteTalks() {
		super("favorites");
	}
}
