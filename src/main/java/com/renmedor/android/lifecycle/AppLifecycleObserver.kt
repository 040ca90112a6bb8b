/*
 * Tracks whether the app is in the foreground and pauses or resumes the radio view model's UI
 * updates to match. On start it also tells the bound service that the app is in the foreground. On
 * stop it runs the background handling in a coroutine on the main thread. The scope uses a
 * SupervisorJob, so one failed launch does not cancel the scope or stop later onStop calls from
 * launching.
 */
package com.renmedor.android.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.BackgroundModeObserver
import app.core.SettingsRepository
import com.renmedor.android.service.ServiceManager
import com.renmedor.android.viewmodel.RadioViewModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class AppLifecycleObserver @Inject constructor(
    val serviceManager: ServiceManager,
    val settingsRepository: SettingsRepository
) : DefaultLifecycleObserver {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var appInForeground = true
    /**
     * Set from outside this class; while it is null, start and stop skip the UI calls.
     */
    var radioViewModel: RadioViewModel? = null

    override fun onStart(owner: LifecycleOwner) {
        appInForeground = true
        radioViewModel?.resumeUI()
        // If the service is not bound yet, binder is null and the foreground flag is not sent.
        serviceManager.binder?.getService()?.setAppForegroundState(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        appInForeground = false
        radioViewModel?.suspendUI()
        // Runs as a coroutine, so onStop returns before the background handling finishes.
        scope.launch { handleBackgroundBehavior() }
    }

    private suspend fun handleBackgroundBehavior() {
        BackgroundModeObserver(this).run()
    }

    override fun onCreate(owner: LifecycleOwner) { }
    override fun onResume(owner: LifecycleOwner) { }
    override fun onPause(owner: LifecycleOwner) { }
    override fun onDestroy(owner: LifecycleOwner) { }
}
