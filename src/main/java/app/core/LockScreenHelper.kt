package app.core

import android.app.Activity

/** Lets an activity show over the lock screen and turn the screen on (API 27+ activity flags). */
object LockScreenHelper {
    @JvmStatic
    fun enableShowOnLockScreen(activity: Activity) = activity.setShowWhenLocked(true)

    @JvmStatic
    fun enableTurnScreenOn(activity: Activity) = activity.setTurnScreenOn(true)

    @JvmStatic
    fun disableShowOnLockScreen(activity: Activity) = activity.setShowWhenLocked(false)

    @JvmStatic
    fun disableTurnScreenOn(activity: Activity) = activity.setTurnScreenOn(false)
}
