/*
 * Fills the whole screen with a surface in the app background color and draws the activity's main
 * content inside it.
 */
package app.core

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renmedor.android.ui.MainActivity

internal class MainActivityContent(private val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = AppColors.background,
            content = { MainActivitySurfaceContent(activity) }
        )
    }
}
