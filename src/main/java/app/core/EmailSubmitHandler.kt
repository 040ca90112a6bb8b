/*
 * Acts as a string callback: each submitted email launches licenseActivationJob with the view
 * model in the given scope, without waiting for it.
 */
package app.core

import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EmailSubmitHandler(private val scope: CoroutineScope, private val model: SettingsViewModel) : (String) -> Unit {
    override fun invoke(email: String) {
        scope.launch {
            licenseActivationJob(model, email)
        }
    }
}
