/*
 * Robolectric tests for MainActivity: each main list row starts its own kind of screen, the theme
 * buttons save a theme name every screen reads at creation, and the drawer and bottom navigation
 * items do what they are picked for. Tests that open screens compare Screens.openDatabases with a
 * baseline taken first, so a screen that leaves its connection open fails them. Saved preferences
 * persist within a test, so the order of saves and openings matters.
 */
package com.lornelor.samagra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ViewIds;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.lornelor.samagra.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store web page; the share text must contain it and rating falls back to it when no
     * market app answers.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.lornelor.samagra";

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Taps row `row` of the main list and opens the screen it starts.
    private static Activity tapRow(MainActivity main, int row, Class<? extends Activity> expected) {
        RecyclerView list = main.findViewById(ViewIds.recycler);
        list.getChildAt(row).performClick();
        Intent intent = Screens.nextStarted(main);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Every main row passes an empty "content" extra to the screen it starts.
        assertEquals("", intent.getStringExtra("content"));
        // Built from the recorded Intent, so the new screen sees exactly the extras the row
        // passed.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void aRowItCannotReadStillClosesTheDatabase() {
        int open = Screens.openDatabases();
        Screens.addRow("INSERT INTO MainCategory VALUES (4, NULL)");
        Screens.addRow("INSERT INTO SubCategory VALUES (14, 1, NULL, 'নামহীন')");
        Screens.addRow("INSERT INTO FinalCategory VALUES (26, 2, NULL, 'নামহীন')");
        // Rows with NULL in a text column are now in all three tables; each screen must still open
        // and close the connection it used.
        main();
        Screens.open(SubActivity.class, 1, "গল্প");
        Screens.open(FinalActivity.class, 2, "*কবিতা");
        assertEquals(open, Screens.openDatabases());
    }

    @Test
    public void eachKindOfCategoryOpensItsScreenWithItsContent() {
        int open = Screens.openDatabases();
        MainActivity main = main();
        // Rows 0, 1 and 2 lead to the sub list, the final list and the detail screen, in that
        // order.
        SubActivity sub = (SubActivity) tapRow(main, 0, SubActivity.class);
        assertEquals("গল্প", sub.getIntent().getStringExtra("title"));
        assertEquals(List.of("গ্রামের গল্প", "রূপকথা", "লোককাহিনি"), Screens.column(sub.findViewById(ViewIds.sub_recycler), ViewIds.name));

        FinalActivity last = (FinalActivity) tapRow(main, 1, FinalActivity.class);
        assertEquals(2, last.getIntent().getIntExtra("id", 0));
        assertEquals(List.of("বর্ষার দিন", "শীতের সকাল"), Screens.column(last.findViewById(ViewIds.sub_recycler), ViewIds.name));

        DetailActivity detail = (DetailActivity) tapRow(main, 2, DetailActivity.class);
        // The title extra keeps its leading #, which the main list row does not show.
        assertEquals("#লেখক পরিচিতি", detail.getIntent().getStringExtra("title"));
        assertEquals("এই অ্যাপে বাংলা গল্প আর কবিতা এক জায়গায় পড়া যায়।", ((TextView) detail.findViewById(ViewIds.text)).getText().toString());
        assertEquals("each screen closes the database it read", open, Screens.openDatabases());
    }

    @Test
    public void themeButtonSavesTheThemeAndReopensMainInIt() {
        MainActivity main = main();
        // The cream button saves the name "cream", starts MainActivity again and finishes the
        // current one, so the new theme applies on creation.
        main.findViewById(ViewIds.cream).performClick();
        assertEquals("cream", Screens.prefs().getString("theme", null));
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());

        MainActivity cream = main();
        // The stored name and the style differ: "cream" gives AppTheme_AMBER.
        assertEquals(R.style.AppTheme_AMBER, cream.getThemeResId());
        FloatingActionButton button = cream.findViewById(ViewIds.cream);
        assertEquals(R.drawable.ic_baseline_check_24_black, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(Color.BLACK, ((TextView) cream.findViewById(ViewIds.tool_title)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) cream.findViewById(ViewIds.tool_details)).getCurrentTextColor());
        BottomNavigationView navigation = cream.findViewById(ViewIds.bottomNavigationView);
        assertEquals(Color.GRAY, navigation.getItemIconTintList().getDefaultColor());
        assertEquals(Color.GRAY, navigation.getItemTextColor().getDefaultColor());
    }

    @Test
    public void everyScreenReadsTheSavedThemeWithGreenByDefault() {
        // null comes first because saved themes persist within the test: with nothing saved every
        // screen uses AppTheme_GREEN, then "white" and "black" each replace the last.
        for (String theme : new String[] {null, "white", "black"}) {
            if (theme != null) {
                Screens.saveTheme(theme);
            }
            int expected = theme == null ? R.style.AppTheme_GREEN : theme.equals("white") ? R.style.AppTheme_White : R.style.AppTheme_Black;
            assertEquals(expected, Robolectric.buildActivity(LaunchActivity.class).setup().get().getThemeResId());
            assertEquals(expected, main().getThemeResId());
            assertEquals(expected, Screens.open(SubActivity.class, 1, "গল্প").getThemeResId());
            assertEquals(expected, Screens.open(FinalActivity.class, 2, "*কবিতা").getThemeResId());
            assertEquals(expected, Screens.open(DetailActivity.class, 3, "#লেখক পরিচিতি").getThemeResId());
        }
    }

    @Test
    public void listRowsFollowTheSavedTheme() {
        Screens.saveTheme("cream");
        RecyclerView mainList = main().findViewById(ViewIds.recycler);
        assertEquals(Color.BLACK, ((TextView) mainList.getChildAt(0).findViewById(ViewIds.name)).getCurrentTextColor());
        RecyclerView subList = Screens.open(SubActivity.class, 1, "গল্প").findViewById(ViewIds.sub_recycler);
        // Sub and final list rows take the opaque colour 0xfffff3e0 under cream, as a
        // ColorDrawable background on the constrain and consL views respectively.
        assertEquals(0xfffff3e0, ((ColorDrawable) subList.getChildAt(0).findViewById(ViewIds.constrain).getBackground()).getColor());
        RecyclerView finalList = Screens.open(FinalActivity.class, 2, "*কবিতা").findViewById(ViewIds.sub_recycler);
        assertEquals(0xfffff3e0, ((ColorDrawable) finalList.getChildAt(0).findViewById(ViewIds.consL).getBackground()).getColor());
    }

    @Test
    public void menuButtonOpensTheDrawer() {
        MainActivity main = main();
        DrawerLayout drawer = main.findViewById(ViewIds.drawer);
        main.findViewById(ViewIds.menu2).performClick();
        // Draws and idles 60 frames so the drawer's opening animation finishes before the check.
        Screens.frames(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    // Picks a drawer item with the drawer open; the drawer closes and the item's screen is started.
    private static Intent pickDrawerItem(MainActivity main, int item) {
        DrawerLayout drawer = main.findViewById(ViewIds.drawer);
        // Opens at once without animation, so the item is picked from a fully open drawer.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(ViewIds.navView0)).getMenu().performIdentifierAction(item, 0);
        // Frames let the closing animation run to its end before the drawer is checked.
        Screens.frames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return Screens.nextStarted(main);
    }

    @Test
    public void drawerPrivacyAndShareCloseTheDrawerAndOpenTheirTarget() {
        MainActivity main = main();
        Intent privacy = pickDrawerItem(main, R.id.privecy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Privacy opens its policy page through ACTION_VIEW with that address as data.
        assertEquals("https://policy.example/privacy", privacy.getDataString());

        Intent chooser = pickDrawerItem(main, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = Screens.sharedText(chooser);
        // The share text begins with the app name, a tab and a Bengali sentence, and carries the
        // store address.
        assertTrue(text, text.startsWith("Samagra\tএপ্লিকেশনটি আমার খুবই ভালো লেগেছে"));
        assertTrue(text, text.contains(STORE));
    }

    @Test
    public void rateOpensTheMarketOrElseTheStoreWebPage() {
        MainActivity main = main();
        NavigationView navigation = main.findViewById(ViewIds.navView0);
        navigation.getMenu().performIdentifierAction(R.id.rate, 0);
        // With activity resolution unchecked, the market-scheme Intent is recorded as started.
        assertEquals("market://details?id=com.lornelor.samagra", Screens.nextStarted(main).getDataString());

        // no market app: only a browser answers
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the store web page now resolves, to a browser entry given a package and class name,
        // so the market Intent finds no activity and the screen is expected to fall back to STORE.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        navigation.getMenu().performIdentifierAction(R.id.rate, 0);
        assertEquals(STORE, Screens.nextStarted(main).getDataString());
    }

    @Test
    public void bottomNavigationSelectionIsConsumed() {
        BottomNavigationView navigation = main().findViewById(ViewIds.bottomNavigationView);
        // BottomNavigationView keeps a selection only when its listener returns true, so the
        // selected id shows the screen consumed it.
        navigation.setSelectedItemId(R.id.more);
        assertEquals(R.id.more, navigation.getSelectedItemId());
    }
}
