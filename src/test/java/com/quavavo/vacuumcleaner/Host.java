package com.quavavo.vacuumcleaner;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Runs MainActivity as its host would: touches are dispatched to the window, and in one frame
 * the window is drawn into a bitmap, since Robolectric never calls onDraw by itself, and the
 * main looper's clock moves on 1 ms, which runs DrawView's frame handler.
 */
class Host {

    final MainActivity activity;
    final DrawView drawView;
    final View window;
    final Bitmap frame;
    final Canvas canvas;

    Host() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        window = activity.getWindow().getDecorView();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view holds MainActivity's FrameLayout, and DrawView is that layout's first
        // child.
        drawView = (DrawView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // The size is read after setup has laid out the window. A zero width or height would make
        // createBitmap throw.
        frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(frame);
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // No frame runs between the down and the up, so DrawView gets both before it next draws.
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            // One draw and a 1 ms idle make one frame, and the tests count their delays in these
            // frames.
            window.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
    }
}
