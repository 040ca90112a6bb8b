package com.renmedor.android.audio;

import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.jvm.internal.Lambda;

// Yields the second element of a tried-source pair so the pairs can be joined into a string.
final class SourcesTriedNames extends Lambda implements Function1 {
   public static final SourcesTriedNames INSTANCE = new SourcesTriedNames();

   public SourcesTriedNames() {
      super(1);
   }

   public final CharSequence invoke(Pair it) {
      // Unchecked cast: if a pair's c is not a CharSequence, a ClassCastException is thrown during
      // the join.
      return (CharSequence) it.getSecond();
   }

   @Override
   public Object invoke(Object it) {
      return invoke((Pair) it);
   }
}
