/*
 * Collects the source's interactions, handing each to a PressInteractionCollector that writes
 * isPressed. The call suspends until its coroutine is cancelled.
 */
package app.core

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState

class InteractionStateCollector(
    private val interactionSource: MutableInteractionSource,
    private val isPressed: MutableState<Boolean>
) {
    suspend operator fun invoke() = interactionSource.interactions.collect(PressInteractionCollector(isPressed))
}
