package app.core

/** Sends the settings to where they are kept in sync; [sync] suspends until that is done. */
fun interface SettingsSyncClient {
    suspend fun sync()
}
