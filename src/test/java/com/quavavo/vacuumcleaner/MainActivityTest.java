/*
 * Robolectric tests that run MainActivity through Host, tap screen positions worked out from
 * DrawView's buttonR, canvX and canvY, move frames on, and then check preferences, started
 * intents, SoundPool playbacks, the vibrator and pixels of the drawn frame. Pixel checks compare
 * the frame against a pixel of a decoded drawable. start() must run before any helper that reads
 * host or view. Within one test, preferences carry across repeated start() calls. The static
 * interstitial slots and the stopped-stream list are shared by all tests, so they are emptied
 * after each one.
 */
package com.quavavo.vacuumcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.os.Vibrator;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * NATIVE graphics mode makes drawing put real pixels into Host's bitmap, which the pixel
 * comparisons need; the Config line installs the SoundPool shadow below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MainActivityTest.StopRecordingSoundPool.class)
public class MainActivityTest {

    /** Records the streams that are stopped, which Robolectric's SoundPool does not. */
    @Implements(SoundPool.class)
    public static class StopRecordingSoundPool extends ShadowSoundPool {
        /**
         * Static, so it collects stops from every SoundPool; resetAdSlots clears it after each
         * test.
         */
        static final List<Integer> stopped = new ArrayList<>();

        @Implementation
        protected void stop(int streamID) {
            // Only records the stream id; nothing else happens on a stop.
            stopped.add(streamID);
        }
    }

    Host host;
    DrawView view;
    /**
     * Defaults of the test application, which MainActivity's DrawView is expected to read and
     * write under keys such as OPENVAL, MUSIC and VIBRATE.
     */
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @After
    public void resetAdSlots() throws Exception {
        // set(null, ...) needs static fields, so this clears every public static InterstitialAd
        // slot on DrawView. One test's loaded ads then cannot decide another test's path.
        for (Field slot : DrawView.class.getFields()) {
            if (slot.getType() == InterstitialAd.class) slot.set(null, null);
        }
        StopRecordingSoundPool.stopped.clear();
    }

    void start() {
        host = new Host();
        view = host.drawView;
        // One frame is drawn, so the first menu frame exists before any tap or pixel check.
        host.frames(1);
    }

    void emptySlots1() {
        // With these slots empty, tapping start is expected to enter play at once instead of
        // waiting for an interstitial.
        DrawView.mInterstitialAd1_1 = DrawView.mInterstitialAd1_2 = DrawView.mInterstitialAd1_3 = null;
        DrawView.mInterstitialAd1_4 = DrawView.mInterstitialAd1_5 = null;
    }

    /** Taps the icon in the given column (from the right) and row (from the top) of the corner. */
    void tapIcon(int column, int row) {
        float r = view.buttonR;
        // Icons sit r/5 in from the corner with a pitch of r + r/5. For r = 100, column 1 and row
        // 0 give x = canvX - 20 - 50 - 120 = canvX - 190 and y = 70.
        host.tap(view.canvX - r / 5 - r / 2 - column * (r + r / 5), r / 5 + r / 2 + row * (r + r / 5));
    }

    void tapStart() {
        host.tap(view.canvX / 2, view.canvY / 2);
    }

    void tapArrow(boolean right) {
        // One sixtieth of the width in from either edge, at half height; with canvX = 1200 that is
        // x = 1180 or x = 20.
        host.tap(right ? view.canvX - view.canvX / 60 : view.canvX / 60, view.canvY / 2);
    }

