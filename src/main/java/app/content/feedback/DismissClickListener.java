/*
 * A click listener bound to one dialog; each click on the view it is set on dismisses that dialog.
 */
package app.content.feedback;

import android.app.Dialog;
import android.view.View;

// The feedback dialog's Cancel button: closes the dialog.
public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }

    public DismissClickListener(int action, Dialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }
}
