/*
 * Runs a tap-and-hold sound toy drawn by hand on one Canvas. There is a menu screen (action 0)
 * with a start button and sound, vibration, rating and social buttons, and a play screen (action
 * 1) that shows one of 22 image pairs and loops that screen's sound while a finger is held on the
 * image. onDraw paints the current screen and decodes bitmaps lazily behind the flags fl0, fl1 and
 * fl2. It then posts a 1 ms Handler callback that redraws and advances the tick counters that
 * drive frame animation and tap debouncing. onTouchEvent hit-tests the first pointer against the
 * same geometry and changes action, screen and pila. Two groups of five interstitial slots are
 * loaded up front and reloaded after every use or failure; when an ad is shown, the screen change
 * waits for the ad's dismissal callback.
 */
package com.quavavo.vacuumcleaner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

/**
 * One View serves as both the menu and the play screen. The hosting Activity must implement
 * MyAdListener, because the constructor casts it, and getContext() must be that Activity, because
 * ads are shown with getContext() cast to Activity.
 */
class DrawView extends View {

    /**
     * touchX and touchY hold the first pointer's position, read at ACTION_DOWN. Every hit test in
     * onTouchEvent uses only these two values.
     */
    float touchX, touchX1, touchY, touchY1;
    /**
     * Both are refreshed at the start of every onDraw, so the touch hit boxes always use the size
     * of the last frame drawn.
     */
    float canvX, canvY;  // canvasWidth, Height
    /**
     * bitmap_pila is the frame drawn on the play screen; each frame it is replaced by a copy
     * scaled to the full canvas. bitmap_fon is the menu background, and bitmap_fon1 to bitmap_fon3
     * are the three play backgrounds, one of which is picked at random.
     */
    Bitmap bitmap_fon, bitmap_pila, bitmap_left, bitmap_right, bitmap_exit, bitmap_fon1, bitmap_fon2, bitmap_fon3;
    Bitmap bitmap_sound_on, bitmap_sound_off;
    Bitmap bitmap_vibrate_on, bitmap_vibrate_off, bitmap_like, bitmap_policy;
    Bitmap bitmap_fb, bitmap_start;
    /**
     * Screen n owns bitmap_sawn_1 and bitmap_sawn_2. The _1 image is drawn while idle and in ticks
     * 5 to 9 of the running cycle; the _2 image is drawn in ticks 0 to 4. Both are decoded on the
     * first frame of a visit and recycled by buttonsRecycle after the next screen's pair is
     * decoded.
     */
    Bitmap bitmap_saw1_1, bitmap_saw1_2, bitmap_saw2_1, bitmap_saw2_2, bitmap_saw3_1, bitmap_saw3_2;
    Bitmap bitmap_saw4_1, bitmap_saw4_2, bitmap_saw5_1, bitmap_saw5_2, bitmap_saw6_1, bitmap_saw6_2;
    Bitmap bitmap_saw7_1, bitmap_saw7_2, bitmap_saw8_1, bitmap_saw8_2, bitmap_saw9_1, bitmap_saw9_2;
    Bitmap bitmap_saw10_1, bitmap_saw10_2, bitmap_saw11_1, bitmap_saw11_2, bitmap_saw12_1, bitmap_saw12_2;
    Bitmap bitmap_saw13_1, bitmap_saw13_2, bitmap_saw14_1, bitmap_saw14_2, bitmap_saw15_1, bitmap_saw15_2;
    Bitmap bitmap_saw16_1, bitmap_saw16_2, bitmap_saw17_1, bitmap_saw17_2, bitmap_saw18_1, bitmap_saw18_2;
    Bitmap bitmap_saw19_1, bitmap_saw19_2, bitmap_saw20_1, bitmap_saw20_2, bitmap_saw21_1, bitmap_saw21_2;
    Bitmap bitmap_saw22_1, bitmap_saw22_2;
    /**
     * The hosting activity, asked on every frame to show its banner ad.
     */
    private final MyAdListener myAdListener;
    String adInterstitial2;
    public static InterstitialAd mInterstitialAd;
    public static InterstitialAd mInterstitialAd2;
    /**
     * Ad unit ids for group two, the ads shown between arrow taps; each id feeds one
     * requestNewInterstitial2_n.
     */
    String adInterstitial2_1 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2_1";
    String adInterstitial2_2 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2_2";
    String adInterstitial2_3 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2_3";
    String adInterstitial2_4 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2_4";
    String adInterstitial2_5 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2_5";

    /**
     * Group-two slots, one per unit id. Each holds a loaded ad or null. They are static, so every
     * DrawView in the process shares them and each slot's callbacks write to the instance that
     * loaded it. A slot is set to null when its ad is dismissed, fails to show or fails to load,
     * just before a new load starts.
     */
    public static InterstitialAd mInterstitialAd2_1;
    public static InterstitialAd mInterstitialAd2_2;
    public static InterstitialAd mInterstitialAd2_3;
    public static InterstitialAd mInterstitialAd2_4;
    public static InterstitialAd mInterstitialAd2_5;
    Paint p;
    StringBuilder sb;
    final String appPackageName = "com.quavavo.vacuumcleaner";
    /**
     * fl0 is true once the menu bitmaps are decoded and scaled, and fl1 once the play-screen
     * arrows, exit button and backgrounds are. fl2 is true once the current screen's pair has been
     * checked for this visit. Clearing fl2 makes the next frame check the pair again and restart
     * elapsedTime.
     */
    boolean fl0 = false, fl1 = false, fl2 = false;
    /**
     * Sound and vibration settings, read from and written to default SharedPreferences under MUSIC
     * and VIBRATE.
     */
    private boolean music, vibrate;
    /**
     * action is 0 for the menu and 1 for the play screen. screen runs from 1 to 22 and wraps at
     * both ends, and screen - 1 indexes isSaw and sound1. lastscreen is the screen before the last
     * arrow tap and tells onDraw whose bitmaps to recycle. i serves as the loop counter in onDraw.
     */
    int i = 1, action = 0, screen = 1, lastscreen = 1;
    /**
     * Stream id of the looping sound started when the image is pressed; ACTION_UP and
     * ACTION_POINTER_UP stop it by this id.
     */
    public int soundStop;
    /**
     * Picks the play background, 1 to 3. It is drawn again only when randomFon is cleared.
     */
    int fon_scr;
    /**
     * isNewScreen is set only on the frame that decodes a screen's pair, and it allows
     * buttonsRecycle to free the previous screen's pair.
     */
    boolean isNewScreen = false, first = false;
    /**
     * pila is true from a press on the image until a pointer goes up. While it is true the frames
     * alternate, the device vibrates and the sound loops.
     */
    boolean pila = false;
    /**
     * The direction of the last arrow tap. It is stored before an ad may be shown, so a group-two
     * dismissal callback knows which way to move the screen.
     */
    boolean right = false;
    boolean isPlay = false, isPlayed = false;
    /**
     * One entry per screen, indexed by screen - 1. An entry is true while that screen's two
     * bitmaps are decoded and not recycled, which stops a screen from being decoded twice.
     */
    boolean [] isSaw = {false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false};
    int MAX_TOUCHPOINTS = 1;
    /**
     * buttonR is the side length, in pixels, of the square icon buttons, computed in onDraw from
     * the canvas size. x and y are not set in the shown code.
     */
    float x, y, buttonR;
    /**
     * elapsedTime, allPlayedTime and musicHandler are tick counters: each Handler callback posted
     * by onDraw adds speedHandler (1) to all three. speedHandler is also the callback delay in
     * milliseconds.
     */
    private int speedHandler = 1, musicHandler = 0, elapsedTime = 0, allPlayedTime = 0;
    /**
     * The ad pacing state. adsCount counts arrow taps since the last group-two ad, and a tap tries
     * to show an ad once adsCount reaches adsA. adsA starts at 5. After each group-two dismissal
     * isAds is cleared, and the next frame picks a new adsA of 2, 3 or 4.
     */
    private boolean isAds = true;
    private int ads = 0;
    private int adsA = 5;
    private int adsCount = 0;
    /**
     * When false, the next play frame picks a new background. Start, exit and both arrows clear
     * it.
     */
    boolean randomFon = false;
    /**
     * Ensures the stored launch count is increased once per DrawView, on its first onDraw.
     */
    boolean firstEntry = true;
    /**
     * The number of DrawView instances that have drawn, stored under OPENVAL. From 4 up the rating
     * button is shown.
     */
    private int openVal;
    boolean isLikeVisible = false;
    boolean kosanie = false;
    /**
     * The SoundPool is built with one stream, so at most one sound plays at a time. It holds the
     * 22 screen sounds and the click.
     */
    SoundPool sp;
    public int sound_click;
    /**
     * Sound ids returned by SoundPool.load, one per screen, indexed by screen - 1.
     */
    int[] sound1 = {0, 0 , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0 , 0};
    private Vibrator v;
    SharedPreferences preferences;
    /**
     * Ad unit ids for group one, the ads shown when entering or leaving the play screen.
     */
    String adInterstitial1_1 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1_1";
    String adInterstitial1_2 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1_2";
    String adInterstitial1_3 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1_3";
    String adInterstitial1_4 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1_4";
    String adInterstitial1_5 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1_5";
    /**
     * Group-one slots. They are static and shared like the group-two slots. The start and exit
     * taps try them in order 1_1 to 1_5 and show the first that is not null.
     */
    public static InterstitialAd mInterstitialAd1_1;
    public static InterstitialAd mInterstitialAd1_2;
    public static InterstitialAd mInterstitialAd1_3;
    public static InterstitialAd mInterstitialAd1_4;
    public static InterstitialAd mInterstitialAd1_5;

