/*
 * Restart lambda that calls DeviceListSectionKt.DeviceListSection again with the list, collection
 * and change flags it captured; the int it is given is read and ignored.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeviceListSection extends Lambda implements Function2 {
    public final List list;
    public final Collection collection;
    public final int changed;

    public DeviceListSection(List<DeviceEntry> list, Collection<DeviceEntry> collection, int i) {
        super(2);
        this.list = list;
        this.collection = collection;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The value 1 is ORed into the captured flags before updateChangedFlags, so a captured 0
        // becomes 1 and a captured 4 becomes 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1 | this.changed);
        DeviceListSectionKt.DeviceListSection(this.list, this.collection, (Composer) obj, updateChangedFlags);
        return UnitObject.INSTANCE;
    }
}
