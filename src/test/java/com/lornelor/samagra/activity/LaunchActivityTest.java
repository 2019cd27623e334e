/*
 * Robolectric test that the launch screen, after 301 ms of main-looper time, starts MainActivity
 * and finishes, and that MainActivity built from that Intent lists the three main categories from
 * the content database.
 */
package com.lornelor.samagra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.content.ViewIds;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// The app's start, as the README's start command runs it.
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void launchOpensMainActivityWithTheMainCategories() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advances the looper clock by 301 ms so a start posted with a delay up to that long has
        // run.
        ShadowLooper.idleMainLooper(301, TimeUnit.MILLISECONDS);
        Intent started = Screens.nextStarted(launch);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        List<String> titles = Screens.column(main.findViewById(ViewIds.recycler), ViewIds.name);
        System.out.println("MainActivity shows: " + titles);
        assertEquals(List.of("গল্প", "কবিতা", "লেখক পরিচিতি"), titles);
    }
}
