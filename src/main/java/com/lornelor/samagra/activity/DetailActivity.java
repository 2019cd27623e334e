/*
 * Shows one text entry from the bundled database, with reader-adjustable font size, line spacing
 * and colour theme, plus banner and interstitial ads. onCreate applies the saved theme before
 * inflating the layout and sets the toolbar title from the intent. It then restores the font and
 * line settings into the text view and its seek bars, wires up the listeners, and loads the entry
 * whose finalid matches the "id" extra. Settings and per-entry scroll offsets all live in the
 * "theme" shared preferences file. The scroll listener keeps scrollY current, onDestroy saves it
 * under the entry id, and the next onCreate for that entry scrolls back to it.
 */
package com.lornelor.samagra.activity;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.content.ViewIds;
import app.content.database.DatabaseHelper;

import com.lornelor.samagra.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class DetailActivity extends AppCompatActivity {

    /**
     * A new ad is created on every back press and read back by its listener once the ad loads.
     */
    public InterstitialAd interstitialAd;
    /**
     * One editor from the "theme" preferences, shared by both seek bar listeners and
     * ButtonClickListener; it is null only if getSharedPreferences returned null.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Created lazily in findCachedView; it maps a view id to the view found for it.
     */
    public HashMap viewCache;
    /**
     * Column 0 of the last matching Details row, also used as the preference key for this entry's
     * scroll offset; it stays 0 if no row matched.
     */
    public int detailId;
    /**
     * Updated on every scroll and written to preferences in onDestroy.
     */
    public int scrollY;
    /**
     * True while the settings menu is hidden; see ButtonClickListener action 2.
     */
    public boolean menuVisible = true;

    // Called from the toolbar's back button.
    public static final void goBack(DetailActivity activity) {
        // Going through the dispatcher lets any registered OnBackPressedCallback receive the press
        // first.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme must run before setContentView so the inflated views use the theme; a missing
        // value counts as "green", and an unknown name leaves the activity's default theme.
        SharedPreferences themePrefs = getSharedPreferences("theme", MODE_PRIVATE);
        if (themePrefs != null) {
            switch (String.valueOf(themePrefs.getString("theme", "green"))) {
                case "black":
                    setTheme(R.style.AppTheme_Black);
                    break;
                case "cream":
                    setTheme(R.style.AppTheme_AMBER);
                    break;
                case "green":
                    setTheme(R.style.AppTheme_GREEN);
                    break;
                case "white":
                    setTheme(R.style.AppTheme_White);
                    break;
            }
        }
        setContentView(R.layout.activity_detail);

        // Light status bar for the cream and white themes
        SharedPreferences statusBarPrefs = getSharedPreferences("theme", MODE_PRIVATE);
        if (statusBarPrefs != null) {
            switch (String.valueOf(statusBarPrefs.getString("theme", "green"))) {
                case "black":
                    break;
                case "cream":
                    Window window=getWindow();
                    Intrinsics.checkNotNullExpressionValue(window, "window");
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    break;
                case "green":
                    break;
                case "white":
                    window=getWindow();
                    Intrinsics.checkNotNullExpressionValue(window, "window");
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    break;
            }
        }

        ((ScrollView) findCachedView(ViewIds.scroll)).getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public final void onScrollChanged() {
                // The live offset is read on every scroll, so the value saved in onDestroy is the
                // last position the reader saw.
                ScrollView view = (ScrollView) findCachedView(ViewIds.scroll);
                Intrinsics.checkNotNullExpressionValue(view, "scroll");
                scrollY = view.getScrollY();
            }
        });
        MobileAds.initialize(this, NoOpInitListener.INSTANCE);
        // The banner request is made as soon as initialize returns, without waiting for its
        // listener.
        AdRequest adRequest = (new AdRequest.Builder()).build();
        ((AdView) this.findCachedView(ViewIds.adView2)).loadAd(adRequest);
        Toolbar toolbar = (Toolbar) this.findCachedView(ViewIds.toolbar2);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar2");
        ImageView imageView = (ImageView) toolbar.findViewById(ViewIds.back);
        imageView.setOnClickListener(new ButtonClickListener(0, this));
        toolbar = (Toolbar) this.findCachedView(ViewIds.toolbar2);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar2");
        TextView text = toolbar.findViewById(ViewIds.tool_title);
        Intrinsics.checkNotNullExpressionValue(text, "toolbar2.tool_title");
        // The "title" extra is required, and a null value makes checkNotNull throw and stops
        // onCreate. Every "#" is removed before display, so "#Intro" shows as "Intro".
        String title = getIntent().getStringExtra("title");
        Intrinsics.checkNotNull(title);
        text.setText(StringsKt.replace(title, "#", "", false));
        SharedPreferences editorPrefs = getSharedPreferences("theme", MODE_PRIVATE);
        this.prefsEditor = editorPrefs != null ? editorPrefs.edit() : null;
        SharedPreferences prefs = this.getSharedPreferences("theme", MODE_PRIVATE);
        TextView textView;
        if (prefs != null) {
            textView = (TextView) this.findCachedView(ViewIds.text);
            Intrinsics.checkNotNullExpressionValue(textView, "text");
            // The saved font defaults to 15 and serves both as the text size in sp and as the seek
            // bar position, so bar progress maps one-to-one to sp.
            textView.setTextSize(prefs.getInt("font", 15));
            SeekBar seekBar = (SeekBar) this.findCachedView(ViewIds.font);
            Intrinsics.checkNotNullExpressionValue(seekBar, "font");
            seekBar.setProgress(prefs.getInt("font", 15));
        }

        if (prefs != null) {
            Resources resources = this.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, resources.getDisplayMetrics());
            textView = (TextView) this.findCachedView(ViewIds.text);
            // Spacing is 6 dp extra plus a multiplier of the saved line value divided by 10; for
            // example, 12 gives 1.2 and the default 10 gives 1.0.
            textView.setLineSpacing(px, (float) (prefs.getInt("line", 10)) / (float) 10);
            SeekBar seekBar = (SeekBar) this.findCachedView(ViewIds.line);
            Intrinsics.checkNotNullExpressionValue(seekBar, "line");
            seekBar.setProgress(prefs.getInt("line", 10));
        }

        textView = (TextView) this.findCachedView(ViewIds.reset);
        textView.setOnClickListener(new ButtonClickListener(1, this));
        ConstraintLayout constraintLayout = (ConstraintLayout) this.findCachedView(ViewIds.menu);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "menu");
        // Starts hidden, which matches menuVisible starting as true.
        constraintLayout.setVisibility(View.GONE);
        ImageView imageView1 = (ImageView) this.findCachedView(ViewIds.btn);
        imageView1.setOnClickListener(new ButtonClickListener(2, this));
        SeekBar seekBar = (SeekBar) this.findCachedView(ViewIds.font);
        // Listeners are attached only after the saved values were restored above, so the restore
        // does not run them or rewrite preferences.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                TextView textView = (TextView) DetailActivity.this.findCachedView(ViewIds.text);
                Intrinsics.checkNotNullExpressionValue(textView, "text");
                // Progress goes straight to the text size in sp and is stored at once, on every
                // change including ones made by ButtonClickListener's reset.
                textView.setTextSize((float) progress);
                SharedPreferences.Editor prefs = DetailActivity.this.prefsEditor;
                if (prefs != null) {
                    prefs.putInt("font", progress);
                }

                prefs = DetailActivity.this.prefsEditor;
                if (prefs != null) {
                    prefs.apply();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }
        });
        seekBar = (SeekBar) this.findCachedView(ViewIds.line);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                Resources resources = DetailActivity.this.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, resources.getDisplayMetrics());
                TextView textView = (TextView) DetailActivity.this.findCachedView(ViewIds.text);
                // Line height becomes normal height times progress / 10, plus 6 dp; for example,
                // progress 15 gives 1.5 times.
                textView.setLineSpacing(px, (float) progress / (float) 10);
                SharedPreferences.Editor prefs = DetailActivity.this.prefsEditor;
                if (prefs != null) {
                    prefs.putInt("line", progress);
                }

                prefs = DetailActivity.this.prefsEditor;
                if (prefs != null) {
                    prefs.apply();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }
        });
        if (prefs != null) {
            String str = prefs.getString("theme", "green");
            // This comparison is case-sensitive, and the three light themes switch the body text
            // to black; "black" and unknown names keep the layout's colour.
            if(StringsKt.equals(str, "white", false) || StringsKt.equals(str, "cream", false) || StringsKt.equals(str, "green", false))
                ((TextView) this.findCachedView(ViewIds.text)).setTextColor(Color.BLACK);
        }
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        Cursor cursor = null;
        // Any exception thrown in this block is caught below and logged, and the entry text is
        // then left unset.
        try {
            dbHelper.createDatabase();
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // The id extra defaults to 0 when absent and is joined into the SQL as an int.
            cursor = database.rawQuery("Select * from Details where finalid=" + getIntent().getIntExtra("id",0),null);
            if (cursor.moveToFirst()) {
                do {
                    // Each row overwrites detailId and the text, so when several rows match, the
                    // last one is what shows.
                    this.detailId = cursor.getInt(0);
                    TextView detailText  = (TextView) this.findCachedView(ViewIds.text);
                    Intrinsics.checkNotNullExpressionValue(detailText, "text");
                    detailText.setText(cursor.getString(2));
                    if (prefs != null) {
                        // Restore the saved scroll position for this entry
                        ((ScrollView) this.findCachedView(ViewIds.scroll)).post(new Runnable() {
                            public final void run() {
                                ((ScrollView) DetailActivity.this.findCachedView(ViewIds.scroll)).scrollTo(0, prefs.getInt(String.valueOf(detailId), 0));
                            }
                        });
                    }

                    if (prefs != null) {
                        Log.i("123321", "124:" + prefs.getInt(String.valueOf(this.detailId), 0));
                    }
                } while(cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.i("123321", "32:" + ex.getMessage());
        } finally {
            // Cursor and helper are closed whether or not the query failed; the cursor is still
            // null if the failure happened before rawQuery returned.
            if (cursor != null) cursor.close();
            dbHelper.close();
        }

    }

    @Override
    public void onBackPressed() {
        // A fresh interstitial is built on each back press, and its listener shows it once loaded,
        // while finish() runs right away without waiting.
        InterstitialAd ad = new InterstitialAd(this);
        this.interstitialAd = ad;

        ad = interstitialAd;
        // The field was assigned just above, so each of these checks sees the new ad and control
        // reaches finish() before the closing throw.
        if (interstitialAd  != null) {
            ad.setAdUnitId(this.getString(R.string.interstitialAds));
            ad = this.interstitialAd;
            if (interstitialAd  != null) {
                AdRequest request = (new AdRequest.Builder()).build();
                ad.loadAd(request);
                ad = this.interstitialAd;
                if (interstitialAd != null) {
                    ad.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {
                            // A null field here raises Kotlin's uninitialized-property exception
                            // naming mInterstitialAd.
                            if (DetailActivity.this.interstitialAd == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                                throw null;
                            } else {
                                DetailActivity.this.interstitialAd.show();
                            }
                        }
                    });
                    finish();
                    return;
                }
            }
        }

        Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
        throw null;
    }

    @Override
    public void onDestroy() {
        // The last offset is stored under the entry id as a string, so detailId 42 uses key "42",
        // in the same "theme" file that onCreate reads; this happens before super.onDestroy.
        SharedPreferences prefs = getSharedPreferences("theme", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs != null ? prefs.edit() : null;
        if (prefsEditor != null) {
            prefsEditor.putInt(String.valueOf(this.detailId), this.scrollY);
            prefsEditor.apply();
        }

        super.onDestroy();
        Log.i("123321", "distroy");
    }

    /**
     * Returns the view for an id, calling findViewById only until a non-null view has been stored
     * for it.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Ids are autoboxed as keys. A null result, whether never stored or stored because
        // findViewById found nothing, triggers a fresh lookup, so a missing view is searched for
        // on every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


}
