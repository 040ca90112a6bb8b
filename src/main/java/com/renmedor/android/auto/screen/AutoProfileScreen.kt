/*
 * Loads the connection profiles for a car screen, shows them as a list and switches to the one the
 * user picks. When the screen is created, a coroutine reads the profiles and the current profile
 * id into two fields and calls invalidate(). onGetTemplate then builds a template from those
 * fields. It shows a loading message until the profiles arrive, a message if none are left after
 * filtering, and otherwise one row per profile. Tapping a row that is not active starts the
 * switch, and every tap pops the screen.
 */
package com.renmedor.android.auto.screen

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.AppLogger
import com.renmedor.android.auto.AutoStateManager
import com.renmedor.android.auto.CarTextUtils
import com.renmedor.android.data.model.ConnectionProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import yo3tco.renmedor.R

class AutoProfileScreen(carContext: CarContext, private val stateManager: AutoStateManager) :
    Screen(carContext) {
    companion object {
        private const val TAG = "AutoProfileScreen"
    }

    /**
     * Lives only as long as the screen; the onDestroy observer cancels it, which stops a profile
     * load that has not yet finished.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Null means the load has not finished, which shows "Loading profiles...". An empty list
     * instead means it finished with nothing to show.
     */
    private var profiles: List<ConnectionProfile>? = null
    private var currentProfileId: Int? = null

    init {
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    scope.launch {
                        // Only profiles that pass isValid() are kept, so the "No profiles
                        // configured" message also appears when profiles exist but none are valid.
                        profiles = stateManager.getProfiles().filter { it.isValid() }
                        currentProfileId = stateManager.getCurrentProfile()?.id
                        // Makes the host call onGetTemplate again, which replaces the loading
                        // message with the list now that the fields are set.
                        invalidate()
                    }
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    scope.cancel()
                }
            },
        )
    }

    override fun onGetTemplate(): Template {
        // Both fields are mutable properties that the coroutine writes, so Kotlin cannot
        // smart-cast them; copying them to locals fixes one snapshot for the whole build.
        val profileList = profiles
        val currentId = currentProfileId

        if (profileList == null) {
            return MessageTemplate.Builder("Loading profiles...")
                .setTitle("Switch Profile")
                .setHeaderAction(Action.BACK)
                .build()
        }

        if (profileList.isEmpty()) {
            return MessageTemplate.Builder("No profiles configured")
                .setTitle("Switch Profile")
                .setHeaderAction(Action.BACK)
                .addAction(
                    Action.Builder()
                        .setTitle(CarText.create("Configure on Phone"))
                        .setOnClickListener { screenManager.pop() }
                        .build(),
                )
                .build()
        }

        val itemList = ItemList.Builder()
        profileList.forEach { profile ->
            val isActive = currentId != null && profile.id == currentId
            val iconColor = if (isActive) CarColor.GREEN else CarColor.DEFAULT
            val titleText =
                if (isActive) "${profile.name} (Active)" else profile.name
            // For example, a profile on network "Alpha" with talkgroup 226 shows the subtitle
            // "Alpha - TG 226".
            val subtitleText = "${profile.networkName} - TG ${profile.talkgroup}"

            itemList.addItem(
                Row.Builder()
                    .setTitle(titleText)
                    .addText(
                        CarTextUtils.colored(
                            subtitleText,
                            if (isActive) CarColor.BLUE else CarColor.DEFAULT,
                        ),
                    )
                    .setImage(
                        CarIcon.Builder(
                            IconCompat.createWithResource(carContext, R.drawable.ic_profile_car),
                        )
                            .setTint(iconColor)
                            .build(),
                        1,
                    )
                    .setOnClickListener {
                        // Tapping the active profile does not switch anything; the screen just
                        // closes.
                        if (!isActive) {
                            AppLogger.logger.info("AutoProfileScreen: Switching to profile: ${profile.name}")
                            // Not cancelled with the screen: the pop below destroys it before the launch runs.
                            scope.launch(NonCancellable) {
                                stateManager.switchProfile(profile)
                            }
                        }
                        // The pop runs right away and does not wait for switchProfile to finish.
                        screenManager.pop()
                    }
                    .build(),
            )
        }

        return ListTemplate.Builder()
            .setTitle("Switch Profile")
            .setHeaderAction(Action.BACK)
            .setSingleList(itemList.build())
            .build()
    }
}
