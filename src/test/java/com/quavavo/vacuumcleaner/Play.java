package com.quavavo.vacuumcleaner;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app in its host, Robolectric, and plays a file of taps:
 * mvn -B -q test -Dtest=Play -Dtaps=FILE. Each line is one of "tap X Y", "press X Y",
 * "release", "wait N" (N frames) and "shot FILE.png" (the last frame as a PNG); every line but
 * "wait" is followed by one frame. After each line it prints what reached the player. Without
 * -Dtaps it draws one frame and writes menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

    Host host;

    @Test
    public void play() throws Exception {
        host = new Host();
        String taps = System.getProperty("taps");
        // Without a taps file, one frame is drawn to menu.png in the working directory.
        if (taps == null) {
            host.frames(1);
            shot("menu.png");
            return;
        }
        for (String line : Files.readAllLines(Paths.get(taps))) {
            // An empty line gives one empty word, which matches no command and is skipped without
            // a frame or a report.
            String[] word = line.trim().split("\\s+");
            if (word[0].equals("tap")) {
                host.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
            } else if (word[0].equals("press")) {
                host.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(word[1]), Float.parseFloat(word[2]));
            } else if (word[0].equals("release")) {
                // The file gives no position for a release, so the up is sent at (0, 0).
                host.touch(MotionEvent.ACTION_UP, 0, 0);
            } else if (word[0].equals("shot")) {
                // This saves the last frame drawn, and the next frame comes after the save.
                shot(word[1]);
            } else if (!word[0].equals("wait")) {
                continue;
            }
            // wait 0 draws nothing, and a wait without N throws.
            host.frames(word[0].equals("wait") ? Integer.parseInt(word[1]) : 1);
            System.out.println(line);
            report();
        }
    }

    void shot(String file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            host.frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    void report() throws Exception {
        Intent intent;
        // All started intents are drained, so each one is printed once.
        while ((intent = shadowOf(host.activity).getNextStartedActivity()) != null) {
            System.out.println("  started " + intent.getAction() + " " + intent.getData());
        }
        ShadowSoundPool soundPool = shadowOf(host.drawView.sp);
        for (Field raw : R.raw.class.getFields()) {
            for (ShadowSoundPool.Playback playback : soundPool.getResourcePlaybacks(raw.getInt(null))) {
                System.out.println("  sound " + raw.getName() + " loop " + playback.loop);
            }
        }
        // Playbacks are cleared so that the next report lists only new sounds.
        soundPool.clearPlayed();
        Vibrator vibrator = (Vibrator) host.activity.getSystemService(Context.VIBRATOR_SERVICE);
        System.out.println("  vibrating " + (shadowOf(vibrator).isVibrating() ? "yes" : "no"));
    }
}
