package com.renmedor.android.audio;

import app.core.c;
import app.core.pn;

public enum FocusChangeType {
   GAINED,
   LOST,
   LOST_TRANSIENT,
   DUCK;

   /**
    * Built once when the class loads, so getEntries() always returns the same object.
    */
   private static final pn entries = c.y(values());

   public static pn getEntries() {
      return entries;
   }
}
