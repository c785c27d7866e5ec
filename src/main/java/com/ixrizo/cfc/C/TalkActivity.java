/*
 * Shows one talk's detail screen and starts loading an interstitial ad at the same time. When the
 * ad loads, it is shown about half a second later through a Handler. The Talk named by the
 * intent's data URI is fetched in the background. When that fetch succeeds, the screen gets the
 * like count and favorite and like icons taken from the FavoriteTalks and LikedTalks sets. It also
 * gets one photo row per speaker, which opens PhotoViewActivity on click. The action bar's home
 * item closes the screen, and ad load failures are only logged with a readable reason.
 */
package com.ixrizo.cfc.C;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.ixrizo.cfc.A.ImageLoader;
import com.ixrizo.cfc.A.PhotoViewActivity;
import com.ixrizo.cfc.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.parse.GetCallback;
import com.parse.ParseException;

public class TalkActivity extends SherlockActivity {
	private static final String LOG_TAG = "ChelseaHd";
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	/**
	 * Created in onCreate and shown only from the handler after onAdLoaded fires.
	 */
	private InterstitialAd interstitialAd;

	ProgressBar progressBar;
	/**
	 * Assigned only inside onAdLoaded; the delayed worker thread sends message 0 to it, and
	 * handling that message calls show().
	 */
	Handler handler;
	TextView liketext;
	/**
	 * Built at field initialisation with this activity as its context, and used for every speaker
	 * thumbnail.
	 */
	ImageLoader imageLoader = new ImageLoader(this);
	ImageView imageView;
	/**
	 * Set from the fetched talk once the background lookup succeeds.
	 */
	String talkName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talk);
		
		// Create an interstitial ad.
	    interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(AD_UNIT_ID);
	    interstitialAd.setAdListener(new AdListener() {
	    	  @Override
	    	  public void onAdLoaded() {
	    	    Log.d(LOG_TAG, "onAdLoaded");

	    	    // Show the ad shortly after it has loaded, on the UI thread.
	    	    new Thread(new Runnable(){  
	    	        @Override  
	    	        public void run() {  
	    	            try {  
	    	                Thread.sleep(500);  
	    	                handler.sendEmptyMessage(0);  
	    	            } catch (Throwable t) {  
	    	            }  
	    	        }  
	    	    }).start();  

	    	    // A Handler built without an explicit Looper binds to the looper of the thread
	    	    // running onAdLoaded.
	    	    handler = new Handler() {  
	    	        @SuppressLint("HandlerLeak") 
					public void handleMessage(Message msg) {  

	    	            interstitialAd.show();
	    	        }  
	    	    };  

	    	  }

	    	  @Override
	    	  public void onAdFailedToLoad(int errorCode) {
	    	    // Unknown codes map to an empty string, so the log then reads "onAdFailedToLoad
	    	    // ()".
	    	    Log.d(LOG_TAG, String.format("onAdFailedToLoad (%s)",
	    	        getErrorReason(errorCode)));
	    	  }
	    	});

	    // Begin loading your interstitial.
	    interstitialAd.loadAd(new AdRequest.Builder().build());
		
		getSupportActionBar().setHomeButtonEnabled(true);
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    
	    String talkId = Talk.getTalkId(getIntent().getData());
 	    // All talk views are filled only inside this callback, so the screen has no talk data
 	    // until the fetch returns.
 	    Talk.getInBackground(talkId, new GetCallback<Talk>() {
	        public void done(Talk talk, ParseException e) {
	          // A fetch error only shows a toast; a null talk with no error throws, which ends the
	          // activity.
	          if (e != null) {
	            Toast.makeText(TalkActivity.this,
	            		e.getMessage(), Toast.LENGTH_LONG).show();
	          } else if (talk == null) {
	            throw new RuntimeException("Somehow the talk was null.");
	          } else {	    
	        	  talkName = talk.getName();
			     liketext = (TextView)findViewById(R.id.textlike);
			     liketext.setText(talk.getNumber().toString());
				    
			     ImageButton favoriteButton =
			        (ImageButton)findViewById(R.id.favorite_button);
			     // Both buttons here are disabled and get no listener, so they only display state;
			     // toggling happens in the list rows.
			     favoriteButton.setEnabled(false);
			     // Membership is checked against the same FavoriteTalks singleton that the list
			     // adapter adds to and removes from.
			     if (FavoriteTalks.get().contains(talk)) {
			    	 favoriteButton.setImageResource(R.drawable.light_rating_important);
			     } else {
			    	 favoriteButton.setImageResource(R.drawable.light_rating_not_important2);
			     }
			     // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
			     if (talk.isAlwaysFavorite()) {
			          favoriteButton.setVisibility(View.INVISIBLE);
			        }

			    ImageButton likeButton =
			    	(ImageButton)findViewById(R.id.LikeButton);
			    	likeButton.setEnabled(false);
			     if (LikedTalks.get().contains(talk)) {
			    	 likeButton.setImageResource(R.drawable.like_on);
			     } else {
			    	 likeButton.setImageResource(R.drawable.like_off);
			     }
			     if (talk.isAlwaysFavorite()) {
			    	 likeButton.setVisibility(View.INVISIBLE);
			        }
			     
	             LinearLayout scrollView = (LinearLayout) findViewById(R.id.scroll_view);
	             // One row is inflated per speaker with no parent, then given fill-width,
	             // wrap-height params before being added; speaker is final so the click listener
	             // captures its own speaker.
	             for (final Speaker speaker : talk.getSpeakers()) {
		             View v = View.inflate(TalkActivity.this, R.layout.speaker_photo, null);
		             // The field is overwritten on each pass, so afterwards it refers to the last
		             // speaker's image view.
		             imageView=v.findViewById(R.id.pager);	
		             // The row shows the small URL as a thumbnail, while a click passes the full
		             // photo URL as the "url" extra.
		             imageLoader.DisplayImage(speaker.getSmallURL(), imageView);
		             v.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							 	Intent intent = new Intent(TalkActivity.this, PhotoViewActivity.class);
						          intent.putExtra("url", speaker.getPhotoURL().toString());
					              startActivityForResult(intent, 0);
					              overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
							
						}
					});
		             v.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		              scrollView.addView(v);
		            }

	          }
	        }
	      });

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case android.R.id.home:
	    	// After finishing, the item is still passed to super, and super's result is returned
	    	// for every item.
	    	this.finish();
            break;
	    }
	    return super.onOptionsItemSelected(item);
	}
	  /**
	   * Maps the four AdRequest error codes to short text; any other code yields an empty string.
	   */
	  private String getErrorReason(int errorCode) {
		    String errorReason = "";
		    switch(errorCode) {
		    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
		      errorReason = "Internal error";
		      break;
		    case AdRequest.ERROR_CODE_INVALID_REQUEST:
		      errorReason = "Invalid request";
		      break;
		    case AdRequest.ERROR_CODE_NETWORK_ERROR:
		      errorReason = "Network Error";
		      break;
		    case AdRequest.ERROR_CODE_NO_FILL:
		      errorReason = "No fill";
		      break;
		    }
		    return errorReason;
		  }
}
