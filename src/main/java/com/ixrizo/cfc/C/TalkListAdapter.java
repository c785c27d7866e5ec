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

/**
 * Binds each Talk row with its like count, photo, marker, favorite and like buttons; tapping the
 * row opens a detail screen.
 */
public class TalkListAdapter extends ArrayAdapter<Talk> {
	private Context mContext;
	private List<Talk> mTasks;
	/**
	 * Holds only the row most recently bound; the listeners capture their own finals instead.
	 */
	public View v;
	ImageLoader imageLoader;
	Handler handler2;
	public TalkListAdapter(Context context, List<Talk> objects) {
		super(context, R.layout.x, objects);

		mContext = context;
		mTasks = objects;
		imageLoader=new ImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		v = convertView;
		// Recycled rows are reused, so every view state and listener is set again below to drop
		// the previous talk's values.
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.x, null);
		}
		final Talk task = mTasks.get(position);
		ImageView photo = (ImageView) v.findViewById(R.id.list_image2);
		TextView Textlike=(TextView) v.findViewById(R.id.textLike);
		final ImageView yeni=(ImageView) v.findViewById(R.id.imageNew);
		Textlike.setText(task.getNumber().toString());
	    imageLoader.DisplayImage(task.getPhoto(), photo);
	    // The marker shows only when getNew's string is exactly "1". Both branches set visibility
	    // because rows are recycled.
	    if (task.getNew().toString().equals("1")){
	    	yeni.setVisibility(View.VISIBLE);
	    }else{
	    	yeni.setVisibility(View.GONE);
	    }
	    

		 v.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A getAcilis string of "1" opens TalkActivity; anything else opens
					// OtherTalkActivity. Both get the talk URI and request code 500. mContext must
					// be an Activity for these casts.
					if (task.getAcilis().toString().equals("1")){
						Intent intent = new Intent(mContext, TalkActivity.class);
					    intent.setData(task.getUri());
					    ((Activity) mContext).startActivityForResult(intent, 500);
						((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					} else{
						 Intent intent = new Intent(mContext, OtherTalkActivity.class);
						 intent.setData(task.getUri());
						 ((Activity) mContext).startActivityForResult(intent, 500);
						 ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					};
				}
			});
		
		 final ImageButton favoriteButton = (ImageButton)v.findViewById(R.id.like_button);
		  favoriteButton.setVisibility(View.VISIBLE);
		  if (FavoriteTalks.get().contains(task)) {
			  favoriteButton.setImageResource(R.drawable.light_rating_important);
		  } else {
			  favoriteButton.setImageResource(R.drawable.light_rating_not_important2);
		  }

	     
	  favoriteButton.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {
	        // Each click toggles membership and persists the favorite set immediately.
	        FavoriteTalks favorites = FavoriteTalks.get();
	        if (favorites.contains(task)) {
	          favorites.remove(task);
	          favoriteButton.setImageResource(R.drawable.light_rating_not_important2);

	        } else {
	          favorites.add(task);
	          favoriteButton.setImageResource(R.drawable.light_rating_important); 
	          
	        }
	        favorites.save(getContext());
	       
	      }
	    });
	  // The count is captured at bind time. If it was bound at 7, liking sets 8, and liking again
	  // after an unlike still sets 8.
	  final int Begen=task.getNumber().intValue();

	  final ImageButton begen = (ImageButton)v.findViewById(R.id.buttonbegen);
	    
	    if (LikedTalks.get().contains(task)) {
	    	begen.setImageResource(R.drawable.like_on);
	    } else {
	    	begen.setImageResource(R.drawable.like_off);
	    }

	    
	    begen.setOnClickListener(new View.OnClickListener() {
	    	
	      public void onClick(View v) {
	    	  
	        LikedTalks favorites = LikedTalks.get();
	        // Unliking only removes the talk from the local set; the stored count is not lowered.
	        if (favorites.contains(task)) {
	          favorites.remove(task);
	          begen.setImageResource(R.drawable.like_off);

	        } else {
	          favorites.add(task);
	          begen.setImageResource(R.drawable.like_on); 
	          task.setNumber(Begen+1);
	          // On success the talk is added to the set again and another save is queued. On
	          // failure there is only a toast, and the local like stays.
	          task.saveInBackground(new SaveCallback()  {
	          		public void done(ParseException e) {
	          	          if (e == null) {
	          	            LikedTalks.get().add(task);
	          	            task.saveEventually();

	          		        Toast.makeText(mContext.getApplicationContext(), "Like it", Toast.LENGTH_SHORT).show();
	          	          } else {
	          		        Toast.makeText(mContext.getApplicationContext(), "Error , could not connect." , Toast.LENGTH_SHORT).show();
	          	          }
	          	        }
	          	      });

	          
	        }
	        // The liked set is saved before the background save reports back.
	        favorites.save(getContext());
	       
	      }
	    });
		return v;
	}

	
				 
}
