/*
 * Handles taps on three DetailActivity controls, picking the behaviour from an action code set at
 * construction and casting the stored target to DetailActivity inside each branch. Code 0 passes
 * the tap to DetailActivity.goBack. Code 1 puts font size and line spacing back to their defaults,
 * both on screen and under the "font" and "line" keys that DetailActivity restores in onCreate.
 * Code 2 switches the settings menu between shown and gone.
 */
package com.lornelor.samagra.activity;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.content.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; only 0, 1 and 2 are handled.
     */
    public final int action;
    /**
     * Stored as Object and cast to DetailActivity in each branch, so any other type fails with a
     * ClassCastException on the first tap.
     */
    public final Object target;

    // 0: back button, 1: reset text settings, 2: toggle settings menu
    @Override
    public final void onClick(View it) {
        switch(this.action) {
            case 0:
                DetailActivity.goBack((DetailActivity)this.target);
                return;
            case 1:
                SeekBar seekBar = (SeekBar)((DetailActivity) this.target).findCachedView(ViewIds.font);
                Intrinsics.checkNotNullExpressionValue(seekBar, "font");
                // Setting progress to 15 and then 10 also fires the seek bar listeners
                // DetailActivity registers, but only when the progress actually changes.
                seekBar.setProgress(15);
                seekBar = (SeekBar)((DetailActivity) this.target).findCachedView(ViewIds.line);
                Intrinsics.checkNotNullExpressionValue(seekBar, "line");
                seekBar.setProgress(10);
                TextView textView = (TextView)((DetailActivity) this.target).findCachedView(ViewIds.text);
                Intrinsics.checkNotNullExpressionValue(textView, "text");
                // The size is set directly because the listener does not run if the font bar was
                // already at 15.
                textView.setTextSize((float)15);
                SharedPreferences.Editor prefs = ((DetailActivity) this.target).prefsEditor;
                if (prefs != null) {
                    // The editor is null when the activity could not get its preferences; apply()
                    // writes in the background.
                    prefs = prefs.putInt("font", 15);
                    if (prefs != null) {
                        prefs.apply();
                    }
                }

                Resources resources = ((DetailActivity) this.target).getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                // This is 6 dp of extra spacing converted to pixels for this screen, with
                // multiplier 1.0, the same result a line value of 10 gives in DetailActivity (10 /
                // 10).
                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, resources.getDisplayMetrics());
                textView = (TextView)((DetailActivity) this.target).findCachedView(ViewIds.text);
                textView.setLineSpacing(px, 1.0F);
                prefs = ((DetailActivity) this.target).prefsEditor;
                if (prefs != null) {
                    prefs = prefs.putInt("line", 10);
                    if (prefs != null) {
                        prefs.apply();
                    }
                }
                return;
            case 2:
                boolean newValue;
                // A true flag means the menu is currently hidden, so this branch shows it and
                // clears the flag; onCreate hides the menu while the flag starts true, so the
                // first tap opens it.
                if (((DetailActivity) this.target).menuVisible) {
                    ConstraintLayout menu = (ConstraintLayout)((DetailActivity) this.target).findCachedView(ViewIds.menu);
                    Intrinsics.checkNotNullExpressionValue(menu, "menu");
                    menu.setVisibility(View.VISIBLE);
                    newValue = false;
                } else {
                    ConstraintLayout menu = (ConstraintLayout)((DetailActivity) this.target).findCachedView(ViewIds.menu);
                    Intrinsics.checkNotNullExpressionValue(menu, "menu");
                    menu.setVisibility(View.GONE);
                    newValue = true;
                }

                ((DetailActivity) this.target).menuVisible = newValue;
                return;
            default:
                // Any other action code throws a NullPointerException.
                throw null;
        }
    }

    public ButtonClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
