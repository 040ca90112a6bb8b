/*
 * Shows a full-screen web view with a centered progress spinner over it while showLoading is true.
 * The web view factory gets the same state holder that decides whether the spinner shows.
 */
package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun BuyMeACoffeeContent(paddingValues: PaddingValues, showLoading: MutableState<Boolean>) {
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // The remember key is the state holder, so the factory is rebuilt only when a different
        // holder is passed, not on every recomposition.
        val factory = remember(showLoading) { BuyMeACoffeeWebViewFactory(showLoading) }
        AndroidView(factory = factory, modifier = Modifier.fillMaxSize())
        // This is drawn after the AndroidView inside the Box, so the spinner sits on top of the
        // page.
        if (showLoading.value) CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = AppColors.primary)
    }
}
