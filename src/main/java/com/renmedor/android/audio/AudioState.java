package com.renmedor.android.audio;

import app.core.c;
import app.core.pn;

public enum AudioState {
   IDLE,
   RX_ONLY,
   TX_ACTIVE;

   /**
    * Built once when the class loads, so getEntries() always returns the same object.
    */
   private static final pn entries = c.y(values());

   public static pn getEntries() {
      return entries;
   }
}
