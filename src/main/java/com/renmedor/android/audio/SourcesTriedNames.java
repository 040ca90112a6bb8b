package com.renmedor.android.audio;

import app.core.nr;
import app.core.xh0;
import app.core.zy;

// Yields the second element of a tried-source pair so the pairs can be joined into a string.
final class SourcesTriedNames extends zy implements nr {
   public static final SourcesTriedNames INSTANCE = new SourcesTriedNames();

   public SourcesTriedNames() {
      super(1);
   }

   public final CharSequence invoke(xh0 it) {
      // Unchecked cast: if a pair's c is not a CharSequence, a ClassCastException is thrown during
      // the join.
      return (CharSequence) it.c;
   }

   @Override
   public Object invoke(Object it) {
      return invoke((xh0) it);
   }
}
