package app.core;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import com.renmedor.android.data.model.DeviceInfo;
import com.renmedor.android.data.model.LicenseInfo;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Renders the device count against the licence limit as centred, semi-bold text with medium
 * padding.
 */
public final class DeviceManagementContent extends Lambda implements Function2 {
    public final List<DeviceInfo> $devices;
    public final LicenseInfo $license;
    public final TextStyles $colorScheme;
    public final UiDimensions $layout;

    public DeviceManagementContent(List<DeviceInfo> list, LicenseInfo licenseInfo, TextStyles audioDialogTextStyles, UiDimensions audioDialogDimens) {
        super(2);
        this.$devices = list;
        this.$license = licenseInfo;
        this.$colorScheme = audioDialogTextStyles;
        this.$layout = audioDialogDimens;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // When the flags report no change (masked value 2) and the composer is skipping, the
        // earlier output is kept.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1473346213, changed, -1, "com.example.app.ui.components.DeviceManagementDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DeviceManagementDialog.kt:150)");
            }
            // The list and licence are read afresh on each composition, so the count reflects the
            // list's current size.
            List<DeviceInfo> list = this.$devices;
            LicenseInfo licenseInfo = this.$license;
            // For example, 3 devices with a limit of 5 reads "3 / 5 devices". A list over the
            // limit also gets the limit colour.
            String str = list.size() + " / " + licenseInfo.getMaxDevices() + " devices";
            long bodySize = this.$colorScheme.getBodySize();
            FontWeight.Companion companion = FontWeight.Companion;
            FontWeight semiBold = companion.getSemiBold();
            // highlight the count once the licence limit is reached
            long j = list.size() >= licenseInfo.getMaxDevices() ? AppColors.getLIMIT_REACHED() : AppColors.getLIMIT_AVAILABLE();
            int center_e0LSkKk = TextAlign.Companion.getCenter_e0LSkKk();
            TextKt.Text__4IGK_g(str, PaddingKt.padding_3ABfNKs(Modifier.Companion, this.$layout.getPaddingMedium()), j, bodySize, null, semiBold, null, 0L, null, TextAlign.box_impl(center_e0LSkKk), 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130512);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
