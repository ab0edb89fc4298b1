/*
 * Stand-in for Google Mobile Ads' banner view, an ad service that is not rebuilt here: a plain grey
 * view of the banner's size whose load answers its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdListener adListener = new AdListener() { };
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        MobileAds.answer(adUnitId, () -> adListener.onAdLoaded(), adListener::onAdFailedToLoad);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(
                resolveSize(adSize == null ? 0 : (int) (adSize.getWidth() * density), widthMeasureSpec),
                resolveSize(adSize == null ? 0 : (int) (adSize.getHeight() * density), heightMeasureSpec));
    }
}
