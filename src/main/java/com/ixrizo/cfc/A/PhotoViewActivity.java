package com.ixrizo.cfc.A;

import android.app.Activity;
import android.os.Bundle;

import com.ixrizo.cfc.R;

/**
 * Shows the full photo at the "url" extra, in layout h's lone ImageView.
 */
public class PhotoViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.h);
		new ImageLoader(this).DisplayImage(getIntent().getStringExtra("url"),
				findViewById(R.id.pager));
	}
}
