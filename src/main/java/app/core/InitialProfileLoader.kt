package app.core

import com.renmedor.android.RenmeDorApplication

/**
 * Appelle le dépôt de profils de l'application.
 */
class InitialProfileLoader(
    private val application: RenmeDorApplication,
) {
    /**
     * Suspends until the repository has seeded its default profile.
     */
    suspend fun load() {
        application.profileRepository.seedDefaultProfile()
    }
}
