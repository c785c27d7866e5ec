/*
 * Queries all Talk rows from Parse in the background once the layout is set, sorts them with the
 * created-at comparator and hands them to a TalkListAdapter on the list view.
 */
package com.ixrizo.cfc.A;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.ixrizo.cfc.C.Talk;
import com.ixrizo.cfc.C.TalkCreatedAtComparator;
import com.ixrizo.cfc.C.TalkListAdapter;
import com.ixrizo.cfc.R;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.Collections;
import java.util.List;

/**
 * The launcher: lists every talk, newest first. A query error shows only a toast.
 */
public class MainActivity extends SherlockActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Parse runs this callback on the main thread, so the views can be touched here.
		ParseQuery.getQuery(Talk.class).findInBackground(new FindCallback<Talk>() {
			public void done(List<Talk> talks, ParseException e) {
				if (e != null) {
					Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
				} else {
					// Sorts the list in place before the adapter sees it.
					Collections.sort(talks, TalkCreatedAtComparator.get());
					((ListView) findViewById(R.id.list)).setAdapter(new TalkListAdapter(MainActivity.this, talks));
				}
			}
		});
	}
}
