/*
 * Packs the status fields and the time-out pair into the array that RadioStateBuilder reads by
 * index.
 */
package com.renmedor.android.viewmodel

import java.io.Serializable

internal class StatusBundleCombiner {
    suspend operator fun invoke(
        statusText: String,
        lastTalker: String,
        txSeconds: Int,
        totSettings: Pair<*, *>
    ): Array<Serializable> = arrayOf(statusText, lastTalker, txSeconds, totSettings)
}
