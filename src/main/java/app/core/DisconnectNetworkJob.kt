/*
 * Suspends until the view model's network manager finishes disconnect, called with true.
 */
package app.core

import com.renmedor.android.viewmodel.RadioViewModel

class DisconnectNetworkJob(private val radioViewModel: RadioViewModel) {
    suspend operator fun invoke() = radioViewModel.networkManager.disconnect(true)
}
