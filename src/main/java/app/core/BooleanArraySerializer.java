/*
 * Serializes boolean arrays for kotlinx.serialization by supplying boolean-specific steps to
 * PrimitiveArraySerializer. Writing encodes each element with encodeBooleanElement. Reading
 * decodes each element with decodeBooleanElement and appends it to a BooleanArrayBuilder that
 * grows as elements arrive. The single shared instance is built around BooleanSerializer, and
 * getDescriptor() comes from the base class set up with it.
 */
package app.core;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.BooleanArrayBuilder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class BooleanArraySerializer extends PrimitiveArraySerializer {
   public static final BooleanArraySerializer instance = new BooleanArraySerializer();

   private BooleanArraySerializer() {
      super(BooleanSerializer.INSTANCE);
      Intrinsics.checkNotNullParameter(EmptyHolder2.INSTANCE, "<this>");
   }

   @Override
   public final int collectionSize(Object array) {
      boolean[] values = (boolean[]) array;
      Intrinsics.checkNotNullParameter(values, "<this>");
      return values.length;
   }

   @Override
   public final void readElement(CompositeDecoder reader, int index, PrimitiveArrayBuilder builderArg, boolean checkIndex) {
      BooleanArrayBuilder builder = (BooleanArrayBuilder) builderArg;
      Intrinsics.checkNotNullParameter(builder, "builder");
      // The element is appended rather than stored at index, so elements must arrive in order.
      // checkIndex is not consulted here.
      boolean value = reader.decodeBooleanElement(getDescriptor(), index);
      builder.append$kotlinx_serialization_core(value);
   }

   @Override
   public final Object toBuilder(Object array) {
      boolean[] values = (boolean[]) array;
      Intrinsics.checkNotNullParameter(values, "<this>");
      // Seeds the builder with the existing values, so any further decoded elements are appended
      // after them.
      return new BooleanArrayBuilder(values);
   }

   @Override
   public final Object empty() {
      return new boolean[0];
   }

   @Override
   public final void writeContent(CompositeEncoder encoder, Object content, int count) {
      boolean[] values = (boolean[]) content;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(values, "content");

      // Writes only the first count elements, so count must not exceed values.length or indexing
      // throws ArrayIndexOutOfBoundsException. With count 0 nothing is encoded.
      for (int index = 0; index < count; ++index) {
         boolean value = values[index];
         encoder.encodeBooleanElement(getDescriptor(), index, value);
      }
   }
}
