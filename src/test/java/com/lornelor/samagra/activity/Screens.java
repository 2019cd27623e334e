package com.lornelor.samagra.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

// Helpers shared by the screen tests.
final class Screens {
    private Screens() {
    }

    static <T extends Activity> T open(Class<T> screen, int id, String title) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("id", id).putExtra("title", title)).setup().get();
    }

    static SharedPreferences prefs() {
        // The file named theme also holds the font and line settings.
        return RuntimeEnvironment.getApplication().getSharedPreferences("theme", Context.MODE_PRIVATE);
    }

    static void saveTheme(String theme) {
        // commit writes before returning, so the next activity built reads the new value.
        prefs().edit().putString("theme", theme).commit();
    }

    // Lets a few frames pass, drawing the window as the device would.
    static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The window must already be laid out; a zero width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms move the clock about 960 ms, enough for the drawer animations here.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    // The text of view `id` in each row the list shows.
    static List<String> column(RecyclerView list, int id) {
        // One frame lets the list lay out new data. Only rows attached as children are read.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    // How many databases are open now, from the platform's own list of them.
    static int openDatabases() {
        // Counts every database open in the process, so tests compare before and after instead of
        // expecting zero.
        return ReflectionHelpers.<List<?>>callStaticMethod(SQLiteDatabase.class, "getActiveDatabases").size();
    }

    // Runs one statement on the content database, creating it first as a screen would.
    static void addRow(String sql) {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Creates the file from the script first if needed. Closing keeps the open count
        // unchanged.
        helper.getWritableDatabase().execSQL(sql);
        helper.close();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    // The text shared through a chooser intent.
    static String sharedText(Intent chooser) {
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