    /**
     * Reads the saved settings, gets the vibrator, loads all 23 sounds into the pool, then starts
     * the ten ad loads. The loads are asynchronous, so the slots stay null until their callbacks
     * run.
     */
    public DrawView(Activity activity) {
        super(activity);
        // The defaults apply on a fresh install: sound on, vibration on, launch count 0.
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        music = preferences.getBoolean("MUSIC", true);
        vibrate = preferences.getBoolean("VIBRATE", true);
        openVal = preferences.getInt("OPENVAL", 0);
        // A ClassCastException is thrown here if the activity does not implement MyAdListener.
        myAdListener = (MyAdListener)activity;  // activity = context Activity

        v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        p = new Paint();

        // One stream, the music stream, and quality 0.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // The sound for screen n is loaded into index n - 1; the press handler plays sound1[screen
        // - 1].
        sound1[0] = sp.load(getContext(), R.raw.sound_01, 1);
        sound1[1] = sp.load(getContext(), R.raw.sound_02, 1);
        sound1[2] = sp.load(getContext(), R.raw.sound_03, 1);
        sound1[3] = sp.load(getContext(), R.raw.sound_04, 1);
        sound1[4] = sp.load(getContext(), R.raw.sound_05, 1);
        sound1[5] = sp.load(getContext(), R.raw.sound_06, 1);
        sound1[6] = sp.load(getContext(), R.raw.sound_07, 1);
        sound1[7] = sp.load(getContext(), R.raw.sound_08, 1);
        sound1[8] = sp.load(getContext(), R.raw.sound_09, 1);
        sound1[9] = sp.load(getContext(), R.raw.sound_10, 1);
        sound1[10] = sp.load(getContext(), R.raw.sound_11, 1);
        sound1[11] = sp.load(getContext(), R.raw.sound_12, 1);
        sound1[12] = sp.load(getContext(), R.raw.sound_13, 1);
        sound1[13] = sp.load(getContext(), R.raw.sound_14, 1);
        sound1[14] = sp.load(getContext(), R.raw.sound_15, 1);
        sound1[15] = sp.load(getContext(), R.raw.sound_16, 1);
        sound1[16] = sp.load(getContext(), R.raw.sound_17, 1);
        sound1[17] = sp.load(getContext(), R.raw.sound_18, 1);
        sound1[18] = sp.load(getContext(), R.raw.sound_19, 1);
        sound1[19] = sp.load(getContext(), R.raw.sound_20, 1);
        sound1[20] = sp.load(getContext(), R.raw.sound_21, 1);
        sound1[21] = sp.load(getContext(), R.raw.sound_22, 1);
        // The click sound is played on navigation and settings taps when sound is on.
        sound_click = sp.load(getContext(), R.raw.click, 1);
        // Each request method reloads its own slot after use or failure, so these ten calls start
        // cycles that keep every slot filled.
        requestNewInterstitial1_1();
        requestNewInterstitial1_2();
        requestNewInterstitial1_3();
        requestNewInterstitial1_4();
        requestNewInterstitial1_5();
        requestNewInterstitial2_1();
        requestNewInterstitial2_2();
        requestNewInterstitial2_3();
        requestNewInterstitial2_4();
        requestNewInterstitial2_5();
    }

