/*
 * Handles toolbar button clicks for both FinalActivity and SubActivity, choosing the action from
 * the index given at construction. onClick first checks whether the host is a SubActivity and
 * hands off to onSubActivityClick, which uses its own numbering. Any other host is cast to
 * FinalActivity, where 0 goes back, 1 shares a store link through a chooser and 2 hides the title
 * and subtitle when the search view opens. Views are reached through the host's
 * _$_findCachedViewById cache.
 */
package com.lornelor.samagra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.content.ViewIds;

import kotlin.text.StringsKt;

public final class ToolbarClickListener implements View.OnClickListener {
    public ToolbarClickListener(final int index, final Object activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The SubActivity check has to come before the FinalActivity casts below, which would fail
        // for a SubActivity host.
        if (activity instanceof SubActivity) {
            onSubActivityClick(view);
            return;
        }
        switch (index) {
            case 0:
                // Default back handling, bypassing the activity's finish() override
                ((FinalActivity) activity).getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                // Any exception while building or starting the share chooser is swallowed, so the
                // tap then does nothing.
                try {
                    final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    final String shareBody = "\n                    \nLet me recommend you this application\n\n";
                    final String application_link = "https://play.google.com/store/apps/details?id=com.lornelor.samagra";
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    // trimIndent only drops the blank first and last lines here, because the
                    // recommendation line has no indent to remove.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, StringsKt.trimIndent(shareBody + application_link + "\n                    \n                    \n                    "));
                    ((FinalActivity) activity).startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (final Exception e) {

                }
                break;
            case 2:
                ((FinalActivity) activity)._$_findCachedViewById(ViewIds.toolbar).findViewById(ViewIds.tool_title).setVisibility(View.GONE);
                ((FinalActivity) activity)._$_findCachedViewById(ViewIds.toolbar).findViewById(ViewIds.tool_subtitle).setVisibility(View.GONE);
                break;

        }
    }

    // SubActivity's toolbar: 0 share, 1 back, 2 hide title and subtitle
    private void onSubActivityClick(View clicked) {
        switch (this.index) {
            case 0:
                // share app
                try {
                    Intent intent = new Intent("android.intent.action.SEND");

                    intent.setType("text/plain");
                    String shareBody = "\n                    " +
                            "\nLet me recommend you this application\n\n" +
                            "https://play.google.com/store/apps/details?id=com.lornelor.samagra" +
                            "\n                    \n                    \n                    ";
                    intent.putExtra("android.intent.extra.SUBJECT", "My application name");
                    intent.putExtra("android.intent.extra.TEXT", StringsKt.trimIndent(shareBody));
                    SubActivity activity = (SubActivity) this.activity;
                    activity.startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception ignored) {
                }

                return;
            case 1:
                // Back is delegated to SubActivity's static goBack rather than the dispatcher used
                // for FinalActivity.
                SubActivity.goBack((SubActivity) this.activity);
                return;
            case 2:
                // hide the title and subtitle while the search view is open
                Toolbar toolbar = (Toolbar) ((SubActivity) this.activity)._$_findCachedViewById(ViewIds.toolbar);
                View label = toolbar.findViewById(ViewIds.tool_title);
                ((TextView) label).setVisibility(View.GONE);
                toolbar = (Toolbar) ((SubActivity) this.activity)._$_findCachedViewById(ViewIds.toolbar);
                label = toolbar.findViewById(ViewIds.tool_subtitle);
                ((TextView) label).setVisibility(View.GONE);
                return;
            default:
                // An index outside 0 to 2 throws a NullPointerException here, whereas the
                // FinalActivity branch ignores unknown indexes.
                throw null;
        }
    }

    /**
     * Fixed per listener; its meaning depends on the host type, as the two switches show.
     */
    public final int index;
    /**
     * Kept as Object and cast to the expected activity inside each branch.
     */
    public final Object activity;
}
