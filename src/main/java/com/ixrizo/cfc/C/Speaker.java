/*
 * Reads a Speaker object's two image URL fields from Parse; each is null when unset.
 */
package com.ixrizo.cfc.C;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/**
 * A talk's speaker, with a small image URL and a full photo URL.
 */
@ParseClassName("Speaker")
public class Speaker extends ParseObject {
	public String getSmallURL() {
		return getString("smallURL");
	}

	public String getPhotoURL() {
		return getString("photoURL");
	}
}
