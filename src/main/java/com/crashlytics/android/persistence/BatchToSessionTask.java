/*
 * Runs as a Callable that folds a batch of crash files into the current session. When a session id
 * exists and the batch is not empty, the first file in the set's order is appended to that session
 * under the sessions folder. Every file of the batch is then deleted, and the call always returns
 * true.
 */
package com.crashlytics.android.persistence;

import java.io.File;
import java.io.IOException;
import java.util.TreeSet;
import java.util.concurrent.Callable;

final class BatchToSessionTask implements Callable {
    final CrashController controller;
    final FileBatch batch;

    BatchToSessionTask(CrashController crashController, FileBatch fileBatch) {
        this.controller = crashController;
        this.batch = fileBatch;
    }

    @Override
    public final Object call() throws IOException {
        TreeSet<File> files = this.batch.files;
        String currentSessionId = CrashController.getSessionId(this.controller);
        if (!(currentSessionId == null || files.isEmpty())) {
            // A TreeSet orders files by path, so this is the lowest path.
            File file = files.first();
            if (file != null) {
                CrashController.appendToSession(this.controller, this.controller.folders.sessions, file, currentSessionId);
            }
        }
        // Runs even when there is no current session id or the set is empty.
        CrashController.deleteFiles(this.controller, files);
        return Boolean.valueOf(true);
    }
}
