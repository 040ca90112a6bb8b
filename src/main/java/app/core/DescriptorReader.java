/*
 * Pairs a BitMask over a serial descriptor with a callback that records in lastRead the outcome of
 * its most recent element check.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DescriptorReader {

    public final BitMask reader;
    public boolean lastRead;


    public DescriptorReader(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // Passes this object as the receiver so the callback can write lastRead.
        this.reader = new BitMask(descriptor, new DescriptorReaderFunction(this));
    }
}
