/*
 * Stand-in for Anko's doAsync and uiThread: the block runs on a background thread, and uiThread
 * hands the receiver to a block on the main looper.
 */
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Holds the receiver strongly, unlike Anko, which keeps a weak reference.
 */
class AnkoAsyncContext<T>(val receiver: T)

private val executor: ExecutorService = Executors.newCachedThreadPool()

fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(this)
    return executor.submit<Unit> { context.task() }
}

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    return Handler(Looper.getMainLooper()).post { f(receiver) }
}
