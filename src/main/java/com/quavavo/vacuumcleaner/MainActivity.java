package com.quavavo.vacuumcleaner;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows DrawView over the whole screen, with the banner ad over it at the bottom centre. The
 * banner is loaded once here and shown when DrawView draws its first frame.
 */
public class MainActivity extends Activity implements MyAdListener {

    AdView adView;
    String adBanner = "YOUR_BANNER_AD_UNIT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        // DrawView goes in first so the banner, added after it, draws over it. Host also relies on
        // it being the first child.
        layout.addView(new DrawView(this));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adBanner);
        // The banner stays hidden until DrawView calls showBannerAd, and loads in the meantime.
        adView.setVisibility(View.INVISIBLE);
        layout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(layout);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * This runs on every frame, so it only sets the visibility, which changes nothing once the
     * banner is visible.
     */
    @Override
    public void showBannerAd() {
        adView.setVisibility(View.VISIBLE);
    }
}
