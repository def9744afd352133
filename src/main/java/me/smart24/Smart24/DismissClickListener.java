/*
 * Dialog click listener that takes no action of its own. It stores the activity but never reads
 * it.
 */
package me.smart24.Smart24;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /* only closes the dialog */
    }
}
