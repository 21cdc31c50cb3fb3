package com.crashlytics.android.persistence;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the crash reporter's session controller. It keeps the current session id and the
 * sessions folder (f_3.h); a logged exception is written to a batch file, and k$6 appends it to
 * the session's file (h/&lt;session id&gt;.log) and deletes the batch.
 */
public final class k {
    final Folders f_3;
    private final String sessionId = UUID.randomUUID().toString();

    static final class Folders {
        final File h;

        Folders(File sessions) {
            h = sessions;
        }
    }

    public k(File filesDir) {
        f_3 = new Folders(new File(filesDir, "crash-sessions"));
    }

    public void log(Throwable throwable) throws Exception {
        f_3.h.mkdirs();
        File report = File.createTempFile("batch", ".tmp", f_3.h);
        PrintWriter writer = new PrintWriter(report, "UTF-8");
        throwable.printStackTrace(writer);
        writer.close();
        o batch = new o();
        batch.a.add(report);
        new k$6(this, batch).call();
    }

    static String access$1200(k controller) {
        return controller.sessionId;
    }

    static void access$300(k controller, File sessionsFolder, File file, String sessionId) throws IOException {
        FileOutputStream output = new FileOutputStream(new File(sessionsFolder, sessionId + ".log"), true);
        output.write(Files.readAllBytes(file.toPath()));
        output.close();
    }

    static void access$500(k controller, Set<File> files) {
        for (File file : files) {
            file.delete();
        }
    }
}
