package com.renmedor.android.system

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The device's doze (idle) states, as the network manager is handed them. */
class DozeStateMonitor @Inject constructor(
    @ApplicationContext context: Context
) {
    enum class DozeState { AWAKE, LIGHT_DOZE, DEEP_DOZE }
}