    /**
     * Loads slot 1_1 and attaches the callbacks that finish a start or exit tap. When the ad
     * closes, the screen switch the tap left undone happens, and the slot is refilled.
     */
    public void requestNewInterstitial1_1() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(),adInterstitial1_1, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The slot becomes non-null only here, and that is when the start and exit
                        // taps can pick it.
                        mInterstitialAd1_1 = interstitialAd;
                        mInterstitialAd1_1.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // A single toggle serves both taps that show group-one ads. From
                                // the menu it enters the play screen and zeroes allPlayedTime;
                                // from the play screen it returns to the menu.
                                if (action == 0) { action = 1; allPlayedTime = 0;} else action = 0;
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                // Clearing fl2 and pila makes the next play frame check its
                                // bitmaps again and start from the idle frame.
                                fl2 = false;
                                pila = false;
                                // The slot is emptied before the new load, so no tap can show the
                                // same ad object twice.
                                mInterstitialAd1_1 = null;
                                requestNewInterstitial1_1();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show ends as a dismissal does: the switch that
                                // the tap postponed happens now, and the slot is emptied
                                // and loaded again.
                                onAdDismissedFullScreenContent();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {}
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // After a failed load the slot stays null, so taps skip to the next slot
                        // or switch screens directly, and a new load starts at once.
                        mInterstitialAd1_1 = null;
                        requestNewInterstitial1_1();
                    }
                });
    }

    /**
     * Same as requestNewInterstitial1_1, for slot 1_2, which is tried when slot 1_1 is empty.
     */
    public void requestNewInterstitial1_2() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(),adInterstitial1_2, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd1_2 = interstitialAd;
                        mInterstitialAd1_2.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (action == 0) { action = 1; allPlayedTime = 0;} else action = 0;
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                fl2 = false;
                                pila = false;
                                mInterstitialAd1_2 = null;
                                requestNewInterstitial1_2();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                onAdDismissedFullScreenContent();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {}
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd1_2 = null;
                        requestNewInterstitial1_2();
                    }
                });
    }

    /**
     * Same as requestNewInterstitial1_1, for slot 1_3, which is tried when slots 1_1 and 1_2 are
     * empty.
     */
    public void requestNewInterstitial1_3() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(),adInterstitial1_3, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd1_3 = interstitialAd;
                        mInterstitialAd1_3.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (action == 0) { action = 1; allPlayedTime = 0;} else action = 0;
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                fl2 = false;
                                pila = false;
                                mInterstitialAd1_3 = null;
                                requestNewInterstitial1_3();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {}
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd1_3 = null;
                        requestNewInterstitial1_3();
                    }
                });
    }

    /**
     * Same as requestNewInterstitial1_1, for slot 1_4.
     */
    public void requestNewInterstitial1_4() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(),adInterstitial1_4, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd1_4 = interstitialAd;
                        mInterstitialAd1_4.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (action == 0) { action = 1; allPlayedTime = 0;} else action = 0;
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                fl2 = false;
                                pila = false;
                                mInterstitialAd1_4 = null;
                                requestNewInterstitial1_4();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                onAdDismissedFullScreenContent();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {}
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd1_4 = null;
                        requestNewInterstitial1_4();
                    }
                });
    }

    /**
     * Same as requestNewInterstitial1_1, for slot 1_5, the last one tried before a tap switches
     * screens without an ad.
     */
    public void requestNewInterstitial1_5() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(),adInterstitial1_5, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd1_5 = interstitialAd;
                        mInterstitialAd1_5.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (action == 0) { action = 1; allPlayedTime = 0;} else action = 0;
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                fl2 = false;
                                pila = false;
                                mInterstitialAd1_5 = null;
                                requestNewInterstitial1_5();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                onAdDismissedFullScreenContent();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {}
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd1_5 = null;
                        requestNewInterstitial1_5();
                    }
                });
    }

    /**
     * Loads slot 2_1, whose callbacks finish an arrow tap that reached the ad threshold. On
     * dismissal, or a failed show, the callback performs the delayed screen step and resets the ad
     * pacing.
     */
    public void requestNewInterstitial2_1() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(),adInterstitial2_1, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd2_1 = interstitialAd;
                        mInterstitialAd2_1.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Unlike the group-one callbacks, this one empties the slot before
                                // it changes any other state.
                                mInterstitialAd2_1 = null;
                                // Moves one screen in the direction stored by the tap, wrapping:
                                // left from 1 goes to 22, right from 22 goes to 1.
                                if (!right) {
                                    if (screen == 1) screen = 22; else screen = screen - 1;
                                } else {
                                    if (screen == 22) screen = 1; else screen = screen + 1;
                                }
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                fl2 = false;
                                pila = false;
                                // Clearing isAds makes the next play frame pick a new threshold of
                                // 2 to 4, and zeroing adsCount starts the count toward it again.
                                isAds = false;
                                adsCount = 0;
                                requestNewInterstitial2_1();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                onAdDismissedFullScreenContent();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {}
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // After a failed load the slot is emptied so arrow taps skip it, and a new
                        // load starts right away.
                        mInterstitialAd2_1 = null;
                        requestNewInterstitial2_1();
                    }
                });
    }

    /**
     * Same as requestNewInterstitial2_1, for slot 2_2, which is tried when slot 2_1 is empty.
     */
    public void requestNewInterstitial2_2() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(),adInterstitial2_2, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd2_2 = interstitialAd;
                        mInterstitialAd2_2.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd2_2 = null;
                                if (!right) {
                                    if (screen == 1) screen = 22; else screen = screen - 1;
                                } else {
                                    if (screen == 22) screen = 1; else screen = screen + 1;
                                }
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                fl2 = false;
                                pila = false;
                                isAds = false;
                                adsCount = 0;
                                requestNewInterstitial2_2();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                onAdDismissedFullScreenContent();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {}
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd2_2 = null;
                        requestNewInterstitial2_2();
                    }
                });
    }

    /**
     * Same as requestNewInterstitial2_1, for slot 2_3.
     */
    public void requestNewInterstitial2_3() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(),adInterstitial2_3, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd2_3 = interstitialAd;
                        mInterstitialAd2_3.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd2_3 = null;
                                if (!right) {
                                    if (screen == 1) screen = 22; else screen = screen - 1;
                                } else {
                                    if (screen == 22) screen = 1; else screen = screen + 1;
                                }
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                fl2 = false;
                                pila = false;
                                isAds = false;
                                adsCount = 0;
                                requestNewInterstitial2_3();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                onAdDismissedFullScreenContent();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {}
                        });

                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd2_3 = null;
                        requestNewInterstitial2_3();
                    }
                });
    }

    /**
     * Same as requestNewInterstitial2_1, for slot 2_4.
     */
    public void requestNewInterstitial2_4() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(),adInterstitial2_4, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd2_4 = interstitialAd;
                        mInterstitialAd2_4.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd2_4 = null;
                                if (!right) {
                                    if (screen == 1) screen = 22; else screen = screen - 1;
                                } else {
                                    if (screen == 22) screen = 1; else screen = screen + 1;
                                }
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                fl2 = false;
                                pila = false;
                                isAds = false;
                                adsCount = 0;
                                requestNewInterstitial2_4();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                onAdDismissedFullScreenContent();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {}
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd2_4 = null;
                        requestNewInterstitial2_4();
                    }
                });
    }

    /**
     * Same as requestNewInterstitial2_1, for slot 2_5, the last one tried before an arrow tap
     * steps the screen without an ad.
     */
    public void requestNewInterstitial2_5() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(),adInterstitial2_5, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd2_5 = interstitialAd;
                        mInterstitialAd2_5.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd2_5 = null;
                                if (!right) {
                                    if (screen == 1) screen = 22; else screen = screen - 1;
                                } else {
                                    if (screen == 22) screen = 1; else screen = screen + 1;
                                }
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                fl2 = false;
                                pila = false;
                                isAds = false;
                                adsCount = 0;
                                requestNewInterstitial2_5();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                onAdDismissedFullScreenContent();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {}
                        });

                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd2_5 = null;
                        requestNewInterstitial2_5();
                    }
                });
    }

    /**
     * Draws the menu or the play screen from the current state. Bitmaps are loaded on demand, the
     * play frame is chosen from pila and elapsedTime, and the previous screen's pair is freed.
     * Each call ends by scheduling the next redraw and tick.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Random r = new Random();
        Paint paint = new Paint();
        sb = new StringBuilder();

        canvX = canvas.getWidth();
        canvY = canvas.getHeight();
        // buttonR is one fifth of the height above the start button. The start button is 3/4 of
        // the width wide and a third of that tall, centered vertically. Example on a 1080 x 1920
        // canvas: the button is 810 wide, its top is 960 - 135 = 825, so buttonR = 165 and the
        // margin buttonR / 5 = 33.
        buttonR = (canvY / 2 - (canvX - (canvX / 8) - (canvX / 8)) / 6) / 5;
        // The count is saved with apply() before the check below, so the fourth DrawView already
        // sees OPENVAL = 4 and shows the rating button.
        if (firstEntry) {
            openVal = openVal + 1;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
            editor.putInt("OPENVAL", openVal);
            editor.apply();
            firstEntry = false;
        }
        if (openVal >= 4) {
            isLikeVisible = true;
        }

        // The banner is requested on every frame of both screens.
        if (action == 0) myAdListener.showBannerAd();
        if (action == 1) myAdListener.showBannerAd();

        if (action == 0) {
            // Decoding and scaling happen only while fl0 is false. fl0 is false on the first menu
            // frame and again after actionStartRecycle has freed these bitmaps.
            if (!fl0) {
                bitmap_fon = BitmapFactory.decodeResource(getResources(), R.drawable.fon1);
                bitmap_sound_on = BitmapFactory.decodeResource(getResources(), R.drawable.sound_on);
                bitmap_sound_off = BitmapFactory.decodeResource(getResources(), R.drawable.sound_off);
                bitmap_vibrate_on = BitmapFactory.decodeResource(getResources(), R.drawable.vibrate_on);
                bitmap_vibrate_off = BitmapFactory.decodeResource(getResources(), R.drawable.vibrate_off);
                bitmap_start = BitmapFactory.decodeResource(getResources(), R.drawable.button_start);
                bitmap_fb = BitmapFactory.decodeResource(getResources(), R.drawable.fb);
                bitmap_like = BitmapFactory.decodeResource(getResources(), R.drawable.like);
                bitmap_policy = BitmapFactory.decodeResource(getResources(), R.drawable.policy);

                // All the small icons are squares of side buttonR, cast to int. On the 1080 x 1920
                // example that is 165 x 165.
                bitmap_sound_on = Bitmap.createScaledBitmap(bitmap_sound_on, (int) buttonR, (int) buttonR, true);
                bitmap_sound_off = Bitmap.createScaledBitmap(bitmap_sound_off, (int) buttonR, (int) buttonR, true);
                bitmap_vibrate_on = Bitmap.createScaledBitmap(bitmap_vibrate_on, (int) buttonR, (int) buttonR, true);
                bitmap_vibrate_off = Bitmap.createScaledBitmap(bitmap_vibrate_off, (int) buttonR, (int) buttonR, true);
                // The start image becomes 810 x 270 on the 1080 x 1920 example: width canvX - 2 *
                // canvX / 8, height a third of that.
                bitmap_start = Bitmap.createScaledBitmap(bitmap_start, (int) (canvX - (canvX / 8) - (canvX / 8)), (int) (canvX - (canvX / 8) - (canvX / 8)) / 3, true);
                bitmap_fb = Bitmap.createScaledBitmap(bitmap_fb, (int) buttonR, (int) buttonR, true);
                bitmap_like = Bitmap.createScaledBitmap(bitmap_like, (int) buttonR, (int) buttonR, true);
                bitmap_policy = Bitmap.createScaledBitmap(bitmap_policy, (int) buttonR, (int) buttonR, true);

                bitmap_fon = Bitmap.createScaledBitmap(bitmap_fon, (int) canvX, (int) canvY, true);

                fl0 = true;
            }
            // The background is drawn first so the buttons lie on top of it.
            canvas.drawBitmap(bitmap_fon, 0, 0, null);
            // x = canvX / 8 and y = canvY / 2 - width / 6 center the button. The start hit box in
            // onTouchEvent uses the same bounds.
            canvas.drawBitmap(bitmap_start, canvX / 8, (canvY / 2 - (canvX - (canvX / 8) - (canvX / 8)) / 6), null);
            canvas.drawBitmap(bitmap_policy, buttonR / 5, buttonR / 5, null);
            // The sound button sits in the top-right corner, a margin of buttonR / 5 from both
            // edges. On the example that is x 882 to 1047, y 33 to 198.
            if (music) canvas.drawBitmap(bitmap_sound_on, canvX - buttonR - (buttonR / 5), buttonR / 5, null);
            if (!music) canvas.drawBitmap(bitmap_sound_off, canvX - buttonR - (buttonR / 5), buttonR / 5, null);
            // The vibration button sits one button plus one margin to the left of the sound
            // button, x 684 to 849 on the example.
            if (vibrate) canvas.drawBitmap(bitmap_vibrate_on, canvX - buttonR - (buttonR / 5) - buttonR - (buttonR / 5), buttonR / 5, null);
            if (!vibrate) canvas.drawBitmap(bitmap_vibrate_off, canvX - buttonR - (buttonR / 5) - buttonR - (buttonR / 5), buttonR / 5, null);
            // The right-hand column under the sound button holds the rating button and then the
            // social button. Without the rating button, the social button moves up one slot; the
            // touch code mirrors both layouts.
            if (isLikeVisible) {
                canvas.drawBitmap(bitmap_like, canvX - buttonR - (buttonR / 5), buttonR / 5 + buttonR + (buttonR / 5), null);
                canvas.drawBitmap(bitmap_fb, canvX - buttonR - (buttonR / 5), buttonR / 5 + buttonR + (buttonR / 5) + buttonR + (buttonR / 5), null);
            } else
                canvas.drawBitmap(bitmap_fb, canvX - buttonR - (buttonR / 5), buttonR / 5 + buttonR + (buttonR / 5), null);
        }

        if (action == 1) {
            // The arrows, the exit button and the three backgrounds are decoded once per DrawView.
            // fl1 is never cleared in the shown code, so they stay loaded after leaving the play
            // screen.
            if (!fl1) {
                bitmap_left = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_left);
                bitmap_right = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_right);
                bitmap_exit = BitmapFactory.decodeResource(getResources(), R.drawable.exit);
                bitmap_fon1 = BitmapFactory.decodeResource(getResources(), R.drawable.fon2);
                bitmap_fon2 = BitmapFactory.decodeResource(getResources(), R.drawable.fon3);
                bitmap_fon3 = BitmapFactory.decodeResource(getResources(), R.drawable.fon4);
                // кнопки влево, вправо и выход
                bitmap_left = Bitmap.createScaledBitmap(bitmap_left, (int) (canvX / 16), (int) (canvX / 8), true);
                bitmap_right = Bitmap.createScaledBitmap(bitmap_right, (int) (canvX / 16), (int) (canvX / 8), true);
                bitmap_exit = Bitmap.createScaledBitmap(bitmap_exit, (int) buttonR, (int) buttonR, true);

                bitmap_fon1 = Bitmap.createScaledBitmap(bitmap_fon1, (int) canvX, (int) canvY, true);
                bitmap_fon2 = Bitmap.createScaledBitmap(bitmap_fon2, (int) canvX, (int) canvY, true);
                bitmap_fon3 = Bitmap.createScaledBitmap(bitmap_fon3, (int) canvX, (int) canvY, true);

                // All screens are marked as not loaded when the play screen is first set up.
                isNewScreen = false;
                for (i = 0; i <= 21; i++) {
                    isSaw[i] = false;
                }
                fl1 = true;
            }

            if (!fl2) {                             // загрузка картинки пилы  для хранения в bitmap_pila перед её использованием
                // Only the pair for the current screen is decoded, and only if isSaw shows it is
                // not already held, for example after returning from the menu to the same screen.
                if (!isSaw[screen - 1]) {
                    if (screen == 1) {
                        bitmap_saw1_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner1_1);
                        bitmap_saw1_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner1_2);
                    }
                    if (screen == 2) {
                        bitmap_saw2_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner2_1);
                        bitmap_saw2_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner2_2);
                    }
                    if (screen == 3) {
                        bitmap_saw3_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner3_1);
                        bitmap_saw3_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner3_2);
                    }
                    if (screen == 4) {
                        bitmap_saw4_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner4_1);
                        bitmap_saw4_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner4_2);
                    }
                    if (screen == 5) {
                        bitmap_saw5_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner5_1);
                        bitmap_saw5_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner5_2);
                    }
                    if (screen == 6) {
                        bitmap_saw6_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner6_1);
                        bitmap_saw6_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner6_2);
                    }
                    if (screen == 7) {
                        bitmap_saw7_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner7_1);
                        bitmap_saw7_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner7_2);
                    }
                    if (screen == 8) {
                        bitmap_saw8_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner8_1);
                        bitmap_saw8_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner8_2);
                    }
                    if (screen == 9) {
                        bitmap_saw9_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner9_1);
                        bitmap_saw9_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner9_2);
                    }
                    if (screen == 10) {
                        bitmap_saw10_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner10_1);
                        bitmap_saw10_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner10_2);
                    }
                    if (screen == 11) {
                        bitmap_saw11_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner11_1);
                        bitmap_saw11_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner11_2);
                    }
                    if (screen == 12) {
                        bitmap_saw12_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner12_1);
                        bitmap_saw12_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner12_2);
                    }
                    if (screen == 13) {
                        bitmap_saw13_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner13_1);
                        bitmap_saw13_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner13_2);
                    }
                    if (screen == 14) {
                        bitmap_saw14_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner14_1);
                        bitmap_saw14_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner14_2);
                    }
                    if (screen == 15) {
                        bitmap_saw15_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner15_1);
                        bitmap_saw15_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner15_2);
                    }
                    if (screen == 16) {
                        bitmap_saw16_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner16_1);
                        bitmap_saw16_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner16_2);
                    }
                    if (screen == 17) {
                        bitmap_saw17_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner17_1);
                        bitmap_saw17_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner17_2);
                    }
                    if (screen == 18) {
                        bitmap_saw18_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner18_1);
                        bitmap_saw18_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner18_2);
                    }
                    if (screen == 19) {
                        bitmap_saw19_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner19_1);
                        bitmap_saw19_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner19_2);
                    }
                    if (screen == 20) {
                        bitmap_saw20_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner20_1);
                        bitmap_saw20_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner20_2);
                    }
                    if (screen == 21) {
                        bitmap_saw21_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner21_1);
                        bitmap_saw21_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner21_2);
                    }
                    if (screen == 22) {
                        bitmap_saw22_1 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner22_1);
                        bitmap_saw22_2 = BitmapFactory.decodeResource(getResources(), R.drawable.vacuum_cleaner22_2);
                    }
                    // isSaw and isNewScreen are set only when a decode happened. An already-held
                    // screen never triggers recycling.
                    isSaw[screen - 1] = true;
                    isNewScreen = true;
                }
                fl2 = true;
                // Each visit, and each release of the image, restarts the animation count at 0.
                elapsedTime = 0;
            }

            // The canvas is filled with white before the background is drawn.
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPaint(paint);

            // The idle state always shows frame _1 of the current screen.
            if (pila != true) {
                if (screen == 1) bitmap_pila = bitmap_saw1_1;
                if (screen == 2) bitmap_pila = bitmap_saw2_1;
                if (screen == 3) bitmap_pila = bitmap_saw3_1;
                if (screen == 4) bitmap_pila = bitmap_saw4_1;
                if (screen == 5) bitmap_pila = bitmap_saw5_1;
                if (screen == 6) bitmap_pila = bitmap_saw6_1;
                if (screen == 7) bitmap_pila = bitmap_saw7_1;
                if (screen == 8) bitmap_pila = bitmap_saw8_1;
                if (screen == 9) bitmap_pila = bitmap_saw9_1;
                if (screen == 10) bitmap_pila = bitmap_saw10_1;
                if (screen == 11) bitmap_pila = bitmap_saw11_1;
                if (screen == 12) bitmap_pila = bitmap_saw12_1;
                if (screen == 13) bitmap_pila = bitmap_saw13_1;
                if (screen == 14) bitmap_pila = bitmap_saw14_1;
                if (screen == 15) bitmap_pila = bitmap_saw15_1;
                if (screen == 16) bitmap_pila = bitmap_saw16_1;
                if (screen == 17) bitmap_pila = bitmap_saw17_1;
                if (screen == 18) bitmap_pila = bitmap_saw18_1;
                if (screen == 19) bitmap_pila = bitmap_saw19_1;
                if (screen == 20) bitmap_pila = bitmap_saw20_1;
                if (screen == 21) bitmap_pila = bitmap_saw21_1;
                if (screen == 22) bitmap_pila = bitmap_saw22_1;
            }
            // While the image is held, ticks 0 to 4 show frame _2. The press sets elapsedTime to
            // 0, so frame _2 appears first.
            if ((pila == true) && (elapsedTime < 5)) {
                if (screen == 1) bitmap_pila = bitmap_saw1_2;
                if (screen == 2) bitmap_pila = bitmap_saw2_2;
                if (screen == 3) bitmap_pila = bitmap_saw3_2;
                if (screen == 4) bitmap_pila = bitmap_saw4_2;
                if (screen == 5) bitmap_pila = bitmap_saw5_2;
                if (screen == 6) bitmap_pila = bitmap_saw6_2;
                if (screen == 7) bitmap_pila = bitmap_saw7_2;
                if (screen == 8) bitmap_pila = bitmap_saw8_2;
                if (screen == 9) bitmap_pila = bitmap_saw9_2;
                if (screen == 10) bitmap_pila = bitmap_saw10_2;
                if (screen == 11) bitmap_pila = bitmap_saw11_2;
                if (screen == 12) bitmap_pila = bitmap_saw12_2;
                if (screen == 13) bitmap_pila = bitmap_saw13_2;
                if (screen == 14) bitmap_pila = bitmap_saw14_2;
                if (screen == 15) bitmap_pila = bitmap_saw15_2;
                if (screen == 16) bitmap_pila = bitmap_saw16_2;
                if (screen == 17) bitmap_pila = bitmap_saw17_2;
                if (screen == 18) bitmap_pila = bitmap_saw18_2;
                if (screen == 19) bitmap_pila = bitmap_saw19_2;
                if (screen == 20) bitmap_pila = bitmap_saw20_2;
                if (screen == 21) bitmap_pila = bitmap_saw21_2;
                if (screen == 22) bitmap_pila = bitmap_saw22_2;
            }
            // Ticks 5 to 9 show frame _1, giving a ten-tick cycle.
            if (pila == true) {
                if ((elapsedTime >= 5) && (elapsedTime < 10)) {
                    if (screen == 1) bitmap_pila = bitmap_saw1_1;
                    if (screen == 2) bitmap_pila = bitmap_saw2_1;
                    if (screen == 3) bitmap_pila = bitmap_saw3_1;
                    if (screen == 4) bitmap_pila = bitmap_saw4_1;
                    if (screen == 5) bitmap_pila = bitmap_saw5_1;
                    if (screen == 6) bitmap_pila = bitmap_saw6_1;
                    if (screen == 7) bitmap_pila = bitmap_saw7_1;
                    if (screen == 8) bitmap_pila = bitmap_saw8_1;
                    if (screen == 9) bitmap_pila = bitmap_saw9_1;
                    if (screen == 10) bitmap_pila = bitmap_saw10_1;
                    if (screen == 11) bitmap_pila = bitmap_saw11_1;
                    if (screen == 12) bitmap_pila = bitmap_saw12_1;
                    if (screen == 13) bitmap_pila = bitmap_saw13_1;
                    if (screen == 14) bitmap_pila = bitmap_saw14_1;
                    if (screen == 15) bitmap_pila = bitmap_saw15_1;
                    if (screen == 16) bitmap_pila = bitmap_saw16_1;
                    if (screen == 17) bitmap_pila = bitmap_saw17_1;
                    if (screen == 18) bitmap_pila = bitmap_saw18_1;
                    if (screen == 19) bitmap_pila = bitmap_saw19_1;
                    if (screen == 20) bitmap_pila = bitmap_saw20_1;
                    if (screen == 21) bitmap_pila = bitmap_saw21_1;
                    if (screen == 22) bitmap_pila = bitmap_saw22_1;
                }
            }
            // At tick 10 neither branch above assigns bitmap_pila, so the frame drawn last is
            // drawn again. The counter then restarts at 0 and the cycle repeats.
            if ((pila == true) && (elapsedTime >= 10)) elapsedTime = 0;

            // A 50 ms vibration is requested on every frame while the image is held and vibration
            // is on.
            if ((pila == true) && (vibrate)) v.vibrate(50);

            // The background is picked once per visit, in the range 1 to 3, and kept until an
            // arrow, start or exit tap clears randomFon.
            if (!randomFon) {
                fon_scr = r.nextInt(3) + 1;
                randomFon = true;
            }
            if (fon_scr == 1) canvas.drawBitmap(bitmap_fon1, 0, 0, null);
            if (fon_scr == 2) canvas.drawBitmap(bitmap_fon2, 0, 0, null);
            if (fon_scr == 3) canvas.drawBitmap(bitmap_fon3, 0, 0, null);

            // This runs after bitmap_pila has been pointed at the new screen's frame, so the freed
            // pair is never the one drawn. It needs a fresh decode (isNewScreen), a real change of
            // screen, and a pair for lastscreen that is still held. Example: on a first visit to
            // screen 1 with lastscreen 1, nothing is freed.
            if ((isNewScreen) && (lastscreen != screen) && (isSaw[lastscreen - 1])) {
                buttonsRecycle();
                isNewScreen = false;
            }
            // nextInt(3) + 2 gives 2, 3 or 4 arrow taps before the next group-two attempt.
            if (!isAds) {
                adsA = r.nextInt(3) +2;
                isAds = true;
            }
            // The left arrow is drawn canvX / 30 from the left edge and the right arrow canvX / 30
            // from the right edge. Both span canvY / 2 plus or minus canvX / 16 vertically, which
            // matches their hit boxes.
            canvas.drawBitmap(bitmap_left, canvX / 30, canvY / 2 - canvX / 16, null);
            canvas.drawBitmap(bitmap_right, canvX - (canvX / 30) - (canvX / 16), canvY / 2 - canvX / 16, null);
            // The exit button takes the same corner as the menu's sound button.
            canvas.drawBitmap(bitmap_exit, canvX - buttonR - (buttonR / 5), buttonR / 5, null);
            // The frame is stretched to the full canvas on every frame. bitmap_pila keeps the
            // scaled copy until the next frame points it at a source image again.
            bitmap_pila = Bitmap.createScaledBitmap(bitmap_pila, (int)canvX, (int)canvY, true);
            canvas.drawBitmap(bitmap_pila, 0, 0, null);
        }
        // Each frame posts one callback 1 ms later. The callback redraws and adds 1 to each tick
        // counter, so the counters count callbacks rather than real milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                postInvalidate();
                elapsedTime = elapsedTime + speedHandler;
                allPlayedTime = allPlayedTime + speedHandler;
                musicHandler = musicHandler + speedHandler;
            }
        }, speedHandler);
    }

    /**
     * Frees the two bitmaps of lastscreen and clears its isSaw entry, so a later visit to that
     * screen decodes them again. onDraw calls this only when isSaw[lastscreen - 1] is true, so the
     * pair is decoded when it is freed.
     */
    private void buttonsRecycle(){
        if (lastscreen == 1) {
            bitmap_saw1_1.recycle();
            bitmap_saw1_2.recycle();
        }
        if (lastscreen == 2) {
            bitmap_saw2_1.recycle();
            bitmap_saw2_2.recycle();
        }
        if (lastscreen == 3) {
            bitmap_saw3_1.recycle();
            bitmap_saw3_2.recycle();
        }
        if (lastscreen == 4) {
            bitmap_saw4_1.recycle();
            bitmap_saw4_2.recycle();
        }
        if (lastscreen == 5) {
            bitmap_saw5_1.recycle();
            bitmap_saw5_2.recycle();
        }
        if (lastscreen == 6) {
            bitmap_saw6_1.recycle();
            bitmap_saw6_2.recycle();
        }
        if (lastscreen == 7) {
            bitmap_saw7_1.recycle();
            bitmap_saw7_2.recycle();
        }
        if (lastscreen == 8) {
            bitmap_saw8_1.recycle();
            bitmap_saw8_2.recycle();
        }
        if (lastscreen == 9) {
            bitmap_saw9_1.recycle();
            bitmap_saw9_2.recycle();
        }
        if (lastscreen == 10) {
            bitmap_saw10_1.recycle();
            bitmap_saw10_2.recycle();
        }
        if (lastscreen == 11) {
            bitmap_saw11_1.recycle();
            bitmap_saw11_2.recycle();
        }
        if (lastscreen == 12) {
            bitmap_saw12_1.recycle();
            bitmap_saw12_2.recycle();
        }
        if (lastscreen == 13) {
            bitmap_saw13_1.recycle();
            bitmap_saw13_2.recycle();
        }
        if (lastscreen == 14) {
            bitmap_saw14_1.recycle();
            bitmap_saw14_2.recycle();
        }
        if (lastscreen == 15) {
            bitmap_saw15_1.recycle();
            bitmap_saw15_2.recycle();
        }
        if (lastscreen == 16) {
            bitmap_saw16_1.recycle();
            bitmap_saw16_2.recycle();
        }
        if (lastscreen == 17) {
            bitmap_saw17_1.recycle();
            bitmap_saw17_2.recycle();
        }
        if (lastscreen == 18) {
            bitmap_saw18_1.recycle();
            bitmap_saw18_2.recycle();
        }
        if (lastscreen == 19) {
            bitmap_saw19_1.recycle();
            bitmap_saw19_2.recycle();
        }
        if (lastscreen == 20) {
            bitmap_saw20_1.recycle();
            bitmap_saw20_2.recycle();
        }
        if (lastscreen == 21) {
            bitmap_saw21_1.recycle();
            bitmap_saw21_2.recycle();
        }
        if (lastscreen == 22) {
            bitmap_saw22_1.recycle();
            bitmap_saw22_2.recycle();
        }
        isSaw[lastscreen - 1] = false;
    }

    /**
     * Handles the first pointer's ACTION_DOWN as a tap on whichever buttons of the current screen
     * contain it. Any pointer going up stops the running image.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMask = event.getActionMasked();
        int pointerIndex = event.getActionIndex();
        int pointerCount = event.getPointerCount();

        switch (actionMask) {
            case MotionEvent.ACTION_DOWN:
                // Pointer 0 is the only pointer used for hit testing.
                touchX = event.getX(0);
                touchY = event.getY(0);
                if (action == 0) {
                    // The start box spans x from canvX / 8 to 7 * canvX / 8 and y from canvY / 2
                    // minus to plus width / 6. On 1080 x 1920 that is x 135 to 945 and y 825 to
                    // 1095.
                    if ((touchX >= (canvX / 8)) && (touchX <= (canvX - (canvX / 8))) &&
                            (touchY >= (canvY / 2 - (canvX - (canvX / 8) - (canvX / 8)) / 6)) &&
                            (touchY <= (canvY / 2 + (canvX - (canvX / 8) - (canvX / 8)) / 6))) {  // старт
                        // The menu bitmaps are freed and fl0 is cleared before any ad is shown.
                        // Any menu frame drawn while the ad is up decodes them again instead of
                        // drawing freed bitmaps.
                        actionStartRecycle();
                        // Zeroing musicHandler blocks the menu toggles for 50 ticks, counted from
                        // this tap.
                        musicHandler = 0;
                        randomFon = false;
                        isNewScreen = false;
                        // The first loaded group-one slot is shown, and the switch to the play
                        // screen waits for its dismissal callback.
                        if (mInterstitialAd1_1 != null) {
                            mInterstitialAd1_1.show((Activity) getContext());
                            allPlayedTime = 0;
                        } else { if (mInterstitialAd1_2 != null) {
                            mInterstitialAd1_2.show((Activity) getContext());
                            allPlayedTime = 0;
                            } else { if (mInterstitialAd1_3 != null) {
                            mInterstitialAd1_3.show((Activity) getContext());
                            allPlayedTime = 0;
                            } else { if (mInterstitialAd1_4 != null) {
                            mInterstitialAd1_4.show((Activity) getContext());
                            allPlayedTime = 0;
                            } else { if (mInterstitialAd1_5 != null) {
                            mInterstitialAd1_5.show((Activity) getContext());
                            allPlayedTime = 0;
                            } else {
                                // With every slot empty the switch happens at once. allPlayedTime
                                // is set to 0 here, so the play-screen checks later in this
                                // handler, which require allPlayedTime of at least 4, ignore this
                                // same tap even though its point lies inside the image box.
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                action = 1;
                                allPlayedTime = 0;
                                fl2 = false;
                            }
                        }
                        }
                        }
                        }
                    }

                    // Turning sound off sets musicHandler to 0. That zero makes the "turn on" test
                    // below fail for the same tap, which stops one tap from flipping the setting
                    // twice. Both toggles share musicHandler, so either one locks both for 50
                    // ticks.
                    if ((music) && (musicHandler >= 50) && (touchX > canvX - buttonR - (buttonR / 5)) && (touchX <= canvX - (buttonR / 5)) && (touchY >= buttonR / 5) && (touchY <= buttonR + (buttonR / 5))) {
                        music = false;
                        musicHandler = 0;
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                        editor.putBoolean("MUSIC", false);
                        editor.apply();
                    } //нажали на звук вкл
                    // The click is played after the setting is turned on, so turning sound on is
                    // audible.
                    if ((!music) && (musicHandler >= 50) && (touchX > canvX - buttonR - (buttonR / 5)) && (touchX <= canvX - (buttonR / 5)) && (touchY >= buttonR / 5) && (touchY <= buttonR + (buttonR / 5))) {
                        music = true;
                        musicHandler = 0;
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                        editor.putBoolean("MUSIC", true);
                        editor.apply();
                        if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                    }
                    // The vibration toggle uses the same musicHandler lock as the sound toggle.
                    // The lock stops the "turn on" test below from undoing this change within the
                    // same tap.
                    if ((vibrate) && (musicHandler >= 50) &&
                            (touchX > canvX - buttonR - (buttonR / 5) - buttonR - (buttonR / 5)) &&
                            (touchX <= canvX - (buttonR / 5) - buttonR - (buttonR / 5)) &&
                            (touchY >= buttonR / 5) &&
                            (touchY <= buttonR + (buttonR / 5))) {
                        vibrate = false;
                        musicHandler = 0;
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                        editor.putBoolean("VIBRATE", false);
                        editor.apply();
                        if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                    } //нажали на вибро вкл
                    if ((!vibrate) && (musicHandler >= 50) &&
                            (touchX > canvX - buttonR - (buttonR / 5) - buttonR - (buttonR / 5)) &&
                            (touchX <= canvX - (buttonR / 5) - buttonR - (buttonR / 5)) &&
                            (touchY >= buttonR / 5) &&
                            (touchY <= buttonR + (buttonR / 5))) {
                        vibrate = true;
                        musicHandler = 0;
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                        editor.putBoolean("VIBRATE", true);
                        editor.apply();
                        if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                    }
                    // The rating box is the second slot of the right column, y from 2 * margin +
                    // buttonR to 2 * margin + 2 * buttonR. On the example that is 231 to 396.
                    if (isLikeVisible) {  // like button
                        if ((touchX > canvX - buttonR - (buttonR / 5)) && (touchX <= canvX - (buttonR / 5)) && (touchY >= buttonR / 5 + buttonR + buttonR / 5) && (touchY <= buttonR / 5 + buttonR + buttonR / 5 + buttonR)) {
                            try {
                                // The store app is opened first, through the market scheme, with
                                // this app's package name.
                                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException e) {
                                // If no activity handles the market link, the same listing opens
                                // as a web page.
                                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                        // facebook button below the like button
                        if ((touchX > canvX - buttonR - (buttonR / 5)) && (touchX <= canvX - (buttonR / 5)) && (touchY >= buttonR / 5 + buttonR + buttonR / 5 + buttonR + buttonR / 5) && (touchY <= buttonR / 5 + buttonR + buttonR / 5 + buttonR + buttonR / 5 + buttonR)) {
                            // When the rating button is shown, the social box is the third slot of
                            // the column, one button plus one margin further down.
                            openFacebookPage("YOUR_FACEBOOK_GROUP_ID");
                        }
                    }                           // facebook button
                    // When the rating button is hidden, the social button takes the second slot.
                    // The !isLikeVisible test keeps this box from also catching the rating taps.
                    if ((touchX > canvX - buttonR - (buttonR / 5)) && (touchX <= canvX - (buttonR / 5)) && (touchY >= buttonR / 5 + buttonR + buttonR / 5) && (touchY <= buttonR / 5 + buttonR + buttonR / 5 + buttonR) && (!isLikeVisible)) {
                        openFacebookPage("YOUR_FACEBOOK_GROUP_ID");
                    }
                }
                if (action == 1) {                      // клавиши  на экр включения пилы
                    // The left arrow box spans x from 0 to canvX / 16 + canvX / 30, which is 0 to
                    // 103 on a 1080-wide canvas. Vertically it spans canvY / 2 plus or minus canvX
                    // / 16, matching the drawn arrow but reaching to the left edge.
                    if ((touchX >= 0) && (touchX <= canvX / 16 + (canvX / 30)) && (touchY >= canvY / 2 - canvX / 16) && (touchY <= canvY / 2 + canvX / 16)) {
                        // The direction, lastscreen and the cleared isNewScreen are set before any
                        // ad is shown. The dismissal callback needs the direction, and onDraw must
                        // not free anything until the next screen's pair has been decoded.
                        right = false;
                        adsCount = adsCount + 1;
                        randomFon = false;
                        musicHandler = 0;
                        lastscreen = screen;
                        isNewScreen = false;
                        // With adsA at 3, the third arrow tap since the last ad tries the slots.
                        // If all five are empty the screen steps anyway, but adsCount stays at or
                        // above adsA, so the next tap tries again.
                        if (adsCount >= adsA) {
                            if (mInterstitialAd2_1 != null) {
                                mInterstitialAd2_1.show((Activity) getContext());
                            } else { if (mInterstitialAd2_2 != null) {
                                mInterstitialAd2_2.show((Activity) getContext());
                            } else { if (mInterstitialAd2_3 != null) {
                                mInterstitialAd2_3.show((Activity) getContext());
                            } else { if (mInterstitialAd2_4 != null) {
                                mInterstitialAd2_4.show((Activity) getContext());
                            } else { if (mInterstitialAd2_5 != null) {
                                mInterstitialAd2_5.show((Activity) getContext());
                            } else {
                                // Steps left with wrap from 1 to 22. Clearing fl2 makes the next
                                // frame load the new screen's pair.
                                if (screen == 1) screen = 22; else screen = screen - 1;
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                fl2 = false;
                                pila = false;
                            }
                            }
                            }
                            }
                            }
                        } else {
                            // Below the threshold the screen steps at once, with no ad.
                            if (screen == 1) screen = 22; else screen = screen - 1;
                            if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                            fl2 = false;
                            pila = false;
                        }
                    }
                }
                if (action == 1) {
                    // The right arrow box spans x from canvX - canvX / 30 - canvX / 16 to the
                    // right edge, which is 976 to 1080 on a 1080-wide canvas, with the same
                    // vertical span as the left arrow.
                    if ((touchX >= canvX - (canvX / 30) - (canvX / 16)) && (touchX <= canvX) && (touchY >= canvY / 2 - canvX / 16) && (touchY <= canvY / 2 + canvX / 16)) {
                        right = true;
                        adsCount = adsCount + 1;
                        randomFon = false;
                        musicHandler = 0;
                        lastscreen = screen;
                        isNewScreen = false;
                        // The threshold and the fallback work as they do for the left arrow,
                        // stepping right with wrap from 22 to 1.
                        if (adsCount >= adsA) {
                            if (mInterstitialAd2_1 != null) {
                                mInterstitialAd2_1.show((Activity) getContext());
                            } else { if (mInterstitialAd2_2 != null) {
                                mInterstitialAd2_2.show((Activity) getContext());
                            } else { if (mInterstitialAd2_3 != null) {
                                mInterstitialAd2_3.show((Activity) getContext());
                            } else { if (mInterstitialAd2_4 != null) {
                                mInterstitialAd2_4.show((Activity) getContext());
                            } else { if (mInterstitialAd2_5 != null) {
                                mInterstitialAd2_5.show((Activity) getContext());
                            } else {
                                // If no group-two slot is loaded, the screen steps right at once.
                                if (screen == 22) screen = 1; else screen = screen + 1;
                                if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                                fl2 = false;
                                pila = false;
                            }
                            }
                            }
                            }
                            }
                        } else {
                            if (screen == 22) screen = 1; else screen = screen + 1;
                            if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                            fl2 = false;
                            pila = false;
                        }
                    }
                }
                // Requiring allPlayedTime of at least 4 ignores taps in the first ticks of a
                // visit, including the start tap itself. Requiring !pila means a held image is not
                // restarted.
                if ((action == 1) && (allPlayedTime >= 4) && (!pila)) {           // только если пила не активирована
                    // The image box is the middle two thirds of the width and all but the top and
                    // bottom sixteenths of the height. On 1080 x 1920 that is x 180 to 900, y 120
                    // to 1800.
                    if ((touchX >= canvX / 2 - (canvX / 3)) && (touchX <= canvX / 2 + (canvX / 3)) && (touchY <= canvY - (canvY / 16)) && (touchY >= canvY / 16)) {
                        if (music) {
                            // A loop value of -1 repeats the sound until it is stopped. soundStop
                            // keeps the stream id of the second play call, which is the one
                            // ACTION_UP stops.
                            sp.play(sound1[screen - 1], 1, 1, 1, -1, 1);
                            soundStop = sp.play(sound1[screen - 1], 1, 1, 1, -1, 1);
                        }
                        // The press starts the animation at tick 0, which shows frame _2.
                        elapsedTime = 0;
                        pila = true;
                    }
                }
                // The exit button shares the menu's sound-button spot. The allPlayedTime guard
                // keeps the tap that returned to this screen from counting as an exit.
                if ((action == 1) && (allPlayedTime >= 4)) {
                    if ((touchX > canvX - buttonR - (buttonR / 5)) && (touchX <= canvX - (buttonR / 5)) && (touchY >= buttonR / 5) && (touchY <= buttonR + (buttonR / 5))) {
                        randomFon = false;
                        // The first loaded group-one slot is shown, and its dismissal toggles
                        // action back to 0.
                        if (mInterstitialAd1_1 != null) {
                            mInterstitialAd1_1.show((Activity) getContext());
                            allPlayedTime = 0;
                        } else { if (mInterstitialAd1_2 != null) {
                            mInterstitialAd1_2.show((Activity) getContext());
                            allPlayedTime = 0;
                        } else {  if (mInterstitialAd1_3 != null) {
                            mInterstitialAd1_3.show((Activity) getContext());
                            allPlayedTime = 0;
                        } else {  if (mInterstitialAd1_4 != null) {
                            mInterstitialAd1_4.show((Activity) getContext());
                            allPlayedTime = 0;
                        } else {  if (mInterstitialAd1_5 != null) {
                            mInterstitialAd1_5.show((Activity) getContext());
                            allPlayedTime = 0;
                        } else {
                            // With no ad loaded, the handler returns to the menu at once. The menu
                            // bitmaps are decoded again because fl0 was cleared on the way in.
                            if (music) sp.play(sound_click, 1, 1, 1, 0, 1);
                            action = 0;
                            allPlayedTime = 0;
                            fl2 = false;
                        }
                        }
                        }
                        }
                        }
                    }
                }
                // A redraw is requested so the new state shows without waiting for the next tick.
                postInvalidate();

                break;
            case MotionEvent.ACTION_MOVE:
                break;

            // ACTION_UP redraws and then runs the ACTION_POINTER_UP steps too, so lifting any
            // finger stops the image.
            case MotionEvent.ACTION_UP:
                postInvalidate();
                // fall through
            case MotionEvent.ACTION_POINTER_UP:
                // pila is cleared and the cycle reset, so the next frame shows the idle frame _1.
                pila = false;
                elapsedTime = 0;
                // Stops the looping stream started by the press. SoundPool ignores an id whose
                // stream has already ended.
                sp.stop(soundStop);
                fl2 = false;                     // если пила остановлена записываем что нет картинки с ней для передачи в bitmap_saw
                postInvalidate();
                break;

            // Only a second finger, pointer index 1, triggers a redraw; the press logic reads
            // pointer 0 alone.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (pointerIndex == 1) postInvalidate();
                break;

            default:
                break;
        }

        // Returning true claims the gesture, so this view keeps receiving the MOVE and UP events
        // that stop the sound.
        return true;
    }

    /**
     * Frees the nine menu bitmaps and clears fl0, so the next menu frame decodes and scales them
     * again. Callers must not draw these bitmaps after this call until fl0 has been set again.
     */
    private void actionStartRecycle() {
        fl0 = false;
        bitmap_fb.recycle();
        bitmap_fon.recycle();
        bitmap_like.recycle();
        bitmap_start.recycle();
        bitmap_sound_on.recycle();
        bitmap_sound_off.recycle();
        bitmap_vibrate_on.recycle();
        bitmap_vibrate_off.recycle();
        bitmap_policy.recycle();
    }

    /**
     * Opens the group page in the social app when it is installed and enabled, and in a browser
     * otherwise. Any exception in the app path, including a missing package, falls back to the web
     * URL.
     */
    private void openFacebookPage(String pageID) {
        String urlPage = "https://www.facebook.com/groups/" + pageID;
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent. A
            // disabled app throws here, so both cases reach the same fallback.
            if (!getContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0).enabled) {
                throw new Exception("Facebook is disabled");
            }
            String URL;
            PackageInfo info = getContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            // The installed app's version code picks the link form: at or above this value, a
            // facewebmodal link that wraps the web URL; below it, a page link built from the id
            // alone.
            if (info.versionCode >= 3002850) {//newer versions of fb app
                URL = "fb://facewebmodal/f?href=" + urlPage;
            } else { //older versions of fb app
                URL = "fb://page/" + pageID;
            }
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
        } catch (Exception e) {
            // Opens the plain web address of the group.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlPage)));
        }
    }
}
