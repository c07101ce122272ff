// Stand-in for the old AdMob SDK's AdView (an ad service, not rebuilt): a view the game can place, show, hide and
// move; it never shows an ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	private final AdSize mAdSize;
	private final String mAdUnitId;

	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
		this.mAdSize = pAdSize;
		this.mAdUnitId = pAdUnitId;
	}

	/** No ad is served here. */
	public void loadAd(final AdRequest pAdRequest) {
	}
}
