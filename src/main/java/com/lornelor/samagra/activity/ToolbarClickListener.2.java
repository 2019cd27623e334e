package com.lornelor.samagra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.content.ViewIds;

import e.h.c_2;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View clicked) {
        switch (this.action) {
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
                    intent.putExtra("android.intent.extra.TEXT", c_2.m(shareBody));
                    SubActivity activity = (SubActivity) this.target;
                    activity.startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception ignored) {
                }

                return;
            case 1:
                SubActivity.goBack((SubActivity) this.target);
                return;
            case 2:
                // hide the title and subtitle while the search view is open
                Toolbar toolbar = (Toolbar) ((SubActivity) this.target)._$_findCachedViewById(ViewIds.toolbar);
                View label = toolbar.findViewById(ViewIds.tool_title);
                ((TextView) label).setVisibility(View.GONE);
                toolbar = (Toolbar) ((SubActivity) this.target)._$_findCachedViewById(ViewIds.toolbar);
                label = toolbar.findViewById(ViewIds.tool_subtitle);
                ((TextView) label).setVisibility(View.GONE);
                return;
            default:
                throw null;
        }
    }

    public ToolbarClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
