/*
 * Acts as a submit callback that validates the entered password. It then runs ProfileImportJob in
 * the given scope while the loading state is raised. The job receives the shared password, target
 * URI, message state and the suspend callback.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Requires a non-empty password, then launches the import job for the selected file. */
internal class PasswordSubmitAction(
    private val scope: CoroutineScope,
    private val password: MutableState<String>,
    private val error: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val navigateTarget: MutableState<Uri?>,
    private val context: Context,
    private val onSuccess: suspend (String, String) -> kotlin.Pair<Int, String?>,
    private val message: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // Only an empty string is rejected. A password made only of spaces still passes.
        if (password.value.isEmpty()) {
            error.value = "Password cannot be empty"
            return
        }
        // Loading is set before launching, so the UI reflects the pending job immediately.
        loading.value = true
        scope.launch {
            try {
                ProfileImportJob(
                    navigateTarget,
                    context,
                    onSuccess,
                    password,
                    message
                )
            } finally {
                // Resetting in finally clears loading even when the job throws or the scope is
                // cancelled.
                loading.value = false
            }
        }
    }
}
