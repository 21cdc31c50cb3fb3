/*
 * onCreate adds one to a launch count in the rate_dialog preferences on every call, and the
 * dialog's Later button has no listener, so it only closes the dialog.
 */
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the rate dialog library: it keeps the config and the callback, counts launches,
 * and shows a dialog whose rate button calls the callback's onYesClicked().
 */
public final class RateThisApp {
    private static Config config;
    private static Callback callback;

    public interface Callback {
        void onYesClicked();
    }

    /**
     * Days after install and launches before the library would ask by itself.
     */
    public static final class Config {
        final int days;
        final int launches;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    public static void init(Config rateConfig) {
        config = rateConfig;
    }

    public static void onCreate(Context context) {
        android.content.SharedPreferences preferences = context.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE);
        preferences.edit().putInt("launches", preferences.getInt("launches", 0) + 1).apply();
    }

    public static void setCallback(Callback rateCallback) {
        callback = rateCallback;
    }

    public static void showRateDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onYesClicked();
                        }
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
