/*
 * Three fixed states, IDLE, RX_ONLY and TX_ACTIVE; entries is built once from values() and cached.
 */
package com.renmedor.android.audio;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AudioState {
   IDLE,
   RX_ONLY,
   TX_ACTIVE;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return entries;
   }
}
