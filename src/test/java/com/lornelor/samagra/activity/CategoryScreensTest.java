/*
 * Robolectric tests for SubActivity and FinalActivity, each opened through Screens.open with an id
 * and a title extra and read row by row from sub_recycler. They check toolbar texts, Bengali-digit
 * counts, the rows and filtering drawn from the bundled content database, and the extras a tapped
 * row hands on. Several compare Screens.openDatabases before and after, so a screen that leaves a
 * connection open fails them.
 */
package com.lornelor.samagra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ViewIds;
import app.content.model.ContentItem;
import app.content.model.ItemRecord;

import com.lornelor.samagra.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// SubActivity and FinalActivity, which share the activity_sub layout.
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Both screens lay out their rows in sub_recycler, so only the row view id varies;
     * Screens.column idles the looper first so the adapter's rows exist.
     */
    private static List<String> rows(Activity screen, int id) {
        return Screens.column(screen.findViewById(ViewIds.sub_recycler), id);
    }

    /**
     * Clicks the first laid-out row and returns the Intent Robolectric recorded for it, or null if
     * the click started nothing.
     */
    private static Intent tapFirstRow(Activity screen) {
        ((RecyclerView) screen.findViewById(ViewIds.sub_recycler)).getChildAt(0).performClick();
        return Screens.nextStarted(screen);
    }

    @Test
    public void subCategoriesShowTheirCountsInBengaliAndOpenTheFinalList() {
        SubActivity sub = Screens.open(SubActivity.class, 1, "গল্প");
        assertEquals("গল্প", text(sub, ViewIds.tool_title));
        // The subtitle ends in a space and spells the total, 3, in Bengali digits; the row counts
        // below have no trailing space.
        assertEquals("মোট কন্টেন্ট ৩ টি ", text(sub, ViewIds.tool_subtitle));
        assertEquals(List.of("১", "২", "৩"), rows(sub, ViewIds.position));
        assertEquals(List.of("গ্রামের গল্প", "রূপকথা", "লোককাহিনি"), rows(sub, ViewIds.name));
        assertEquals(List.of("মোট কন্টেন্ট ২ টি", "মোট কন্টেন্ট ১ টি", "মোট কন্টেন্ট ০ টি"), rows(sub, ViewIds.content));

        Intent next = tapFirstRow(sub);
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        // The first row, গ্রামের গল্প, passes its own id 11 and its name as the next screen's
        // title.
        assertEquals(11, next.getIntExtra("id", 0));
        assertEquals("গ্রামের গল্প", next.getStringExtra("title"));
    }

    @Test
    public void subSearchHidesTheTitlesAndFiltersByName() {
        // Baseline taken before the screen opens, so any connection a keystroke leaves open shows
        // up as a difference at the end.
        int open = Screens.openDatabases();
        SubActivity sub = Screens.open(SubActivity.class, 1, "গল্প");
        SearchView search = sub.findViewById(ViewIds.search);
        search.findViewById(R.id.search_button).performClick();
        assertEquals(View.GONE, sub.findViewById(ViewIds.tool_title).getVisibility());
        assertEquals(View.GONE, sub.findViewById(ViewIds.tool_subtitle).getVisibility());

        // With submit false only the query-change listener runs; the substring রূপ leaves one of
        // the three rows.
        search.setQuery("রূপ", false);
        assertEquals(List.of("রূপকথা"), rows(sub, ViewIds.name));
        assertEquals("every keystroke closes what it opened", open, Screens.openDatabases());

        // The order matters: a close click on a non-empty query only clears it, and a second click
        // on the empty query collapses the view.
        search.findViewById(R.id.search_close_btn).performClick(); // clears the text
        assertEquals(3, rows(sub, ViewIds.name).size());
        search.findViewById(R.id.search_close_btn).performClick(); // closes the search view
        assertEquals(View.VISIBLE, sub.findViewById(ViewIds.tool_title).getVisibility());
        assertEquals(View.VISIBLE, sub.findViewById(ViewIds.tool_subtitle).getVisibility());
    }

    @Test
    public void finalListShowsItsRowsFiltersAndOpensTheDetail() {
        int open = Screens.openDatabases();
        FinalActivity last = Screens.open(FinalActivity.class, 2, "*কবিতা");
        assertEquals("কবিতা", text(last, ViewIds.tool_title));
        assertEquals(View.GONE, last.findViewById(ViewIds.tool_subtitle).getVisibility());
        assertEquals(View.GONE, last.findViewById(ViewIds.search).getVisibility());
        assertEquals(List.of("বর্ষার দিন", "শীতের সকাল"), rows(last, ViewIds.name));

        Intent next = tapFirstRow(last);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(24, next.getIntExtra("id", 0));
        assertEquals("বর্ষার দিন", next.getStringExtra("title"));

        ((SearchView) last.findViewById(ViewIds.search)).setQuery("শীত", false);
        // The query was set on a search view that is GONE, yet the list still filters, since
        // setQuery fires the listener whatever the view's visibility.
        assertEquals(List.of("শীতের সকাল"), rows(last, ViewIds.name));
        assertEquals("every keystroke closes what it opened", open, Screens.openDatabases());
    }

    @Test
    public void searchPassesOverRowsWithNoName() {
        // The added rows hold NULL in one text column; the filter must skip them instead of
        // failing, leaving the same single match as without them.
        Screens.addRow("INSERT INTO SubCategory VALUES (10, 1, 'নামহীন', NULL)");
        Screens.addRow("INSERT INTO FinalCategory VALUES (20, 2, 'নামহীন', NULL)");
        SubActivity sub = Screens.open(SubActivity.class, 1, "গল্প");
        ((SearchView) sub.findViewById(ViewIds.search)).setQuery("রূপ", false);
        assertEquals(List.of("রূপকথা"), rows(sub, ViewIds.name));
        FinalActivity last = Screens.open(FinalActivity.class, 2, "*কবিতা");
        ((SearchView) last.findViewById(ViewIds.search)).setQuery("শীত", false);
        assertEquals(List.of("শীতের সকাল"), rows(last, ViewIds.name));
    }

    @Test
    public void toolbarShareAndBackOnBothScreens() {
        Activity[] screens = {Screens.open(SubActivity.class, 1, "গল্প"), Screens.open(FinalActivity.class, 2, "*কবিতা")};
        for (Activity screen : screens) {
            screen.findViewById(ViewIds.share).performClick();
            Intent chooser = Screens.nextStarted(screen);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // Both screens share the same toolbar share button; trim drops whitespace around the
            // text, which holds a blank line before the store page address.
            assertEquals("Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.lornelor.samagra",
                    Screens.sharedText(chooser).trim());
            screen.findViewById(ViewIds.back).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void categoriesWithNoRowsShowAnEmptyListAndACountOfZero() {
        // Category 99 has no rows, so the list is empty and the subtitle counts zero, again with
        // its trailing space; final category 13 likewise has none.
        SubActivity sub = Screens.open(SubActivity.class, 99, "খালি");
        assertEquals("মোট কন্টেন্ট ০ টি ", text(sub, ViewIds.tool_subtitle));
        assertEquals(List.of(), rows(sub, ViewIds.name));
        assertEquals(List.of(), rows(Screens.open(FinalActivity.class, 13, "লোককাহিনি"), ViewIds.name));
    }

    @Test
    public void listRecordsComeBackWholeFromAParcel() {
        Parcel parcel = Parcel.obtain();
        new ItemRecord(11, "১", "গ্রামের গল্প", "মোট").writeToParcel(parcel, 0);
        new ContentItem(2, "*কবিতা", "সব").writeToParcel(parcel, 0);
        // Both records share one parcel, so after rewinding each CREATOR must read exactly what
        // its writeToParcel wrote, in the same order, or the second read lands on the wrong bytes.
        parcel.setDataPosition(0);
        ItemRecord record = (ItemRecord) ItemRecord.CREATOR.createFromParcel(parcel);
        ContentItem item = (ContentItem) ContentItem.CREATOR.createFromParcel(parcel);
        assertEquals(List.of(11, "১", "গ্রামের গল্প", "মোট"), List.of(record.id, record.position, record.title, record.content));
        assertEquals(List.of(2, "*কবিতা", "সব"), List.of(item.id, item.title, item.content));
        parcel.recycle();
    }
}