    /** Lets the loaded interstitials expire, so that showing one fails. */
    void anHourPasses() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
    }

    void enterPlay() {
        emptySlots1();
        tapStart();
        host.frames(4);
    }

    static int pixel(Bitmap bitmap, float fx, float fy) {
        // Scaling by size - 1 keeps 1.0 on the last pixel; for a 1080-wide bitmap, 0.5 gives
        // column 539.
        return bitmap.getPixel((int) (fx * (bitmap.getWidth() - 1)), (int) (fy * (bitmap.getHeight() - 1)));
    }

    int drawable(int id, float fx, float fy) {
        return pixel(BitmapFactory.decodeResource(view.getResources(), id), fx, fy);
    }

    Intent nextStarted() {
        // Takes the next recorded intent off the queue, so each call returns a new one; tests call
        // it right after the tap they check.
        return shadowOf(host.activity).getNextStartedActivity();
    }

    List<ShadowSoundPool.Playback> played(int rawId) {
        // Per resource; a loop of -1 means SoundPool repeats until stopped.
        return shadowOf(view.sp).getResourcePlaybacks(rawId);
    }

    boolean vibrating() {
        return shadowOf((Vibrator) host.activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    void installFacebook(int versionCode, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.facebook.katana";
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = enabled;
        // Adds the package to the shadow package manager, so lookups find that version code and
        // enabled flag.
        shadowOf(host.activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void startShowsTheMenuCountsTheOpenAndShowsTheBanner() {
        preferences.edit().putInt("OPENVAL", 6).commit();
        start();
        // Counted once per launch: 6 becomes 7, and the two extra frames leave it at 7.
        assertEquals(7, preferences.getInt("OPENVAL", 0));
        assertEquals(0, view.action);
        // The frame point at 15% across and 44% down must show the start button's pixel.
        assertEquals(drawable(R.drawable.button_start, 0.05f, 0.1f), pixel(host.frame, 0.15f, 0.44f));
        assertEquals(View.VISIBLE, host.activity.adView.getVisibility());
        // The grey strip at the bottom centre is the loaded banner.
        assertEquals(Color.GRAY, pixel(host.frame, 0.5f, 0.995f));
        host.frames(2);
        assertEquals(7, preferences.getInt("OPENVAL", 0));
    }

    @Test
    public void soundToggleTurnsTheSoundOffAndWaitsFiftyFramesBeforeTheNext() {
        start();
        host.frames(50);
        tapIcon(0, 0);
        assertFalse(preferences.getBoolean("MUSIC", true));
        // 48 more frames make 98, under 50 after the first toggle, so the next tap is ignored;
        // after 2 more it takes effect.
        host.frames(48);
        tapIcon(0, 0);
        assertFalse(preferences.getBoolean("MUSIC", true));
        host.frames(2);
        tapIcon(0, 0);
        assertTrue(preferences.getBoolean("MUSIC", false));
        // Across the three taps, exactly one click is expected.
        assertEquals(1, played(R.raw.click).size());
    }

    @Test
    public void vibrationToggleTurnsVibrationOffAndBlocksBothTogglesForFiftyFrames() {
        start();
        host.frames(50);
        tapIcon(1, 0);
        assertFalse(preferences.getBoolean("VIBRATE", true));
        // Both taps fall inside the 50 frames after the vibration toggle, so neither setting
        // changes.
        tapIcon(0, 0);
        tapIcon(1, 0);
        assertFalse(preferences.getBoolean("VIBRATE", true));
        assertTrue(preferences.getBoolean("MUSIC", true));
        host.frames(50);
        tapIcon(1, 0);
        assertTrue(preferences.getBoolean("VIBRATE", false));
    }

    @Test
    public void likeShowsFromTheFourthOpenAndOpensTheStore() {
        preferences.edit().putInt("OPENVAL", 2).commit();
        start();
        tapIcon(0, 1);
        // An OPENVAL of 2 becomes 3 on start, so no like icon is there yet and this slot opens a
        // web page.
        assertEquals("https", nextStarted().getData().getScheme());

        preferences.edit().putInt("OPENVAL", 3).commit();
        start();
        tapIcon(0, 1);
        assertEquals(Uri.parse("market://details?id=com.quavavo.vacuumcleaner"), nextStarted().getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quavavo.vacuumcleaner"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(host.activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // Starting an intent nothing resolves now throws, so the market link fails and the web
        // store page is expected instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapIcon(0, 1);
        assertEquals(web.getData(), nextStarted().getData());
    }

    @Test
    public void facebookOpensTheWebPageOrTheApp() {
        start();
        tapIcon(0, 1);
        assertEquals(Uri.parse("https://www.facebook.com/groups/YOUR_FACEBOOK_GROUP_ID"), nextStarted().getData());
        // At this version code the app link is expected; the next test uses one below it.
        installFacebook(3002850, true);
        tapIcon(0, 1);
        assertEquals(Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/groups/YOUR_FACEBOOK_GROUP_ID"),
                nextStarted().getData());
    }

    @Test
    public void facebookBelowTheLikeButtonTakesOlderAndDisabledAppsApart() {
        preferences.edit().putInt("OPENVAL", 3).commit();
        start();
        installFacebook(3002849, true);
        tapIcon(0, 2);
        // With the like button in row 1, this link sits in row 2; one version below the previous
        // test's value gives the page link.
        assertEquals(Uri.parse("fb://page/YOUR_FACEBOOK_GROUP_ID"), nextStarted().getData());
        installFacebook(3002850, false);
        tapIcon(0, 2);
        // A disabled app counts as missing, so the web page opens.
        assertEquals("https", nextStarted().getData().getScheme());
    }

    @Test
    public void startEntersPlayAtOnceOrWhenTheInterstitialIsDismissed() {
        start();
        tapStart();
        // The interstitial's dismissal is posted to the looper, so play begins only after a frame
        // runs it.
        assertEquals(0, view.action);
        host.frames(1);
        assertEquals(1, view.action);

        start();
        emptySlots1();
        tapStart();
        assertEquals(1, view.action);
        assertEquals(1, played(R.raw.click).size());
        host.frames(1);
        assertEquals(drawable(R.drawable.vacuum_cleaner1_1, 0.5f, 0.3f), pixel(host.frame, 0.5f, 0.3f));
    }

    @Test
    public void arrowsWrapAroundShowAnInterstitialAtTheThresholdAndReleaseOldScreens() {
        start();
        enterPlay();
        Bitmap first = view.bitmap_saw1_1;
        tapArrow(false);
        // Left from screen 1 wraps to 22; the next frame recycles screen 1's bitmap and clears its
        // seen flag.
        assertEquals(22, view.screen);
        host.frames(1);
        assertTrue(first.isRecycled());
        assertFalse(view.isSaw[0]);
        tapArrow(true);
        assertEquals(1, view.screen);
        host.frames(1);
        assertNotSame(first, view.bitmap_saw1_1);
        assertFalse(view.bitmap_saw1_1.isRecycled());
        assertTrue(view.bitmap_saw22_1.isRecycled());
        tapArrow(true);
        tapArrow(true);
        host.frames(1);
        tapArrow(true);
        // The fifth arrow tap shows an interstitial, so the screen waits at 3 and moves to 4 once
        // the frames run the dismissal.
        assertEquals(3, view.screen);
        host.frames(2);
        assertEquals(4, view.screen);
        assertEquals(drawable(R.drawable.vacuum_cleaner4_1, 0.5f, 0.3f), pixel(host.frame, 0.5f, 0.3f));
    }

    @Test
    public void arrowStepsAtOnceWhileNoBetweenScreensAdIsReady() {
        start();
        enterPlay();
        DrawView.mInterstitialAd2_1 = DrawView.mInterstitialAd2_2 = DrawView.mInterstitialAd2_3 = null;
        DrawView.mInterstitialAd2_4 = DrawView.mInterstitialAd2_5 = null;
        for (int i = 0; i < 6; i++) tapArrow(true);
        assertEquals(7, view.screen);
        // One slot is loaded again; the load answers on the looper, hence the frame before the
        // next tap.
        view.requestNewInterstitial2_3();
        host.frames(1);
        tapArrow(true);
        assertEquals(7, view.screen);
        host.frames(1);
        assertEquals(8, view.screen);
        host.frames(1);
        anHourPasses();
        // Expired ads fail to show, and each tap then steps straight on: 8 to 12.
        for (int i = 0; i < 4; i++) tapArrow(true);
        assertEquals(12, view.screen);
    }

    @Test
    public void pressingTheCleanerLoopsItsSoundAnimatesAndVibratesUntilRelease() {
        start();
        emptySlots1();
        tapStart();
        host.frames(3);
        host.tap(view.canvX / 2, view.canvY * 0.3f);
        // A tap of down and up is not expected to start the cleaner or its sound.
        assertFalse(view.pila);
        assertTrue(played(R.raw.sound_01).isEmpty());
        host.frames(1);
        host.touch(MotionEvent.ACTION_DOWN, view.canvX / 2, view.canvY * 0.3f);
        assertEquals(-1, played(R.raw.sound_01).get(0).loop);
        int running = drawable(R.drawable.vacuum_cleaner1_2, 0.5f, 0.3f);
        int idle = drawable(R.drawable.vacuum_cleaner1_1, 0.5f, 0.3f);
        for (int frame = 0; frame < 10; frame++) {
            host.frames(1);
            // While held, the running image lasts five frames, then the idle image returns.
            assertEquals("frame " + frame, frame < 5 ? running : idle, pixel(host.frame, 0.5f, 0.3f));
        }
        assertTrue(vibrating());
        host.touch(MotionEvent.ACTION_UP, view.canvX / 2, view.canvY * 0.3f);
        // Release stops the looping stream whose id the view keeps in soundStop.
        assertTrue(StopRecordingSoundPool.stopped.contains(view.soundStop));
        host.frames(51);
        assertEquals(idle, pixel(host.frame, 0.5f, 0.3f));
        assertFalse(vibrating());
    }

    @Test
    public void pressingWithSoundAndVibrationOffOnlyAnimates() {
        preferences.edit().putBoolean("MUSIC", false).putBoolean("VIBRATE", false).commit();
        start();
        enterPlay();
        host.touch(MotionEvent.ACTION_DOWN, view.canvX / 2, view.canvY * 0.3f);
        host.frames(1);
        assertEquals(drawable(R.drawable.vacuum_cleaner1_2, 0.5f, 0.3f), pixel(host.frame, 0.5f, 0.3f));
        assertTrue(played(R.raw.sound_01).isEmpty());
        assertFalse(vibrating());
    }

    @Test
    public void exitReturnsToTheMenuAfterTheInterstitialOrAtOnce() {
        start();
        tapStart();
        host.frames(5);
        // In play, the sound icon's corner slot serves as exit.
        tapIcon(0, 0);
        assertEquals(1, view.action);
        host.frames(1);
        assertEquals(0, view.action);
        host.frames(1);
        assertEquals(drawable(R.drawable.button_start, 0.05f, 0.1f), pixel(host.frame, 0.15f, 0.44f));

        enterPlay();
        tapIcon(0, 0);
        // Slots 1 are empty after enterPlay, so exit is immediate.
        assertEquals(0, view.action);

        start();
        tapStart();
        host.frames(5);
        anHourPasses();
        tapIcon(0, 0);
        assertEquals(0, view.action);
        host.frames(1);
        // After a failed show, the slot is expected to be loaded again one frame later.
        assertNotNull(DrawView.mInterstitialAd1_1);
    }
}
