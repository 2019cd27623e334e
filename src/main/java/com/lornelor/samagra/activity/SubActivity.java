/*
 * Lists the SubCategory rows whose catid equals the "id" extra of the launching Intent. The
 * toolbar shows the Intent's "title" and a total row count written in Bengali digits. onCreate
 * applies the theme saved under "theme" (default "green") before inflating the layout, then
 * recolors views for that theme, loads a banner ad, wires the toolbar and search listeners, and
 * calls loadCategories. Typing in the SearchView stores the text in query and calls loadCategories
 * again, which rebuilds categories from the database and sets a fresh CountListAdapter. Views are
 * looked up through a per-activity cache.
 */
package com.lornelor.samagra.activity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelor.samagra.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.content.ViewIds;
import app.content.database.DatabaseHelper;
import app.content.model.CountListAdapter;
import app.content.model.ItemRecord;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubActivity extends AppCompatActivity {
    /**
     * Map from boxed view id to the View found for it, created lazily by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Replaced by a new helper on every loadCategories call and closed at the end of that call.
     */
    public DatabaseHelper dbHelper;
    /**
     * Created in onCreate before any listener or loadCategories can use it, then cleared and
     * refilled in place on each load.
     */
    public ArrayList<ItemRecord> categories;
    /**
     * Empty means no filter, so the first load in onCreate shows every row.
     */
    public String query = "";

    /**
     * Routes back through the OnBackPressedDispatcher rather than calling onBackPressed on the
     * activity directly.
     */
    public static final void goBack(SubActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        // setTheme has to run before setContentView so that the inflated layout picks up the
        // chosen style.
        SharedPreferences prefs = getSharedPreferences("theme", MODE_PRIVATE);
        String th = "green";

        // The null check matters because a switch on a null String throws NullPointerException.
        // Any value other than the four names leaves the manifest theme in place.
        if (prefs != null && prefs.getString("theme", th) != null) {

            switch (prefs.getString("theme", th)) {
                case "green":
                    setTheme(R.style.AppTheme_GREEN);
                    break;
                case "cream":
                    setTheme(R.style.AppTheme_AMBER);
                    break;
                case "white":
                    setTheme(R.style.AppTheme_White);
                    break;
                case "black":
                    setTheme(R.style.AppTheme_Black);
                    Log.i("123321", "changed theme to black");
                    break;
            }
        }
        setContentView(R.layout.activity_sub);

        // Reads the same preference a second time, after inflation, because recoloring needs the
        // views to exist.
        SharedPreferences prefs_bc = getSharedPreferences("theme", MODE_PRIVATE);
        String th_bc = "green";
        if (prefs_bc != null && prefs_bc.getString("theme", th_bc) != null) {
            switch (prefs_bc.getString("theme", th_bc)) {
                case "green":
                    ((ConstraintLayout) _$_findCachedViewById(ViewIds.consL)).setBackgroundColor(Color.parseColor("#e0e0e0"));
                    break;
                case "white": {
                    ((ConstraintLayout) _$_findCachedViewById(ViewIds.consL)).setBackgroundColor(Color.parseColor("#92E4E3E3"));
                    Window window = getWindow();
                    View decorView = window.getDecorView();
                    // dark status bar icons on the light background
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    break;
                }
                case "cream": {
                    ((Toolbar) _$_findCachedViewById(ViewIds.toolbar)).setBackgroundColor(Color.parseColor("#fff3e0"));
                    ((ConstraintLayout) _$_findCachedViewById(ViewIds.consL)).setBackgroundColor(Color.parseColor("#ffe0b2"));
                    Window window = getWindow();
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    break;
                }
                // Sets the toolbar and root colors but no light status bar flag, unlike "white"
                // and "cream".
                case "black":
                    ((Toolbar) _$_findCachedViewById(ViewIds.toolbar)).setBackgroundColor(Color.parseColor("#424242"));
                    ((ConstraintLayout) _$_findCachedViewById(ViewIds.consL)).setBackgroundColor(Color.parseColor("#000000"));
                    break;
            }
        }


        MobileAds.initialize(this, NoOpInitListener.INSTANCE);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        ((AdView) this._$_findCachedViewById(ViewIds.adView)).loadAd(adRequest);

        Toolbar toolbar = (Toolbar) this._$_findCachedViewById(ViewIds.toolbar);
        // The toolbar buttons share one listener class, told apart by the int passed in: 0 for
        // share, 1 for back and 2 for the search icon.
        View view = toolbar.findViewById(ViewIds.share);
        ((ImageView) view).setOnClickListener(new ToolbarClickListener(0, this));
        view = (Toolbar) this._$_findCachedViewById(ViewIds.toolbar);
        view = ((Toolbar) view).findViewById(ViewIds.back);
        ((ImageView) view).setOnClickListener(new ToolbarClickListener(1, this));

        toolbar = (Toolbar) this._$_findCachedViewById(ViewIds.toolbar);
        view = toolbar.findViewById(ViewIds.tool_title);
        ((TextView) view).setText(this.getIntent().getStringExtra("title"));
        // A missing "id" extra gives 0. The int is concatenated into the SQL, so the text holds
        // only digits and an optional minus sign.
        int cat_id = this.getIntent().getIntExtra("id", 0);
        // This count is taken once and ignores query, so the subtitle keeps the total while the
        // list is filtered.
        String countQ = "Select * from SubCategory where catid=" + cat_id;
        String countText;
        SQLiteDatabase db;
        Cursor cursor;
        int count = 0;
        DatabaseHelper dbh;
        dbh = new DatabaseHelper(this);
        db = dbh.getReadableDatabase();
        cursor = db.rawQuery(countQ, null);
        // Only the number is kept, so the cursor and helper are closed right after.
        count = cursor.getCount();
        cursor.close();
        Log.i("123321", "60:" + count);
        dbh.close();
        countText = "";
        // Appending the int yields its decimal text, for example 12 becomes "12", whose characters
        // are then swapped digit by digit below.
        countText += count;
        // show the count with Bengali digits
        String countBn = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(countText, "0", "০", false), "1", "১", false), "2", "২", false), "3", "৩", false), "4", "৪", false), "5", "৫", false), "6", "৬", false), "7", "৭", false), "8", "৮", false), "9", "৯", false);

        toolbar = (Toolbar) this._$_findCachedViewById(ViewIds.toolbar);
        view = toolbar.findViewById(ViewIds.tool_subtitle);
        ((TextView) view).setText("মোট কন্টেন্ট " + countBn + " টি ");
        this.categories = new ArrayList<>();

        toolbar = (Toolbar) this._$_findCachedViewById(ViewIds.toolbar);
        view = toolbar.findViewById(ViewIds.search);


        // search_button and search_close_btn are the ids of the appcompat SearchView's own icon
        // views, which get replacement drawables here.
        view = ((SearchView) view).findViewById(R.id.search_button);
        ImageView searchButton = (ImageView) view;

        toolbar = (Toolbar) this._$_findCachedViewById(ViewIds.toolbar);
        view = toolbar.findViewById(ViewIds.search);
        view = ((SearchView) view).findViewById(R.id.search_close_btn);
        ImageView closeButton = (ImageView) view;


        searchButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_search_24));
        closeButton.setImageDrawable(getDrawable(R.drawable.ic_baseline_close_24));


        toolbar = (Toolbar) this._$_findCachedViewById(ViewIds.toolbar);
        view = toolbar.findViewById(ViewIds.search);
        ((SearchView) view).setOnSearchClickListener(new ToolbarClickListener(2, this));
        toolbar = (Toolbar) this._$_findCachedViewById(ViewIds.toolbar);
        view = toolbar.findViewById(ViewIds.search);
        ((SearchView) view).setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public final boolean onClose() {
                Toolbar toolbar = (Toolbar) SubActivity.this._$_findCachedViewById(ViewIds.toolbar);


                // On close, the title and subtitle are made visible again and the options menu is
                // rebuilt.
                View label = toolbar.findViewById(ViewIds.tool_title);
                ((TextView) label).setVisibility(View.VISIBLE);
                toolbar = (Toolbar) SubActivity.this._$_findCachedViewById(ViewIds.toolbar);
                label = toolbar.findViewById(ViewIds.tool_subtitle);
                ((TextView) label).setVisibility(View.VISIBLE);
                SubActivity.this.invalidateOptionsMenu();
                // Returning false lets SearchView run its default close behavior of clearing the
                // text and collapsing.
                return false;
            }
        });
        toolbar = (Toolbar) this._$_findCachedViewById(ViewIds.toolbar);
        view = toolbar.findViewById(ViewIds.search);
        ((SearchView) view).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change reloads from the database, so the list follows the text as it
                // is typed.
                SubActivity.this.query = newText;
                SubActivity.this.loadCategories();
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                SubActivity.this.query = query;
                SubActivity.this.loadCategories();
                // Returning true marks the submit as handled, so SearchView takes no default
                // action for it.
                return true;
            }
        });

        // The null check skips layout setup when the layout lacks this id; loadCategories checks
        // it again before setting an adapter.
        RecyclerView r_view = (RecyclerView) this._$_findCachedViewById(ViewIds.sub_recycler);
        if (r_view != null) {
            r_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
        this.loadCategories();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A stored null reads the same as a missing entry, so an id that is not in the layout is
        // looked up again on every call.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            // Entries refer to the views present at first lookup, so replacing the content view
            // would leave stale entries.
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public final void loadCategories() {
        // Clearing first means a failed or empty query leaves the list without any older rows.
        this.categories.clear();
        this.dbHelper = new DatabaseHelper(this);
        Cursor cursor = null;

        try {
            // createDatabase runs before the database is opened, on every load.
            this.dbHelper.createDatabase();


            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            int cat_id = this.getIntent().getIntExtra("id", 0);
            cursor = db.rawQuery("Select * from SubCategory where catid=" + cat_id, null);
            // When there are no rows for this catid, only a log line is written and no adapter is
            // set, so any adapter the RecyclerView already holds stays attached.
            if (!cursor.moveToFirst()) {
                Log.i("123321", "sub  no data available");
            } else {
                do {

                    // With a search term, a row is kept only when column 3 contains it
                    // case-sensitively: "ab" keeps "cabin" but not "CABIN". Rows whose column 3 is
                    // null are dropped.
                    if (!(query.length() == 0)) {
                        String name = cursor.getString(3);
                        if (name != null && StringsKt.contains(name, query, false)) {
                            int id = cursor.getInt(0);
                            String title = cursor.getString(2);
                            // Each record takes column 0 as its int and column 2 as its title,
                            // with both other string fields empty.
                            this.categories.add(new ItemRecord(id, "", title, ""));
                        }
                    } else {

                        int id = cursor.getInt(0);
                        String title = cursor.getString(2);
                        this.categories.add(new ItemRecord(id, "", title, ""));

                    }

                } while (cursor.moveToNext());

                RecyclerView r_view = (RecyclerView) this._$_findCachedViewById(ViewIds.sub_recycler);
                if (r_view != null) {
                    // Every successful load wraps the same list object in a new adapter.
                    r_view.setAdapter(new CountListAdapter(this.categories));
                }
            }
        } catch (Exception ex) {
            // Exceptions are logged and swallowed, so rows added before a failure stay in
            // categories but get no adapter.
            ex.printStackTrace();
            Log.i("123321", "32:" + ex.getMessage());
        } finally {
            // The cursor and helper are closed whether the query succeeded or threw.
            if (cursor != null) cursor.close();
            this.dbHelper.close();
        }
    }
}
