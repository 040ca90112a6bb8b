package app.core

/** Sends the settings set named by the identifier to where it is kept in sync; [sync] suspends until that is done. */
fun interface SettingsSyncClient {
    suspend fun sync(identifier: String)
}
