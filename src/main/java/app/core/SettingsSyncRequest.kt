package app.core

/** One settings sync: [identifier] names the settings set that SettingsSyncTask sends. */
data class SettingsSyncRequest(val identifier: String)
