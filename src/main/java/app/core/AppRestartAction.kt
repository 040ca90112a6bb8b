/*
 * Returns a lambda that sets an RTC alarm to relaunch the activity's own intent 500 ms ahead, then
 * finishes the activity and exits the process.
 */
package app.core

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context

/**
 * The Activity cast runs inside the lambda, so a non-Activity context fails only when the lambda
 * is invoked.
 */
private fun AppRestartAction(context: Context) = {
    val activity = context as Activity
    val pi = PendingIntent.getActivity(
        activity,
        0,
        activity.intent,
        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    am.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pi)
    activity.finish()
    Runtime.getRuntime().exit(0)
}
