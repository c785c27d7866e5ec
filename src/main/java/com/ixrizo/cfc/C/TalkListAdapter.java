/*
 * Binds each Talk in the list to a talk_row view showing its like count, photo, a "new" badge, and
 * favorite and like buttons. A row click opens TalkActivity or OtherTalkActivity, chosen by the
 * talk's acilis flag, with the talk URI as data. The buttons toggle membership in the
 * FavoriteTalks and LikedTalks singletons and persist each set with save(getContext()). Adding a
 * like also raises the talk's number by one and saves it in the background, with a toast reporting
 * the result. Rows are recycled, so each visible state is set on both branches of every check.
 */
package com.ixrizo.cfc.C;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrizo.cfc.A.ImageLoader;
import com.ixrizo.cfc.A.OtherTalkActivity;
import com.ixrizo.cfc.R;
import com.parse.ParseException;
import com.parse.SaveCallback;

import java.util.List;

public class TalkListAdapter extends ArrayAdapter<Talk> {
	private Context mContext;
	/**
	 * The same list handed to the ArrayAdapter superclass; getView reads positions from it
	 * directly.
	 */
	private List<Talk> mTalks;
	/**
	 * Holds the row most recently returned by getView and is overwritten on every call.
	 */
	public View v;
	ImageLoader imageLoader;
	Handler handler;
	public TalkListAdapter(Context context, List<Talk> objects) {
		super(context, R.layout.talk_row, objects);

		mContext = context;
		mTalks = objects;
		imageLoader=new ImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Reuses the recycled row when given; otherwise it inflates a new one with no parent.
		v = convertView;
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.talk_row, null);
		}
		final Talk talk = mTalks.get(position);
		ImageView photo = v.findViewById(R.id.list_image2);
		TextView textLike=v.findViewById(R.id.textLike);
		final ImageView yeni=v.findViewById(R.id.imageNew);
		textLike.setText(talk.getNumber().toString());
	    imageLoader.DisplayImage(talk.getPhoto(), photo);
	    // The flag is compared as the string "1"; setting GONE otherwise keeps a recycled row from
	    // showing a stale badge.
	    if (talk.getNew().toString().equals("1")){
	    	yeni.setVisibility(View.VISIBLE);
	    }else{
	    	yeni.setVisibility(View.GONE);
	    }
	    

		 v.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// mContext must be an Activity for these casts to work; both targets use
					// request code 500 and the same slide animation.
					if (talk.getAcilis().toString().equals("1")){
						Intent intent = new Intent(mContext, TalkActivity.class);
					    intent.setData(talk.getUri());
					    ((Activity) mContext).startActivityForResult(intent, 500);
						((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					} else{
						 Intent intent = new Intent(mContext, OtherTalkActivity.class);
						 intent.setData(talk.getUri());
						 ((Activity) mContext).startActivityForResult(intent, 500);
						 ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					};
				}
			});
		
		 final ImageButton favoriteButton = v.findViewById(R.id.like_button);
		  favoriteButton.setVisibility(View.VISIBLE);
		  if (FavoriteTalks.get().contains(talk)) {
			  favoriteButton.setImageResource(R.drawable.light_rating_important);
		  } else {
			  favoriteButton.setImageResource(R.drawable.light_rating_not_important2);
		  }

	     
	  favoriteButton.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {
	        // The set is toggled, the icon follows, and the set is saved after either branch.
	        FavoriteTalks favorites = FavoriteTalks.get();
	        if (favorites.contains(talk)) {
	          favorites.remove(talk);
	          favoriteButton.setImageResource(R.drawable.light_rating_not_important2);

	        } else {
	          favorites.add(talk);
	          favoriteButton.setImageResource(R.drawable.light_rating_important); 
	          
	        }
	        favorites.save(getContext());
	       
	      }
	    });
	  // Captured when the row is bound, so a like saves this snapshot plus one; for example, 7 at
	  // bind time becomes 8.
	  final int likeCount=talk.getNumber().intValue();

	  final ImageButton likeButton = v.findViewById(R.id.buttonbegen);
	    
	    // The icon is set on both branches so a recycled row reflects this talk, not the previous
	    // one.
	    if (LikedTalks.get().contains(talk)) {
	    	likeButton.setImageResource(R.drawable.like_on);
	    } else {
	    	likeButton.setImageResource(R.drawable.like_off);
	    }

	    
	    likeButton.setOnClickListener(new View.OnClickListener() {
	    	
	      public void onClick(View v) {
	    	  
	        LikedTalks likes = LikedTalks.get();
	        // Removing a like changes only the local set and the icon.
	        if (likes.contains(talk)) {
	          likes.remove(talk);
	          likeButton.setImageResource(R.drawable.like_off);

	        } else {
	          likes.add(talk);
	          likeButton.setImageResource(R.drawable.like_on); 
	          talk.setNumber(likeCount+1);
	          // On success, the talk is added to LikedTalks again, queued with saveEventually, and
	          // a toast confirms; on failure only an error toast appears.
	          talk.saveInBackground(new SaveCallback()  {
	          		public void done(ParseException e) {
	          	          if (e == null) {
	          	            LikedTalks.get().add(talk);
	          	            talk.saveEventually();

	          		        Toast.makeText(mContext.getApplicationContext(), "Like it", Toast.LENGTH_SHORT).show();
	          	          } else {
	          		        Toast.makeText(mContext.getApplicationContext(), "Error , could not connect." , Toast.LENGTH_SHORT).show();
	          	          }
	          	        }
	          	      });

	          
	        }
	        // The set is saved right after the click, before the background save of the talk
	        // completes.
	        likes.save(getContext());
	       
	      }
	    });
		return v;
	}

	
				 
}
