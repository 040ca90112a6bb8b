/*
 * Shows the monitored talkgroups as a grid, lets the driver pick one, and then returns to the
 * previous screen. The list starts as null and is fetched in a main-thread coroutine when the
 * lifecycle is created. That coroutine then invalidates, so onGetTemplate replaces the loading
 * message with either an empty-state message or the grid. The talkgroup currently selected in
 * AutoStateManager is highlighted, and tapping any item pops the screen.
 */
package com.renmedor.android.auto.screen

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ItemList
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.renmedor.android.auto.AutoStateManager
import app.core.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import yo3tco.renmedor.R

/**
 * TG selection screen for Android Auto.
 */
class AutoTGScreen(
    carContext: CarContext,
    private val stateManager: AutoStateManager
) : Screen(carContext) {

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Null means not yet loaded, and an empty list means loaded with nothing to show;
     * onGetTemplate handles these two cases before it builds the grid.
     */
    private var talkgroups: List<String>? = null

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                scope.launch {
                    // Runs on Main, so the assignment and invalidate happen on the same thread
                    // that later reads talkgroups in onGetTemplate.
                    talkgroups = stateManager.getMonitoredTalkgroups()
                    invalidate()
                }
            }
            override fun onDestroy(owner: LifecycleOwner) {
                scope.cancel()
            }
        })
    }

    override fun onGetTemplate(): Template {
        val tgs = talkgroups
        // Read once per template build, so each item's isSelected stays fixed until the next
        // invalidate.
        val currentTG = stateManager.currentSelectedTG.value

        if (tgs == null) {
            return MessageTemplate.Builder("Loading talkgroups...")
                .setTitle("Select Talkgroup")
                .setHeaderAction(Action.BACK)
                .build()
        }

        if (tgs.isEmpty()) {
            return MessageTemplate.Builder("No talkgroups configured")
                .setTitle("Select Talkgroup")
                .setHeaderAction(Action.BACK)
                .addAction(
                    Action.Builder()
                        .setTitle("Go Back")
                        .setOnClickListener { screenManager.pop() }
                        .build()
                )
                .build()
        }

        val itemListBuilder = ItemList.Builder()
        tgs.forEach { tg ->
            val isSelected = tg == currentTG
            val tgColor = if (isSelected) CarColor.GREEN else CarColor.DEFAULT
            
            itemListBuilder.addItem(
                GridItem.Builder()
                    .setTitle("TG $tg")
                    .setImage(
                        CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_tg_car))
                            .setTint(tgColor)
                            .build(),
                        GridItem.IMAGE_TYPE_ICON
                    )
                    .setOnClickListener { onTalkgroupSelected(isSelected, tg) }
                    .apply {
                        if (isSelected) {
                            setText("Active")
                        }
                    }
                    .build()
            )
        }

        return GridTemplate.Builder()
            .setTitle("Select Talkgroup")
            .setHeaderAction(Action.BACK)
            .setSingleList(itemListBuilder.build())
            .build()
    }


    /**
     * isAlreadySelected comes from the template build. Tapping the item marked Active only pops,
     * while any other item asks the manager to select it and pops without waiting for the result.
     */
    private fun onTalkgroupSelected(isAlreadySelected: Boolean, tg: String) {
        if (!isAlreadySelected) {
            AppLogger.d("$TAG: Selecting TG $tg")
            // Not cancelled with the screen: the pop below destroys it before the launch runs.
            scope.launch(NonCancellable) {
                stateManager.selectTalkgroup(tg)
            }
        }
        screenManager.pop()
    }

    companion object {
        private const val TAG = "AutoTGScreen"
    }
}
