/*
 * Fills a dropdown menu with one item per connection profile. For each profile it builds the
 * item's label content, remembers a click action that is rebuilt only when the selected-profile
 * state, the profile, the selection callback or the menu-expanded state changes, and attaches a
 * focus requester and a key handler chosen by list position. Focus requesters and profiles are
 * matched by index, so the focus list must be at least as long as the profile list. The loop index
 * i3 is the current position, and i2 carries the next one across the remember step.
 */
package app.core;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;

import com.renmedor.android.data.model.ConnectionProfile;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileMenuContent extends Lambda implements Function3 {
    public final List<FocusRequester> $focusRequesters;
    public final MutableState<Boolean> $isMenuExpanded;
    public final Function1 $onProfileSelected;
    public final List<ConnectionProfile> $profiles;
    public final MutableState<ConnectionProfile> $selectedProfile;
    public final UiDimensions $dimensions;
    public final TextStyles $textStyles;

    public ProfileMenuContent(List<ConnectionProfile> list, MutableState<ConnectionProfile> mutableState, Function1 onProfileSelected, MutableState<Boolean> mutableState2, List<FocusRequester> list2, UiDimensions dimensions, TextStyles textStyles) {
        super(3);
        this.$profiles = list;
        this.$selectedProfile = mutableState;
        this.$onProfileSelected = onProfileSelected;
        this.$isMenuExpanded = mutableState2;
        this.$focusRequesters = list2;
        this.$dimensions = dimensions;
        this.$textStyles = textStyles;
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope columnScope, Composer composer, int i) {
        int i2;
        Intrinsics.checkNotNullParameter(columnScope, "$this$DropdownMenu");
        // When Compose reports the inputs unchanged and allows skipping, the whole body is skipped
        // and the earlier output is kept.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace markers are emitted only while a trace is running, and the end marker below pairs
        // with this start.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-932665726, i, -1, "com.renmedor.android.ui.screens.sections.ProfileConfigSection.<anonymous>.<anonymous>.<anonymous> (ProfileConfigSection.kt:149)");
        }
        List list = this.$profiles;
        MutableState<ConnectionProfile> mutableState = this.$selectedProfile;
        Function1 function1 = this.$onProfileSelected;
        MutableState<Boolean> mutableState2 = this.$isMenuExpanded;
        List list2 = this.$focusRequesters;
        UiDimensions uiDimensions = this.$dimensions;
        TextStyles textStyles = this.$textStyles;
        Iterator it = list.iterator();
        int i3 = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i4 = i3 + 1;
            // Guards against the index wrapping past Int.MAX_VALUE.
            if (i3 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ConnectionProfile connectionProfile = (ConnectionProfile) next;
            // The label content is wrapped as a composable lambda under a fixed key, so it keeps
            // its identity across recompositions.
            ProfileItemContent item = new ProfileItemContent(connectionProfile, uiDimensions, textStyles, mutableState); ComposableLambda composableLambdaComposableLambda = ComposableLambdaKt.composableLambda(composer, -139031954, true, (kotlin.jvm.functions.Function2<Composer, Integer, kotlin.Unit>) (c, changed) -> { item.invoke(c, changed); return kotlin.Unit.INSTANCE; });
            // The replaceable group holds the remembered slot for this loop pass, and the group
            // must be closed before the menu item is emitted.
            composer.startReplaceableGroup(54442340);
            // The non-short-circuit | makes every changed() call run, so each input's slot is
            // recorded; with || a later check could be skipped and the slot table would fall out
            // of step.
            boolean zChanged = composer.changed(mutableState) | composer.changed(connectionProfile) | composer.changedInstance(function1) | composer.changed(mutableState2);
            Object objRememberedValue = composer.rememberedValue();
            // A new click action is built only when an input changed or nothing has been
            // remembered yet; otherwise the stored action is reused, so the item is not handed a
            // new lambda on every recomposition.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                // Both branches copy the next index, so it survives whichever path is taken.
                i2 = i4;
                Object profileItemClickAction = new ProfileItemClickAction(connectionProfile, function1, mutableState, mutableState2);
                composer.updateRememberedValue(profileItemClickAction);
                objRememberedValue = profileItemClickAction;
            } else {
                i2 = i4;
            }
            Function0 profileItemClickAction2 = (Function0) objRememberedValue;
            composer.endReplaceableGroup();
            // Focus requester i3 goes to item i3, so three profiles use requesters 0, 1 and 2, and
            // a shorter focus list throws IndexOutOfBoundsException. The key handler gets this
            // index, both lists and the same callback and states as the click action.
            AndroidMenu_androidKt.DropdownMenuItem((kotlin.jvm.functions.Function2) composableLambdaComposableLambda, profileItemClickAction2, KeyInputModifierKt.onKeyEvent(FocusRequesterModifierKt.focusRequester(Modifier.Companion, (FocusRequester) list2.get(i3)), new ProfileKeyHandler(i3, list2, list, connectionProfile, function1, mutableState, mutableState2)), null, null, false, null, null, null, composer, 6, 504);
            // The index advances only after the current one has been used for this item.
            i3 = i2;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
