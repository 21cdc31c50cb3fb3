/*
 * Adapts a dialog button click to the result callback and always reports false. The which
 * argument, which names the button, is ignored.
 */
package com.example.listener;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
    final DialogCallbacks.ResultCallback callback;

    public NegativeClickListener(DialogCallbacks.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Throws if the dialog is null, before the callback runs.
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        callback.onResult(dialog, false);
    }
}
