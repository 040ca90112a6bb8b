/*
 * Composable content that draws a text button labelled by CancelButtonText. Its click handler is a
 * CancelExportAction built from three captured MutableState objects. The handler is kept in the
 * composer's remembered slot and rebuilt only when one of those state objects changes or nothing
 * has been remembered yet, so recompositions normally reuse the same handler instance.
 */
package app.core;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel text button of the profile backup section; clicking it runs a remembered
 * {@link CancelExportAction} on the given states.
 */
public final class BackupPickerContent extends Lambda implements Function2 {
   public final MutableState enabledState;
   public final MutableState uriState;
   public final MutableState nameState;
   public final TextStyles theme;

   public BackupPickerContent(MutableState<Boolean> mutableState, MutableState<Uri> mutableState2, MutableState<String> mutableState3, TextStyles textStyles) {
      super(2);
      this.enabledState = mutableState;
      this.uriState = mutableState2;
      this.nameState = mutableState3;
      this.theme = textStyles;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // The body is skipped only when the changed mask, masked with 11, equals 2 and the composer
      // allows skipping.
      if ((changed & 11) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1088029687, changed, -1, "com.skywave.android.ui.screens.sections.ProfileBackupSection.<anonymous> (ProfileBackupSection.kt:504)");
         }

         // The replaceable group brackets the remember logic so that its slot stays stable between
         // recompositions. It must be closed before the button is emitted.
         composer.startReplaceableGroup(-949543678);
         boolean invalid = composer.changed(this.enabledState);
         MutableState visibleState = this.uriState;
         // The three changed() results are OR-ed, so a change in any one of the state objects
         // forces a new action.
         invalid |= composer.changed(visibleState);
         MutableState nameState = this.nameState;
         invalid |= composer.changed(nameState);
         Object value = composer.rememberedValue();
         // getEmpty() is the marker for a slot that has never been written, which happens on first
         // composition.
         if (invalid || value == Composer.Companion.getEmpty()) {
            value = new CancelExportAction(this.enabledState, visibleState, nameState);
            composer.updateRememberedValue(value);
         }

         NoArgAction onClick = (NoArgAction) value;
         composer.endReplaceableGroup();
         int dirty = 12582912;
         // The button label is the CancelButtonText lambda, wrapped with a fixed key so Compose
         // can track it. The dirty value and 126 are passed through as they stand.
         ButtonsKt.renmeDorTextButton(onClick, null, false, null, null, null, false, (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambda(composer, 1643349322, true, new CancelButtonText(this.theme)), composer, dirty, 126);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return UnitObject.INSTANCE;
   }
}
