// Stand-in for the Mobile Ads SDK, which is not served here. A load fails with a network error
// while the device is offline, else it gives an empty ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls the listener within this call; the real SDK loads asynchronously and calls back later.
	 */
	public void loadAd(AdRequest request) {
		ConnectivityManager connectivity =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity.getActiveNetworkInfo() == null) {
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		} else {
			listener.onAdLoaded();
		}
	}

	public void show() {
		Log.d("InterstitialAd", "show: empty ad");
	}
}
