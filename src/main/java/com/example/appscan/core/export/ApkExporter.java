/*
 * Copies one file, given by path, into a named folder as label.apk with a plain buffered stream
 * loop, and returns the target file whether or not the copy succeeded.
 */
package com.example.appscan.core.export;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an installed app's APK into a folder, named after its label, so it can be shared.
 */
public final class ApkExporter {
    private String logTag = "ApkExporter";

    /**
     * Writes sourceDir to folderName/label.apk, creating the folder first. A file of the same name
     * is replaced. Copy errors are logged, and the file may then be missing or short.
     */
    public final File export(Context context, String sourceDir, String folderName, String label) {
        File folder = new File(folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File apkFile = new File(folder, label + ".apk");
        try (InputStream input = new FileInputStream(sourceDir);
             OutputStream output = new FileOutputStream(apkFile)) {
            // Copies 8 KB at a time, and read returns -1 at end of file, which ends the loop; a
            // 20,000-byte APK takes three reads of 8192, 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
        } catch (IOException ex) {
            Log.e(logTag, "IOException: " + ex.toString());
        }
        return apkFile;
    }
}
