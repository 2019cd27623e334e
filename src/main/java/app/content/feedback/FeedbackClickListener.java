package app.content.feedback;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lornelor.samagra.activity.MainActivity;

import app.content.ViewIds;

import d.c.b.a.d.p.d_2;
import d.c.b.a.k.h;
import d.c.d.h.v.k;
import d.c.d.h.v.n0;
import d.c.d.h.v.v0.f;
import d.c.d.h.v.v0.l;
import d.c.d.h.x.m;

import e.e.b.b_2;
import e.e.b.e_2;

public final class FeedbackClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        EditText text = dialog.findViewById(ViewIds.eText);
        b_2.b(text, "dialog.eText");
        int i = 0;
        if (text.getText().toString().length() == 0) {
            i = 1;
        }
        if (i != 0) {
            Toast.makeText(activity.getApplicationContext(), "Please write Feedback or Cancel", Toast.LENGTH_SHORT).show();
        } else {
            d.c.d.h.e_2 reference = (d.c.d.h.e_2) session.c;
            EditText text2 = (EditText) dialog.findViewById(ViewIds.eText);
            b_2.b(text2, "dialog.eText");
            String certificate = text2.getText().toString();

            // Write the entered text at the location held by the reference
            m baseNode = d_2.a0(reference.b, null);
            d.c.d.h.v.v0.m.d(reference.b);
            k path = reference.b;
            new n0(path).e(certificate);
            Object value = d.c.d.h.v.v0.n.a.a(certificate);
            d.c.d.h.v.v0.m.c(value);
            m valueNode = d_2.b(value, baseNode);
            f completion = l.i(null);
            reference.a_4.o(new d.c.d.h.d_2(reference, valueNode, completion));
            h task = (h) completion.a_4;

            Toast.makeText(activity.getApplicationContext(), "Thanks for feedback", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

    public FeedbackClickListener(MainActivity $receiver, Dialog $dialog, e_2 $session2) {
        activity = $receiver;
        dialog = $dialog;
        session = $session2;
    }

    public final MainActivity activity;
    public final Dialog dialog;
    public final e_2 session;
}
