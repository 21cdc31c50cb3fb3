/*
 * Declares the callback that receives a dialog and a yes-or-no result.
 */
package com.example.listener;

import android.content.DialogInterface;

public final class DialogCallbacks {
    public interface ResultCallback {
        void onResult(DialogInterface dialog, boolean result);
    }
}
