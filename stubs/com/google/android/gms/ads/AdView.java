// Stand-in for the ads SDK's AdView, which no reachable registry serves. It is a plain View of
// its ad size that shows as a solid grey strip once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;
    private boolean loaded = false;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * The id is ignored here, unlike the SDK, whose loadAd needs one.
     */
    public void setAdUnitId(String adUnitId) {}

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (loaded) canvas.drawColor(Color.GRAY);
    }
}
