package app.core

import android.util.Log

/**
 * The app's Logcat facade, under one tag. The short names (d, i, w, e) and the long ones (debug,
 * info, warn, error) log at the same levels; report and logException log a caught exception as an
 * error.
 */
object AppLogger {
    private const val TAG = "RenmeDor"

    /** The same logger under the names callers also reach it by: AppLogger.log, .logger, .instance. */
    @JvmField val log = this
    @JvmField val logger = this
    @JvmField val instance = this

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun w(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun e(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun debug(message: String) = d(message)

    @JvmStatic
    fun info(message: String) = i(message)

    @JvmStatic
    fun warn(message: String) = w(message)

    @JvmStatic
    fun error(throwable: Throwable, message: String) = e(throwable, message)

    @JvmStatic
    fun error(message: String) = e(message)

    @JvmStatic
    fun exception(throwable: Throwable, message: String) = e(throwable, message)

    @JvmStatic
    fun report(throwable: Throwable, message: String) = e(throwable, message)

    @JvmStatic
    fun logException(throwable: Throwable) = e(throwable, throwable.message ?: throwable.javaClass.name)
}
