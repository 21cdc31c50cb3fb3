/*
 * log writes the stack trace to a temp file, then moves that one-file batch at once, on the
 * calling thread, through a direct BatchToSessionTask call.
 */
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
 * sessions folder (folders.sessions); a logged exception is written to a batch file, and
 * BatchToSessionTask appends it to the session's file (&lt;session id&gt;.log) and deletes the batch.
 */
public final class CrashController {
    final Folders folders;
    private final String sessionId = UUID.randomUUID().toString();

    static final class Folders {
        final File sessions;

        Folders(File sessions) {
            this.sessions = sessions;
        }
    }

    public CrashController(File filesDir) {
        folders = new Folders(new File(filesDir, "crash-sessions"));
    }

    public void log(Throwable throwable) throws Exception {
        folders.sessions.mkdirs();
        File report = File.createTempFile("batch", ".tmp", folders.sessions);
        PrintWriter writer = new PrintWriter(report, "UTF-8");
        throwable.printStackTrace(writer);
        writer.close();
        FileBatch batch = new FileBatch();
        batch.files.add(report);
        new BatchToSessionTask(this, batch).call();
    }

    static String getSessionId(CrashController controller) {
        return controller.sessionId;
    }

    static void appendToSession(CrashController controller, File sessionsFolder, File file, String sessionId) throws IOException {
        FileOutputStream output = new FileOutputStream(new File(sessionsFolder, sessionId + ".log"), true);
        output.write(Files.readAllBytes(file.toPath()));
        output.close();
    }

    static void deleteFiles(CrashController controller, Set<File> files) {
        for (File file : files) {
            file.delete();
        }
    }
}
