/*
 * DisplayImage tags the view with its URL and answers from the cache. A miss downloads and decodes
 * on a pool shared by all loaders, stores the result and posts it to the main thread, where the
 * tag check drops it if the view was given another URL.
 */
package com.ixrizo.cfc.A;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches images off the UI thread into a memory cache. A view that was handed another URL
 * meanwhile, as a recycled row is, keeps that one.
 */
public class ImageLoader {
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	/**
	 * Holds at most 50 bitmaps, counted by entry, not by size; each loader has its own cache.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(50);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		imageView.setTag(url);
		Bitmap cached = cache.get(url);
		// Runs even on a miss, so a reused view shows nothing instead of the last URL's picture.
		imageView.setImageBitmap(cached);
		if (cached != null) {
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					cache.put(url, bitmap);
					handler.post(new Runnable() {
						public void run() {
							if (url.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					Log.w("ImageLoader", "Could not load " + url, e);
				}
			}
		});
	}
}
