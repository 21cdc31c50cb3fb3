package com.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the rate dialog library: it keeps the config and the callback, counts launches,
 * and shows a dialog whose rate button calls the callback's d().
 */
public final class b_2 {
    private static b_3 config;
    private static a_2 callback;

    public interface a_2 {
        void d();
    }

    /**
     * Days after install and launches before the library would ask by itself.
     */
    public static final class b_3 {
        final int days;
        final int launches;

        public b_3(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    public static void a(b_3 rateConfig) {
        config = rateConfig;
    }

    public static void a(Context context) {
        android.content.SharedPreferences preferences = context.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE);
        preferences.edit().putInt("launches", preferences.getInt("launches", 0) + 1).apply();
    }

    public static void a(a_2 rateCallback) {
        callback = rateCallback;
    }

    public static void b(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.d();
                        }
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
