package app.core

object SettingsSyncTask {
    /**
     * Suspends until client.sync(identifier) returns; any exception it throws reaches the caller.
     */
    suspend fun sendSettingsSync(
        request: SettingsSyncRequest,
        client: SettingsSyncClient
    ) {
        val identifier = request.identifier
        client.sync(identifier)
    }

}
