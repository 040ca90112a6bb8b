package com.renmedor.android.lifecycle

import app.core.LifecycleCallbacks
import app.core.LifecycleHolder
import app.core.SettingsStore
import com.renmedor.android.service.ServiceManager
import com.renmedor.android.viewmodel.RadioViewModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Single shared instance, so appInForeground and radioViewModel are the same for every injector.
 */
@Singleton
class AppLifecycleObserver @Inject constructor(
    private val serviceManager: ServiceManager,
    private val settingsRepository: SettingsStore
) : LifecycleCallbacks {

    /**
     * SupervisorJob keeps one failed background task from cancelling the scope for later onStop
     * calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var appInForeground = true
    var radioViewModel: RadioViewModel? = null

    override fun onStart(owner: LifecycleHolder) {
        appInForeground = true
        radioViewModel?.resumeUI()
        // If no binder or service is bound, the service is not told, but appInForeground is still
        // updated.
        serviceManager.binder?.getService()?.setAppForegroundState(true)
    }

    override fun onStop(owner: LifecycleHolder) {
        appInForeground = false
        radioViewModel?.suspendUI()
        // Background handling runs on the main dispatcher, after the UI is suspended.
        scope.launch { handleBackgroundBehavior() }
    }

    private suspend fun handleBackgroundBehavior() {
    }

    override fun onCreate(owner: LifecycleHolder) { }
    override fun onResume(owner: LifecycleHolder) { }
    override fun onPause(owner: LifecycleHolder) { }
    override fun onDestroy(owner: LifecycleHolder) { }
}
