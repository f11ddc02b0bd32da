package com.quavavo.vacuumcleaner;

/**
 * Implemented by the Activity that hosts DrawView. DrawView calls showBannerAd on every frame of
 * the menu and of play.
 */
public interface MyAdListener {
    /**
     * This is called on every frame, so it must be cheap and safe to repeat.
     */
    void showBannerAd();
}
