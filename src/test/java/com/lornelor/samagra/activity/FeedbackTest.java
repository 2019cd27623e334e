/*
 * Robolectric tests of the feedback item in MainActivity's navigation drawer: it shows a dialog
 * whose submit button either refuses empty text with a toast or stores the text in the map
 * FirebaseDatabase.getInstance() exposes, keyed by a path ending in the submission time, and whose
 * cancel button closes it without storing.
 */
package com.lornelor.samagra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import app.content.ViewIds;

import com.google.firebase.database.FirebaseDatabase;
import com.google.android.material.navigation.NavigationView;
import com.lornelor.samagra.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The drawer's feedback item, its dialog and what reaches the Firebase stand-in.
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * The map outlives each test, so openMain clears it first and every count starts at zero.
     */
    private final Map<String, Object> stored = FirebaseDatabase.getInstance().values;
    private MainActivity main;

    @Before
    public void openMain() {
        stored.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog openFeedback() {
        ((NavigationView) main.findViewById(ViewIds.navView0)).getMenu().performIdentifierAction(R.id.feedback, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void send(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(ViewIds.eText)).setText(text);
        dialog.findViewById(R.id.submitID).performClick();
    }

    @Test
    public void emptyFeedbackIsRefusedAndTheDialogStays() {
        Dialog dialog = openFeedback();
        send(dialog, "");
        assertEquals("Please write Feedback or Cancel", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(stored.isEmpty());
    }

    @Test
    public void feedbackIsStoredUnderItsDatePath() throws InterruptedException {
        Dialog first = openFeedback();
        send(first, "খুব ভালো অ্যাপ");
        assertEquals("Thanks for feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isShowing());

        // Without the wait both submissions could share one path, the second overwriting the
        // first, and the size check would see 1.
        Thread.sleep(1100); // the path's date string counts whole seconds
        send(openFeedback(), "আরও গল্প চাই");

        List<String> paths = new ArrayList<>(stored.keySet());
        assertEquals(2, paths.size());
        for (String path : paths) {
            // The date part follows Date.toString: weekday, month, day of month, time, zone name,
            // year.
            assertTrue(path, path.matches("Feedback/Samagra/\\w{3} \\w{3} \\d{2} \\d{2}:\\d{2}:\\d{2} .+ \\d{4}"));
        }
        // These two checks assume the map returns keys in the order they were stored.
        assertEquals("খুব ভালো অ্যাপ", stored.get(paths.get(0)));
        assertEquals("আরও গল্প চাই", stored.get(paths.get(1)));
    }

    @Test
    public void cancelClosesTheDialogAndSendsNothing() {
        Dialog dialog = openFeedback();
        ((EditText) dialog.findViewById(ViewIds.eText)).setText("না থাক");
        dialog.findViewById(R.id.cancelID).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(stored.isEmpty());
    }
}
