/*
 * Lambda run with a LazyColumn's LazyListScope that passes a fixed sequence of composable
 * settings-list item lambdas, one per call, to LazyListScope.i. Each item lambda is wrapped by
 * composableLambdaInstance with its own fixed key and receives only the captured values it uses,
 * mostly uiDimensions and textStyles. Eighteen calls always run, and two more run on API 33 and
 * newer, giving 20 there. Only the fifteenth item receives the bring-into-view requester, focus
 * requester, action, coroutine scope and boolean state.
 */
package app.core;

import android.os.Build;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds values captured from the enclosing composition; they are set once in the constructor and
 * read each time invoke runs.
 */
public final class SettingsListBuilder extends Lambda implements ValueCallback {
    public final UiDimensions uiDimensions;
    public final TextStyles textStyles;
    public final BringIntoViewRequester bringIntoViewRequester;
    public final FocusRequester focusRequester;
    public final NoArgAction action;
    public final CoroutineScope coroutineScope;
    public final MutableState state;

    public SettingsListBuilder(UiDimensions uiDimensions, TextStyles textStyles, BringIntoViewRequester bringIntoViewRequester, FocusRequester focusRequester, NoArgAction noArgAction, CoroutineScope coroutineScope, MutableState<Boolean> mutableState) {
        super(1);
        this.uiDimensions = uiDimensions;
        this.textStyles = textStyles;
        this.bringIntoViewRequester = bringIntoViewRequester;
        this.focusRequester = focusRequester;
        this.action = noArgAction;
        this.coroutineScope = coroutineScope;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument is cast to LazyListScope, so an argument of any other type throws
        // ClassCastException.
        LazyListScope LazyColumn = (LazyListScope) obj;
        // Throws if the LazyListScope receiver is null, before any call to LazyListScope.i.
        Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
        UiDimensions uiDimensions = this.uiDimensions;
        // The calls run in the written order, and that is the order in which the lambdas reach
        // LazyListScope.i, so reordering the calls changes that order.
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(154250200, true, new FirstSettingsListItem(uiDimensions)), 3, null);
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(-529452337, true, new SecondSettingsListItem(uiDimensions)), 3, null);
        // textStyles is first needed by the third item, so it is read into a local here;
        // uiDimensions was read above, and both locals are reused by the later items.
        TextStyles textStyles = this.textStyles;
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(-889912048, true, new ThirdSettingsListItem(textStyles)), 3, null);
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(-1250371759, true, new FourthSettingsListItem(uiDimensions)), 3, null);
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(-1610831470, true, new FifthSettingsListItem(textStyles, uiDimensions)), 3, null);
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(-1971291181, true, new SixthSettingsListItem(uiDimensions)), 3, null);
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(1963216404, true, new SeventhSettingsListItem(uiDimensions, textStyles)), 3, null);
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(1602756693, true, new EighthSettingsListItem(uiDimensions)), 3, null);
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(1242296982, true, new NinthSettingsListItem(uiDimensions, textStyles)), 3, null);
        // Only added on Android 13 (API 33) and newer.
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 32 the check fails and these two calls are skipped, so 18 lambdas are passed
            // instead of 20; the calls after this block run in both cases.
            LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(-353210893, true, new TenthSettingsListItem(uiDimensions)), 3, null);
            LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(1571482666, true, new EleventhSettingsListItem(uiDimensions, textStyles)), 3, null);
        }
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(881837271, true, new TwelfthSettingsListItem(uiDimensions)), 3, null);
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(963370129, true, new ThirteenthSettingsListItem(uiDimensions, textStyles)), 3, null);
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(602910418, true, new FourteenthSettingsListItem(uiDimensions)), 3, null);
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(242450707, true, new FifteenthSettingsListItem(uiDimensions, this.bringIntoViewRequester, this.focusRequester, this.action, this.coroutineScope, this.state, textStyles)), 3, null);
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(-118009004, true, new SixteenthSettingsListItem(uiDimensions)), 3, null);
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(-478468715, true, new SeventeenthSettingsListItem(textStyles, uiDimensions)), 3, null);
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(-838928426, true, new EighteenthSettingsListItem(uiDimensions)), 3, null);
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(-1199388137, true, new NineteenthSettingsListItem(textStyles)), 3, null);
        LazyListScope.i(LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(-1559847848, true, new TwentiethSettingsListItem(uiDimensions, textStyles)), 3, null);
        // Returns Unit; all the work happens in the calls above, and nothing is kept between
        // invocations.
        return UnitObject.INSTANCE;
    }
}
