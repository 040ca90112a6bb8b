/*
 * Settings-card body listing four read-only facts about the device: model, screen resolution,
 * Android version and ABI, taken from the four strings captured at construction. The rows appear
 * in that fixed order with a divider between each pair, three dividers in all. The whole body is
 * skipped when the composer allows, and trace events are emitted only while tracing is on.
 */
package app.core;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AndroidKt;
import androidx.compose.material.icons.filled.AspectRatioKt;
import androidx.compose.material.icons.filled.MemoryKt;
import androidx.compose.material.icons.filled.PhoneAndroidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* compiled from: SystemInfoSection.kt */
public final class SystemInfoCard extends Lambda implements Function3 {
    /**
     * The four strings are shown exactly as given, and this class does no formatting of them.
     */
    public final String deviceModel;
    public final String resolution;
    public final String androidVersion;
    public final String abi;

    public SystemInfoCard(String str, String str2, String str3, String str4) {
        super(3);
        this.deviceModel = str;
        this.resolution = str2;
        this.androidVersion = str3;
        this.abi = str4;
    }

    @Override // app.core.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int i = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(columnScope, "$this$SettingsCard");
        // When the masked changed flags equal 16 and the composer is skipping, the rows from the
        // previous composition are kept.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1619592268, i, -1, "com.renmedor.android.ui.screens.sections.SystemInfoSection.<anonymous> (SystemInfoSection.kt:41)");
            }
            // All four rows pass the same false flag and NoOpHandler.INSTANCE as their handler, so
            // they differ only in icon, label and value.
            SettingsComponents.SettingsItem(PhoneAndroidKt.getPhoneAndroid(Icons.INSTANCE.getDefault()), "Device", this.deviceModel, false, NoOpHandler.INSTANCE, null, composer, 25008, 40);
            SettingsComponents.SettingsDivider(composer, 0);
            SettingsComponents.SettingsItem(AspectRatioKt.getAspectRatio(Icons.INSTANCE.getDefault()), "Resolution", this.resolution, false, NoOpHandler.INSTANCE, null, composer, 25008, 40);
            SettingsComponents.SettingsDivider(composer, 0);
            SettingsComponents.SettingsItem(AndroidKt.getAndroid(Icons.INSTANCE.getDefault()), "Android", this.androidVersion, false, NoOpHandler.INSTANCE, null, composer, 25008, 40);
            SettingsComponents.SettingsDivider(composer, 0);
            // No divider follows this last row.
            SettingsComponents.SettingsItem(MemoryKt.getMemory(Icons.INSTANCE.getDefault()), "ABI", this.abi, false, NoOpHandler.INSTANCE, null, composer, 25008, 40);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
