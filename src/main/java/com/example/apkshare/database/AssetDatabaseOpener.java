/*
 * Copies a database file bundled in the app's assets into the app's private databases folder the
 * first time it is needed, then opens that copy read-write. Later calls find the file already
 * there and open it directly, so the asset is copied at most once per install unless the copy
 * fails.
 */
package com.example.apkshare.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetDatabaseOpener {
    private static String databaseName = "apkshare.db";
    private String logTag = "AssetsDatabase";
    private Context context;

    public AssetDatabaseOpener(Context context) {
        this.context = context;
    }

    // Copies the bundled database from the assets on first use, then opens it
    public final SQLiteDatabase openDatabase() {
        // The path is resolved under the app's own databases directory, which is where the copy is
        // written and later opened.
        File f = context.getDatabasePath(AssetDatabaseOpener.databaseName);
        if (!f.exists()) {
            try {
                // Creating and closing an empty database first makes the databases directory and
                // file exist, so the FileOutputStream below can open the path; the asset bytes
                // then overwrite that empty file.
                SQLiteDatabase emptyDatabase = context.openOrCreateDatabase(AssetDatabaseOpener.databaseName, Context.MODE_PRIVATE, null);
                if (emptyDatabase != null) {
                    emptyDatabase.close();
                }
                try (InputStream input = context.getAssets().open(AssetDatabaseOpener.databaseName);
                     OutputStream output = new FileOutputStream(f)) {
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((length = input.read(buffer)) > 0) {
                        output.write(buffer, 0, length);
                    }
                    output.flush();
                }
            } catch (IOException ex) {
                Log.e(logTag, "IOException: " + ex.toString());
                // An empty or partial copy is removed, so the next open copies the asset again.
                f.delete();
            }
        }

        // Opens without the create flag, so the file must exist at this point.
        return SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }
}
