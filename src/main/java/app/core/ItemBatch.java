/*
 * Pairs a slot number with an array of FontInfo entries, both fixed at construction.
 */
package app.core;

import androidx.core.provider.FontsContractCompat.FontInfo;

public class ItemBatch
{
    @Deprecated
    public ItemBatch(int slot, FontInfo[] items)
    {
        this.slot = slot;
        this.items = items;
    }

    public final int slot;
    public final FontInfo[] items;
}
