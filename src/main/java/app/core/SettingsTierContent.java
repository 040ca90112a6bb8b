/*
 * Composes the license activation screen for a navigation destination. Each invocation takes the
 * animated scope, back-stack entry, Composer and change mask from its four arguments. It reads the
 * current AppSettings from the settings view model's flow as lifecycle-aware state. It then passes
 * the license tier and four callbacks to LicenseActivationScreen, each callback built from the
 * captured view model, coroutine scope, context or NavController.
 */
package app.core;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import com.renmedor.android.data.model.AppSettings;
import com.renmedor.android.viewmodel.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class SettingsTierContent extends Lambda implements Function4 {
    public final Context $context;
    public final CoroutineScope $coroutineScope;
    public final SettingsViewModel $settingsViewModel;
    public final NavController $navController;

    public SettingsTierContent(SettingsViewModel settingsViewModel, CoroutineScope coroutineScope, Context context, NavController navController) {
        super(4);
        this.$settingsViewModel = settingsViewModel;
        this.$coroutineScope = coroutineScope;
        this.$context = context;
        this.$navController = navController;
    }


    @Override
    public final Object invoke(Object composable, Object it, Object composer, Object anInt) {
        AnimatedContentScope $this$composable = (AnimatedContentScope) composable;
        NavBackStackEntry it2 = (NavBackStackEntry) it;
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) anInt).intValue();
        // The scope and back-stack entry are only null-checked here and are not used further.
        Intrinsics.checkNotNullParameter($this$composable, "$this$composable");
        Intrinsics.checkNotNullParameter(it2, "it");
        // Start and end are both gated on isTraceInProgress, so a trace that begins here is also
        // closed below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2011354420, intValue, -1, "com.renmedor.android.ui.navigation.RenmeDorNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:701)");
        }
        // The composition subscribes to the settings flow, so a new settings value recomposes this
        // content and shows the new tier.
        AppSettings appSettingsValue = (AppSettings) FlowExtKt.collectAsStateWithLifecycle(this.$settingsViewModel.getSettings(), (LifecycleOwner) null, null, null, composer2, 8, 7).getValue();
        // The callback objects are created anew on every composition. EmailSubmitHandler receives
        // the coroutine scope and view model, ContextCallback and DonateLinkAction receive the
        // context, and NavControllerCallback receives the NavController.
        LicenseActivationScreenKt.LicenseActivationScreen(appSettingsValue.getLicenseInfo().getTier(), new EmailSubmitHandler(this.$coroutineScope, this.$settingsViewModel), new ContextCallback(this.$context), new DonateLinkAction(this.$context), new NavControllerCallback(this.$navController), composer2, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
