/*
 * Parcelable holder for two lists, a string list and a list of BackStackState2, written to a
 * parcel and read back in that order. The Parcel constructor must read them in the same order that
 * writeToParcel writes them, or the values shift.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelableLists implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances through the Parcel constructor, and to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<ParcelableLists> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ParcelableLists(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ParcelableLists[i];
        }
    };
    public final List items;
    public final List strings;

    public ParcelableLists(List<String> list, List<BackStackState2> list2) {
        this.strings = list;
        this.items = list2;
    }

    @Override
    public final int describeContents() {
        // Zero means the contents carry no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(this.strings);
        parcel.writeTypedList(this.items);
    }

    public ParcelableLists(Parcel parcel) {
        this.strings = parcel.createStringArrayList();
        // Elements are rebuilt with BackStackState2.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        this.items = parcel.createTypedArrayList(BackStackState2.CREATOR);
    }
}
