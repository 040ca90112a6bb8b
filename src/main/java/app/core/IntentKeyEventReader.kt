package app.core

import android.content.Intent
import android.view.KeyEvent
import androidx.core.content.IntentCompat

/** Reads the KeyEvent a media button intent carries in EXTRA_KEY_EVENT, or null. */
object IntentKeyEventReader {
    @JvmStatic
    fun getKeyEvent(intent: Intent): KeyEvent? =
        IntentCompat.getParcelableExtra(intent, Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
}
