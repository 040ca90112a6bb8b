/*
 * Writer interface with one method per primitive kind, plus methods for strings, nulls, inline
 * values and nested structures (through a kotlinx CompositeEncoder). It also writes whole values
 * through a MessageSink serializer and exposes a SerializersModule.
 */
package app.core;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;

public interface ValueWriter {
    SerializersModule getSerializersModule();

    void writeBoolean(boolean z);

    CompositeEncoder beginStructure(SerialDescriptor serialDescriptor);

    ValueWriter writeInline(SerialDescriptor serialDescriptor);

    void writeChar(char c);

    void writeLong(long j);

    void writeFloat(float f);

    void writeString(String str);

    void writeDouble(double d);

    void writeByte(byte b);

    void writeInt(int i);

    void writeIntAt(SerialDescriptor serialDescriptor, int index);

    void writeShort(short s);

    void writeValue(MessageSink serializer, Object obj);

    void writeNull();
}
