package app.core;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import com.renmedor.android.viewmodel.SettingsViewModel;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// ── Scaffold ──────────────────────────────────────────────────────────────────
public final class NavigationHostContent extends Lambda implements Function2 {
    /**
     * Field names do not match what they hold: navigationController stores the UiDimensions and
     * navigationActions the TextStyles.
     */
    public NavigationHostContent(List<? extends NavItem> list, NavDestination navDestination, boolean enabled, boolean expanded, float minWidth, MutableState<FocusRequester> mutableState, FocusRequester focusRequester, View view, NavController navController, UiDimensions uiDimensions, TextStyles textStyles, CoroutineScope coroutineScope, ComponentActivity mainActivity, SettingsViewModel settingsViewModel, Context context) {
        // Arity 2 matches invoke(composer, changed).
        super(2);
        this.items = list;
        this.scaffoldState = navDestination;
        this.enabled = enabled;
        this.expanded = expanded;
        this.minWidth = minWidth;
        this.focusRequesterState = mutableState;
        this.focusRequester = focusRequester;
        this.hostView = view;
        this.navigationState = navController;
        this.navigationController = uiDimensions;
        this.navigationActions = textStyles;
        this.coroutineScope = coroutineScope;
        this.hostActivity = mainActivity;
        this.settingsViewModel = settingsViewModel;
        this.appContext = context;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int changed = ((Number)changedObject).intValue();
        Composer composer = (Composer)composerObject;
        // 11 masks the change bits. A result of 2 means nothing relevant changed, so when the
        // composer also allows skipping, the whole Scaffold group is skipped and no content is
        // rebuilt.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart and traceEventEnd must stay paired on the same condition, or the
            // trace gets unbalanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(41243382, changed, -1, "com.renmedor.android.ui.navigation.RenmeDorNavigation.<anonymous> (Navigation.kt:188)");
            }
            // The numeric keys of the two composableLambda calls identify their groups; changing
            // them drops state remembered inside. The last two ints are change and default
            // bitmasks that must line up with the argument list, so adding or moving an argument
            // means recomputing them. AppColors.background goes in the container colour position.
            ScaffoldKt.Scaffold_TvnljyQ(null, null, ComposableLambdaKt.composableLambda(composer, 1779800145, true, new NavigationBarContent(this.items, this.scaffoldState, this.enabled, this.expanded, this.minWidth, this.focusRequesterState, this.focusRequester, this.hostView, this.navigationState, this.navigationController, this.navigationActions, this.coroutineScope)), null, null, 0, AppColors.getBackground(), 0L, null, ComposableLambdaKt.composableLambda(composer, -957440057, true, new NavigationContent(this.hostActivity, this.navigationState, this.settingsViewModel, this.focusRequesterState, this.focusRequester, this.coroutineScope, this.appContext)), composer, 806879616, 443);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Composable lambdas return Unit; the value is not used.
        return UnitObject.INSTANCE;
    }

    public final List items;
    public final NavDestination scaffoldState;
    public final boolean enabled;
    public final boolean expanded;
    public final float minWidth;
    public final MutableState focusRequesterState;
    public final FocusRequester focusRequester;
    public final View hostView;
    public final NavController navigationState;
    public final UiDimensions navigationController;
    public final TextStyles navigationActions;
    public final CoroutineScope coroutineScope;
    public final ComponentActivity hostActivity;
    public final SettingsViewModel settingsViewModel;
    public final Context appContext;
}
