/*
 * Keeps the single liked set, stored under the key "liked" in TalkSet's preferences.
 */
package com.ixrizo.cfc.C;

/**
 * The talks liked on this device.
 */
public class LikedTalks extends TalkSet {
	private static final LikedTalks instance = new LikedTalks();

	public static LikedTalks get() {
		return instance;
	}

	private LikedTalks() {
		super("liked");
	}
}
