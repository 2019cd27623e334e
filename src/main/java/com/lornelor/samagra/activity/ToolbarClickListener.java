package com.lornelor.samagra.activity;

import android.content.Intent;
import android.view.View;

import app.content.ViewIds;

import kotlin.text.StringsKt;

public final class ToolbarClickListener implements View.OnClickListener {
    public ToolbarClickListener(final int putredindex, final Object mainclass1) {
        this.index = putredindex;
        this.mainclass = mainclass1;
    }

    @Override
    public final void onClick(final View view) {
        switch (index) {
            case 0:
                // Default back handling, bypassing the activity's finish() override
                ((FinalActivity) mainclass).getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                try {
                    final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    final String shareBody = "\n                    \nLet me recommend you this application\n\n";
                    final String application_link = "https://play.google.com/store/apps/details?id=com.lornelor.samagra";
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, StringsKt.trimIndent(shareBody + application_link + "\n                    \n                    \n                    "));
                    ((FinalActivity) mainclass).startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (final Exception e) {

                }
                break;
            case 2:
                ((FinalActivity) mainclass)._$_findCachedViewById(ViewIds.toolbar).findViewById(ViewIds.tool_title).setVisibility(View.GONE);
                ((FinalActivity) mainclass)._$_findCachedViewById(ViewIds.toolbar).findViewById(ViewIds.tool_subtitle).setVisibility(View.GONE);
                break;

        }
    }

    public final int index;
    public final Object mainclass;
}
