/*
 * A no-argument callback that launches a coroutine in the given scope each time it is called, and
 * that coroutine runs LicenseRefreshJob on the view model.
 */
package app.core

import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewModelLaunchAction(
    private val scope: CoroutineScope,
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
            scope.launch { LicenseRefreshJob(viewModel)() }
        }
}
