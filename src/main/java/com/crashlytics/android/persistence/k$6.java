package com.crashlytics.android.persistence;

import java.io.File;
import java.io.IOException;
import java.util.TreeSet;
import java.util.concurrent.Callable;

final class k$6 implements Callable {
    final k val$b;
    final o val$a;

    k$6(k crashController, o fileBatch) {
        this.val$b = crashController;
        this.val$a = fileBatch;
    }

    @Override
    public final Object call() throws IOException {
        TreeSet<File> files = this.val$a.a;
        String currentSessionId = k.access$1200(this.val$b);
        if (!(currentSessionId == null || files.isEmpty())) {
            // A TreeSet orders files by path, so this is the lowest path.
            File file = files.first();
            if (file != null) {
                k.access$300(this.val$b, this.val$b.f_3.h, file, currentSessionId);
            }
        }
        // Runs even when there is no current session id or the set is empty.
        k.access$500(this.val$b, files);
        return Boolean.valueOf(true);
    }
}
