/*
 * Reads the talk id from the launch Intent's data URI with Talk.getTalkId and fetches that talk
 * with its speakers in the background. It then shows the photo through an ImageLoader and the like
 * count as text.
 */
package com.ixrizo.cfc.A;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrizo.cfc.C.Talk;
import com.ixrizo.cfc.R;
import com.parse.GetCallback;
import com.parse.ParseException;

/**
 * Shows a talk whose acilis isn't "1", found by the id in the launch Intent's data URI: its photo
 * and like count. A fetch error shows only a toast.
 */
public class OtherTalkActivity extends Activity {
	ImageLoader imageLoader = new ImageLoader(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_talk);
		Talk.getInBackground(Talk.getTalkId(getIntent().getData()), new GetCallback<Talk>() {
			public void done(Talk talk, ParseException e) {
				if (e != null) {
					Toast.makeText(OtherTalkActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
				} else {
					// The photo arrives later from the loader, while the count shows at once; a
					// stored 12 gives "12".
					imageLoader.DisplayImage(talk.getPhoto(), findViewById(R.id.photo));
					((TextView) findViewById(R.id.textlike)).setText(talk.getNumber().toString());
				}
			}
		});
	}
}
