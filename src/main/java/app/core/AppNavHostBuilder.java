/*
 * Builds the navigation graph: when invoked with a NavGraphBuilder it registers eight
 * destinations, each keyed by a NavItem key. Each destination is backed by a content object that
 * receives only the view models, padding, focus objects, scope, activity, context or NavController
 * it uses. All of these come from the fields captured at construction, so every destination that
 * takes a given view model gets the same instance. Radio and Settings get no transition callbacks,
 * while the other six share the same four transition singletons.
 */
package app.core;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;

import androidx.navigation.NavController;
import androidx.navigation.NavGraphBuilder;
import com.renmedor.android.viewmodel.RadioViewModel;
import com.renmedor.android.viewmodel.SettingsViewModel;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppNavHostBuilder extends Lambda implements ValueCallback {
    public final RadioViewModel radioViewModel;
    public final SettingsViewModel settingsViewModel;
    public final PaddingValues contentPadding;
    /**
     * Focus requester state that only the Radio content receives; the Settings content gets the
     * plain focusRequester field instead.
     */
    public final MutableState focusRequesterState;
    public final NavController navController;
    public final FocusRequester focusRequester;
    public final CoroutineScope coroutineScope;
    public final ComponentActivity activity;
    public final Context context;

    public AppNavHostBuilder(RadioViewModel radioViewModel, SettingsViewModel settingsViewModel, PaddingValues contentPadding, MutableState<FocusRequester> focusRequesterState, NavController navController, FocusRequester focusRequester, CoroutineScope coroutineScope, ComponentActivity activity, Context context) {
        // Arity 1, because the object is invoked with one argument, the graph builder.
        super(1);
        this.radioViewModel = radioViewModel;
        this.settingsViewModel = settingsViewModel;
        this.contentPadding = contentPadding;
        this.focusRequesterState = focusRequesterState;
        this.navController = navController;
        this.focusRequester = focusRequester;
        this.coroutineScope = coroutineScope;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        // The single argument must be a NavGraphBuilder; any other type fails this cast with a
        // ClassCastException.
        NavGraphBuilder t = (NavGraphBuilder) value;
        Intrinsics.checkNotNullParameter(t, "$this$NavHost");
        // Each content object is created here, once per graph build, and its invoke method is
        // wrapped by NavGraphDestinations.body before becoming a composable lambda with its own
        // fixed key. Radio and Settings pass null for all four transition arguments and 126 as the
        // final argument.
        NavGraphDestinations.composable(t, NavItem.Radio.INSTANCE.key, null, null, null, null,
                ComposableLambdaKt.composableLambdaInstance(1633756069, true, NavGraphDestinations.body(new RadioScreenContent(this.radioViewModel, this.settingsViewModel, this.contentPadding, this.focusRequesterState, this.navController)::invoke)), 126);
        NavGraphDestinations.composable(t, NavItem.SettingsItem.INSTANCE.key, null, null, null, null,
                ComposableLambdaKt.composableLambdaInstance(-877530354, true, NavGraphDestinations.body(new SettingsScreenContent(this.settingsViewModel, this.radioViewModel, this.contentPadding, this.focusRequester, this.navController, this.coroutineScope, this.activity)::invoke)), 126);
        // From here on each destination passes ScreenEnterTransition, ExitTransitionFactory,
        // ComposableDestination and ScreenExitTransition in that order, with 6 instead of 126 as
        // the final argument.
        NavGraphDestinations.composable(t, NavItem.AdvancedAudio.INSTANCE.key, ScreenEnterTransition.INSTANCE, ExitTransitionFactory.INSTANCE, ComposableDestination.INSTANCE, ScreenExitTransition.INSTANCE,
                ComposableLambdaKt.composableLambdaInstance(-1444442387, true, NavGraphDestinations.body(new AdvancedAudioContent(this.settingsViewModel, this.navController)::invoke)), 6);
        // Unlike the other destinations, SettingsTierContent goes to the composable lambda
        // directly rather than through NavGraphDestinations.body, and it is the only content
        // object given the Context.
        NavGraphDestinations.composable(t, NavItem.LicenseActivation.INSTANCE.key, ScreenEnterTransition.INSTANCE, ExitTransitionFactory.INSTANCE, ComposableDestination.INSTANCE, ScreenExitTransition.INSTANCE,
                ComposableLambdaKt.composableLambdaInstance(-2011354420, true, new SettingsTierContent(this.settingsViewModel, this.coroutineScope, this.context, this.navController)), 6);
        NavGraphDestinations.composable(t, NavItem.QuickSwitch.INSTANCE.key, ScreenEnterTransition.INSTANCE, ExitTransitionFactory.INSTANCE, ComposableDestination.INSTANCE, ScreenExitTransition.INSTANCE,
                ComposableLambdaKt.composableLambdaInstance(1716700843, true, NavGraphDestinations.body(new QuickSwitchContent(this.settingsViewModel, this.radioViewModel, this.navController)::invoke)), 6);
        NavGraphDestinations.composable(t, NavItem.QuickSelectTg.INSTANCE.key, ScreenEnterTransition.INSTANCE, ExitTransitionFactory.INSTANCE, ComposableDestination.INSTANCE, ScreenExitTransition.INSTANCE,
                ComposableLambdaKt.composableLambdaInstance(1149788810, true, NavGraphDestinations.body(new QuickSelectTgContent(this.settingsViewModel, this.radioViewModel, this.navController)::invoke)), 6);
        NavGraphDestinations.composable(t, NavItem.LastHeard.INSTANCE.key, ScreenEnterTransition.INSTANCE, ExitTransitionFactory.INSTANCE, ComposableDestination.INSTANCE, ScreenExitTransition.INSTANCE,
                ComposableLambdaKt.composableLambdaInstance(582876777, true, NavGraphDestinations.body(new LastHeardContent(this.radioViewModel, this.navController)::invoke)), 6);
        // Support receives nothing but the NavController.
        NavGraphDestinations.composable(t, NavItem.Support.INSTANCE.key, ScreenEnterTransition.INSTANCE, ExitTransitionFactory.INSTANCE, ComposableDestination.INSTANCE, ScreenExitTransition.INSTANCE,
                ComposableLambdaKt.composableLambdaInstance(15964744, true, NavGraphDestinations.body(new SupportContent(this.navController)::invoke)), 6);
        return UnitObject.INSTANCE;
    }
}
