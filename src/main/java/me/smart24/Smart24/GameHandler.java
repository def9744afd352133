/*
 * Main-thread Handler that routes message codes to the game activity. Code 0 asks for a new deal,
 * code 1 deals through the activity's engine, and other codes are ignored.
 */
package me.smart24.Smart24;

import android.os.Handler;
import android.os.Message;

final class GameHandler extends Handler {
    final SingleGameActivity activity;

    GameHandler(SingleGameActivity singleGameActivity) {
        activity = singleGameActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.newDeal();
                break;
            case 1:
                activity.engine.deal();
                break;
        }
    }
}
