/*
 * Hands the "url" extra and the pager view to a fresh ImageLoader.
 */
package com.ixrizo.cfc.A;

import android.app.Activity;
import android.os.Bundle;

import com.ixrizo.cfc.R;

/**
 * Shows the full photo at the "url" extra, in the speaker_photo layout.
 */
public class PhotoViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speaker_photo);
		// A new loader starts with an empty cache, so the photo is always downloaded.
		new ImageLoader(this).DisplayImage(getIntent().getStringExtra("url"),
				findViewById(R.id.pager));
	}
}
