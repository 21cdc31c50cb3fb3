/*
 * Converts a drawable to a bitmap: a BitmapDrawable hands back the bitmap it already holds, and
 * any other drawable is rendered onto a new ARGB canvas.
 */
package com.example.apkshare.permission;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Turns an app icon into a bitmap so it can be written as a PNG.
 */
public final class DrawableConverter {
    /**
     * A BitmapDrawable gives its own bitmap. Any other drawable is drawn on a bitmap of its
     * intrinsic size, at least 1x1, since adaptive and color drawables may report none.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, since a drawable paints only inside its bounds; an
        // intrinsic size of -1, for example, becomes a 1x1 bitmap that the drawable fills.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
