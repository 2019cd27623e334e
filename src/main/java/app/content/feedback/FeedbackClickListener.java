/*
 * Handles the send button of a feedback dialog. It reads the dialog's text field, and if the field
 * holds any text, it writes that string to the database location held in the shared reference
 * cell, thanks the user and closes the dialog. An empty field only shows a reminder and leaves the
 * dialog open.
 */
package app.content.feedback;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lornelor.samagra.activity.MainActivity;

import app.content.ViewIds;

import com.google.firebase.database.DatabaseReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FeedbackClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        EditText text = dialog.findViewById(ViewIds.eText);
        Intrinsics.checkNotNullExpressionValue(text, "dialog.eText");
        // Only a zero length is rejected, so text made only of spaces is still sent.
        if (text.getText().toString().length() == 0) {
            Toast.makeText(activity.getApplicationContext(), "Please write Feedback or Cancel", Toast.LENGTH_SHORT).show();
        } else {
            // The reference is read from the cell at click time, so whatever the caller has stored
            // there by then is used.
            DatabaseReference reference = (DatabaseReference) feedbackRef.element;
            EditText text2 = (EditText) dialog.findViewById(ViewIds.eText);
            Intrinsics.checkNotNullExpressionValue(text2, "dialog.eText");
            String feedback = text2.getText().toString();

            // Write the entered text at the location held by the reference
            reference.setValue(feedback);

            Toast.makeText(activity.getApplicationContext(), "Thanks for feedback", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

    public FeedbackClickListener(MainActivity activity, Dialog dialog, Ref.ObjectRef feedbackRef) {
        this.activity = activity;
        this.dialog = dialog;
        this.feedbackRef = feedbackRef;
    }

    public final MainActivity activity;
    public final Dialog dialog;
    public final Ref.ObjectRef feedbackRef;
}
