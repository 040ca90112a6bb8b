package app.core

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/** The support page's web view: loads the donation page, and hides the spinner once it has loaded. */
class BuyMeACoffeeWebViewFactory(private val showLoading: MutableState<Boolean>) : (Context) -> WebView {
    override fun invoke(context: Context): WebView = WebView(context).apply {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showLoading.value = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                showLoading.value = false
            }
        }
        loadUrl(DonateLinkAction.DONATE_URL)
    }
}

/** The support page: a title bar with Back over the donation page. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BuyMeACoffeeScreen(onBack: () -> Unit) {
    val textSizes = rememberTextSizes()
    val showLoading = remember { mutableStateOf(true) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Support RenmeDor", fontSize = textSizes.titleFontSize, color = AppColors.titleTextColor) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = "Back") } }
            )
        },
        containerColor = AppColors.background
    ) { padding -> BuyMeACoffeeContent(padding, showLoading) }
}

/** The "buymeacoffee" route: the support page; Back returns. */
class SupportContent(private val navController: NavController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        BuyMeACoffeeScreen(onBack = { navController.popBackStack() })
    }
}

/** The licence screen's Skip: leaves the screen as Back does. */
class ContextCallback(private val context: Context) : () -> Unit {
    override fun invoke() {
        (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }
}

/** The licence screen's Back arrow: returns to the previous route. */
class NavControllerCallback(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
