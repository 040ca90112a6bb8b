/*
 * Checks a password and its confirmation when invoked as a plain callback, and writes the first
 * broken rule's message to the error state. When all rules pass, it marks the busy state and runs
 * ProfileExportTask in the given scope.
 */
package app.core

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

/**
 * Implementing () -> Unit lets an instance be passed wherever a no-argument click handler is
 * expected; all state is shared with the caller through the MutableState fields.
 */
class PasswordValidationAction(private val scope: kotlinx.coroutines.CoroutineScope, private val passwordState: MutableState<String>, private val errorState: MutableState<String>, private val confirmState: MutableState<String>, private val busyState: MutableState<Boolean>, private val importer: suspend (String) -> Result<String>, private val uriState: MutableState<android.net.Uri?>, private val context: android.content.Context, private val statusState: MutableState<String?>) : () -> Unit {
                override fun invoke() {
                    when {
                        // Order matters: an empty password gets this message rather than the
                        // length one, "abc" fails the next rule with length 3 < 8, and only a
                        // matching pair of 8+ characters reaches the else branch.
                        passwordState.value.isEmpty() -> errorState.value = "Password cannot be empty"
                        passwordState.value.length < 8 -> errorState.value = "Password must be at least 8 characters"
                        passwordState.value != confirmState.value -> errorState.value = "Passwords don't match"
                        else -> {
                            // The flag is set before launching, so it is already true when invoke
                            // returns.
                            busyState.value = true
                            scope.launch {
                                try {
                                    ProfileExportTask(importer, passwordState, uriState, context, statusState).run()
                                } finally {
                                    // The finally block clears the flag even when the task throws
                                    // or the coroutine is cancelled.
                                    busyState.value = false
                                }
                            }
                        }
                    }
                }
            }
