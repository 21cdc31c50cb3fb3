/*
 * Files are kept sorted by path, with no duplicates.
 */
package com.crashlytics.android.persistence;

import java.io.File;
import java.util.TreeSet;

/**
 * Stand-in for the crash reporter's batch of report files waiting to be moved into a session.
 */
final class FileBatch {
    final TreeSet<File> files = new TreeSet<>();
}
