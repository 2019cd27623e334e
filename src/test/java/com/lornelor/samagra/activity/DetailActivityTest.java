/*
 * Robolectric tests for DetailActivity, opened with an id and a title extra, mostly on the row for
 * id 21. They check the shown title and text, the text colour per theme, the settings menu with
 * its font and line SeekBars, and the scroll position. Font size and line spacing live in the
 * preferences file Screens.prefs returns, under "font" and "line", so a value set in one opening
 * shows up in the next.
 */
package com.lornelor.samagra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.content.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Shared by open() and the scroll test, so the reopened screen shows the same item as the
     * first.
     */
    private static final Intent FIRST_STORY = new Intent().putExtra("id", 21).putExtra("title", "শান্তিপুর");

    private static DetailActivity open() {
        // setup runs the activity through create, start and resume, so the screen has read its
        // preferences and its row before get returns.
        return Robolectric.buildActivity(DetailActivity.class, FIRST_STORY).setup().get();
    }

    private static TextView text(DetailActivity detail) {
        return detail.findViewById(ViewIds.text);
    }

    private static SeekBar bar(DetailActivity detail, int id) {
        return detail.findViewById(id);
    }

    // text size, font bar, line spacing multiplier, line bar
    private static void assertSettings(DetailActivity detail, int font, int line) {
        // Font bar progress equals the text size in pixels in this test environment, and line bar
        // progress is tenths of the spacing multiplier: 10 gives 1.0, 20 gives 2.0.
        assertEquals(font, text(detail).getTextSize(), 0.01f);
        assertEquals(font, bar(detail, ViewIds.font).getProgress());
        assertEquals(line / 10f, text(detail).getLineSpacingMultiplier(), 0.001f);
        assertEquals(line, bar(detail, ViewIds.line).getProgress());
    }

    @Test
    public void showsTheTitleWithoutHashAndTheTextOfItsRow() {
        DetailActivity detail = Screens.open(DetailActivity.class, 3, "#লেখক পরিচিতি");
        assertEquals("লেখক পরিচিতি", ((TextView) detail.findViewById(ViewIds.tool_title)).getText().toString());
        assertEquals("এই অ্যাপে বাংলা গল্প আর কবিতা এক জায়গায় পড়া যায়।", text(detail).getText().toString());
        assertSettings(detail, 15, 10);
    }

    @Test
    public void textIsBlackOnLightThemesOnly() {
        assertEquals(Color.BLACK, text(open()).getCurrentTextColor());
        // The theme is read when each screen is created, so it must be saved before the second
        // open.
        Screens.saveTheme("black");
        assertNotEquals(Color.BLACK, text(open()).getCurrentTextColor());
    }

    @Test
    public void settingsButtonShowsAndHidesTheMenu() {
        DetailActivity detail = open();
        View menu = detail.findViewById(ViewIds.menu);
        assertEquals(View.GONE, menu.getVisibility());
        detail.findViewById(ViewIds.btn).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Idling runs the pending layout pass, so the rows have positions and heights before they
        // are compared.
        ShadowLooper.idleMainLooper();
        // font bar, line bar and Reset each on its own row, top to bottom
        View font = menu.findViewById(ViewIds.font);
        View line = menu.findViewById(ViewIds.line);
        View reset = menu.findViewById(ViewIds.reset);
        assertEquals(0, font.getTop());
        assertTrue(font.getHeight() > 0 && font.getBottom() <= line.getTop());
        assertTrue(line.getHeight() > 0 && line.getBottom() <= reset.getTop());
        assertTrue(reset.getHeight() > 0 && reset.getBottom() <= menu.getHeight());
        detail.findViewById(ViewIds.btn).performClick();
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void fontSizeAndLineSpacingAreKeptForTheNextOpening() {
        DetailActivity detail = open();
        // setProgress fires the bar's change listener, which both applies and saves the value with
        // no further action.
        bar(detail, ViewIds.font).setProgress(22);
        bar(detail, ViewIds.line).setProgress(20);
        assertSettings(detail, 22, 20);
        assertEquals(22, Screens.prefs().getInt("font", 0));
        assertEquals(20, Screens.prefs().getInt("line", 0));
        assertSettings(open(), 22, 20);
    }

    @Test
    public void resetGoesBackToTheDefaults() {
        DetailActivity detail = open();
        bar(detail, ViewIds.font).setProgress(30);
        bar(detail, ViewIds.line).setProgress(25);
        // Reset writes the defaults back to the preferences as well as to the views.
        detail.findViewById(ViewIds.reset).performClick();
        assertSettings(detail, 15, 10);
        assertEquals(15, Screens.prefs().getInt("font", 0));
        assertEquals(10, Screens.prefs().getInt("line", 0));
    }

    @Test
    public void scrollPositionIsRestoredOnTheNextOpening() {
        // The controller is kept so the first screen can be paused, stopped and destroyed, and the
        // position must outlast all three.
        ActivityController<DetailActivity> first = Robolectric.buildActivity(DetailActivity.class, FIRST_STORY).setup();
        ScrollView scroll = first.get().findViewById(ViewIds.scroll);
        scroll.scrollTo(0, 120);
        // what the next frame does after a scroll
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        first.pause().stop().destroy();

        ScrollView again = open().findViewById(ViewIds.scroll);
        // Idling lets any restore posted to the main looper run before the position is read.
        ShadowLooper.idleMainLooper();
        assertEquals(120, again.getScrollY());
    }

    @Test
    public void toolbarBackAndSystemBackLeaveTheScreen() {
        DetailActivity detail = open();
        detail.findViewById(ViewIds.back).performClick();
        assertTrue(detail.isFinishing());

        DetailActivity other = open();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void aDetailIdWithNoRowShowsAnEmptyText() {
        // Id 999 has no row, so the text view stays empty rather than the screen failing.
        assertEquals("", text(Screens.open(DetailActivity.class, 999, "নেই")).getText().toString());
    }
}
