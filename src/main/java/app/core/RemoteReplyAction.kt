/*
 * Builds a wearable remote-input intent that carries a label and a prefilled reply, then launches
 * it through the given result launcher.
 */
package app.core

import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher

/**
 * Send a reply using RemoteInput
 */
internal class RemoteReplyAction(
    private val title: String,
    private val text: String,
    private val sender: ActivityResultLauncher<Intent>,
) : () -> Unit {
    override fun invoke() {
        val remoteInput = RemoteInput.Builder("input_key").setLabel(title).build()
        val fillInIntent = Intent("android.support.wearable.input.action.REMOTE_INPUT").also {
            it.putExtra("android.support.wearable.input.extra.REMOTE_INPUTS",
                arrayOf(remoteInput))
            // The cast makes putExtra store the title as a CharSequence rather than a String.
            it.putExtra("android.support.wearable.input.extra.TITLE", title as CharSequence)
        }
        val bundle = Bundle().also {
            it.putCharSequence("input_key", text)
        }
        // Attaches the bundle's text under input_key as the intent's remote-input result.
        RemoteInput.addResultsToIntent(arrayOf(remoteInput), fillInIntent, bundle)
        sender.launch(fillInIntent)
    }
}
