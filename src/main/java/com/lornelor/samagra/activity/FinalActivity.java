/*
 * Shows the rows of the FinalCategory table whose subid matches the "id" extra of the launching
 * intent, as a vertical list under a toolbar titled from the "title" extra, with a banner ad.
 * onCreate applies the saved theme, builds the layout and toolbar, wires the search view and then
 * calls loadCategories once. Each search query change or submit stores the text in mSearchQuery
 * and calls loadCategories again, which refills the shared category list and sets a new adapter.
 * Toolbar clicks go to ToolbarClickListener, which reaches back into this activity through
 * _$_findCachedViewById.
 */
package com.lornelor.samagra.activity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelor.samagra.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.content.ViewIds;
import app.content.database.DatabaseHelper;
import app.content.model.ItemRecord;
import app.content.model.ThemedListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class FinalActivity extends AppCompatActivity {
    /**
     * Lazily created map from view id to the View found for it; only _$_findCachedViewById reads
     * or writes it.
     */
    public HashMap _$_findViewCache;
    /**
     * Rows currently shown; cleared and refilled by each loadCategories call and handed to a new
     * adapter.
     */
    public ArrayList<ItemRecord> category;
    /**
     * Replaced by a new helper on every loadCategories call and closed in that call's finally
     * block.
     */
    public DatabaseHelper mDb;

    public String mSearchQuery;

    {
        // Starts empty so the first load from onCreate lists every row, and the length check in
        // loadCategories never sees null.
        this.mSearchQuery = "";
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so the layout inflates with it; "green" is
        // used when nothing was saved, and a stored value outside the four cases keeps the
        // manifest theme.
        final SharedPreferences themePrefs = getSharedPreferences("theme", MODE_PRIVATE);
        if (themePrefs != null) {
            final String str = themePrefs.getString("theme", "green");
            if (str != null)
                switch (str) {
                    case "green":
                        setTheme(R.style.AppTheme_GREEN);
                        break;
                    case "cream":
                        setTheme(R.style.AppTheme_AMBER);
                        break;
                    case "black":
                        setTheme(R.style.AppTheme_Black);
                        Log.i("123321", "changed theme to black");
                        break;
                    case "white":
                        setTheme(R.style.AppTheme_White);
                        break;
                }
        }
        setContentView(R.layout.activity_sub);

        // The preference is read a second time after setContentView because these tweaks look up
        // views in the inflated layout or change the window.
        final SharedPreferences colorPrefs = getSharedPreferences("theme", MODE_PRIVATE);
        if (colorPrefs != null) {
            final String str = colorPrefs.getString("theme", "green");
            if (str != null) {
                switch (str) {
                    case "green":
                        _$_findCachedViewById(ViewIds.consL).setBackgroundColor(Color.parseColor("#e0e0e0"));
                        break;
                    case "cream":
                    case "white":
                        // Light status bar, so its icons stay visible on light themes
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        break;
                    case "black":
                        break;
                }
            }
        }
        // The completion listener does nothing, so the ad request below is sent without waiting
        // for initialization.
        MobileAds.initialize(this, NoOpInitListener.INSTANCE);
        final AdRequest adRequest = new AdRequest.Builder().build();
        ((AdView) _$_findCachedViewById(ViewIds.adView)).loadAd(adRequest);
        final Toolbar toolbar = (Toolbar) _$_findCachedViewById(ViewIds.toolbar);
        ((TextView) toolbar.findViewById(ViewIds.tool_title)).setText(Objects.requireNonNull(getIntent().getStringExtra("title")).replace("*", ""));
        toolbar.findViewById(ViewIds.tool_subtitle).setVisibility(View.GONE);
        category = new ArrayList<>();
        toolbar.findViewById(ViewIds.search).setVisibility(View.GONE);
        // For this activity index 0 is back and 1 is share; SubActivity uses a different numbering
        // inside ToolbarClickListener.
        toolbar.findViewById(ViewIds.back).setOnClickListener(new ToolbarClickListener(0, this));
        toolbar.findViewById(ViewIds.share).setOnClickListener(new ToolbarClickListener(1, this));
        final ImageView searchButton = toolbar.findViewById(ViewIds.search).findViewById(androidx.appcompat.R.id.search_button);
        final ImageView closeButton = toolbar.findViewById(ViewIds.search).findViewById(androidx.appcompat.R.id.search_close_btn);
        searchButton.setImageDrawable(ContextCompat.getDrawable(FinalActivity.this, R.drawable.ic_baseline_search_24));
        closeButton.setImageDrawable(getDrawable(R.drawable.ic_baseline_close_24));
        ((SearchView) toolbar.findViewById(ViewIds.search)).setOnSearchClickListener(new ToolbarClickListener(2, this));
        ((SearchView) toolbar.findViewById(ViewIds.search)).setOnCloseListener(() -> {
            toolbar.findViewById(ViewIds.tool_title).setVisibility(View.VISIBLE);
            toolbar.findViewById(ViewIds.tool_subtitle).setVisibility(View.VISIBLE);
            invalidateOptionsMenu();
            return false;
        });
        ((SearchView) toolbar.findViewById(ViewIds.search)).setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String s) {
                mSearchQuery = s;
                loadCategories();
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String s) {
                mSearchQuery = s;
                loadCategories();
                return true;
            }
        });
        final RecyclerView rc_category = (RecyclerView) _$_findCachedViewById(ViewIds.sub_recycler);
        if (rc_category != null) {
            rc_category.setLayoutManager(new LinearLayoutManager(

                    this, RecyclerView.VERTICAL, false));
        }
        // Initial fill with the empty query, so all rows for the given subid are shown.
        loadCategories();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public final void loadCategories() {
        // Clearing first means a query with no matching rows leaves the list empty rather than
        // holding earlier results.
        category.clear();
        final RecyclerView rc_category = (RecyclerView) _$_findCachedViewById(ViewIds.sub_recycler);
        //Opening the database and executing the query
        mDb = new DatabaseHelper(FinalActivity.this);
        Cursor cursor = null;
        try {
            mDb.createDatabase();
            final SQLiteDatabase db = mDb.getWritableDatabase();
            // A missing "id" extra defaults to 0, so the query then asks for rows with subid 0.
            cursor = db.rawQuery("Select * from FinalCategory where subid=" + getIntent().getIntExtra("id", 0), null);
            if (cursor.moveToFirst()) {
                do {
                    // With an empty query every row is added; otherwise column 3 must be non-null
                    // and contain the query as a case-sensitive substring, e.g. "ab" matches "cab"
                    // but not "CAB". Each item keeps column 0 as its id and column 2 as its text.
                    if (mSearchQuery.length() == 0)
                        category.add(new ItemRecord(cursor.getInt(0), "", cursor.getString(2), ""));
                    else if (!cursor.isNull(3) && cursor.getString(3).contains(mSearchQuery))
                        category.add(new ItemRecord(cursor.getInt(0), "", cursor.getString(2), ""));
                } while (cursor.moveToNext());
            } else {
                // With no rows the method returns before setting an adapter; the finally block
                // still closes the cursor and the database.
                Log.i("123321", "sub  no data available");
                return;
            }
            if (rc_category != null) {
                rc_category.setAdapter(new app.content.model.ThemedListAdapter(category));
            }
        } catch (final Exception e) {
            // Any database or cursor failure is only logged, and the adapter is not replaced.
            e.printStackTrace();
            Log.i("123321", "32:" + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
            mDb.close();
        }
    }

    // Caches view lookups by id
    public View _$_findCachedViewById(final int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        // A null from findViewById is stored too, but get then returns null again, so the lookup
        // is repeated on the next call.
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
