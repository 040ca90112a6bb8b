/*
 * Supplies the content of one lazy-list item on a permission request screen. The item is a card
 * for the notifications permission with the default notifications icon, a title and a description
 * of why the permission is wanted, styled with the captured UiDimensions and TextStyles. Compose
 * calls it with the item scope, the composer and change flags. It skips recomposition when the
 * flags report no change and the composer allows skipping.
 */
package app.core;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.NotificationsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionNotificationItem extends Lambda implements Function3 {
    public final UiDimensions modifier;
    public final TextStyles colors;

    public PermissionNotificationItem(UiDimensions modifier, TextStyles colors) {
        super(3);
        this.modifier = modifier;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object flags) {
        LazyItemScope item = (LazyItemScope) receiver;
        Composer $composer = (Composer) composer;
        int $changed = ((Number) flags).intValue();
        // The item scope must be non-null even though the card does not use it.
        Intrinsics.checkNotNullParameter(item, "$this$item");
        if ((($changed & 81) == 16 && $composer.getSkipping())) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key and source label identify this lambda in composition traces and
                // are recorded only while tracing is on.
                ComposerKt.traceEventStart(
                        1571482666,
                        $changed,
                        -1,
                        "com.renmedor.android.ui.PermissionRequestScreen.<anonymous>.<anonymous>.<anonymous> (PermissionRequestScreen.kt:166)"
                );
            }
            PermissionComposables.PermissionCard(
                    NotificationsKt.getNotifications(Icons.INSTANCE.getDefault()),
                    "Notifications",
                    "Shows connection status and alerts you to incoming transmissions when app is in background.",
                    modifier,
                    colors,
                    $composer,
                    432
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
