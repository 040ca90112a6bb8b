/*
 * Parcelable snapshot holding string lists, BackStackState2 blocks, a version, a query string and
 * two typed lists. writeToParcel flattens the fields and CREATOR rebuilds them through the Parcel
 * constructor. newArray gives a correctly typed array for the framework.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableState implements Parcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            return new ParcelableState(source);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ParcelableState[size];
        }
    };
    public ArrayList<String> labels;
    public ArrayList<String> keys;

    public BackStackState2[] blocks;
    public int version;

    public String query = null;
    public ArrayList<String> names = new ArrayList<String>();

    /**
     * Reads must mirror writeToParcel's order exactly; a mismatch shifts every later field. Field
     * initializers run before this body, so the values read here replace their defaults.
     */
    public ParcelableState(Parcel parcel) {
        labels = parcel.createStringArrayList();
        keys = parcel.createStringArrayList();
        blocks = parcel.createTypedArray(BackStackState2.CREATOR);
        version = parcel.readInt();
        query = parcel.readString();
        names = parcel.createStringArrayList();
        typedResults = parcel.createTypedArrayList(ParcelableLists.CREATOR);
        typedItems = parcel.createTypedArrayList(TypedItemHost.TypedItem.CREATOR);
    }

    public ArrayList<ParcelableLists> typedResults = new ArrayList<ParcelableLists>();
    public ArrayList<TypedItemHost.TypedItem> typedItems;

    /**
     * Leaves labels, keys, blocks, typedItems and query null, while names and typedResults start
     * empty.
     */
    public ParcelableState() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Write order here defines the wire layout that the Parcel constructor reads back.
        dest.writeStringList(labels);
        dest.writeStringList(keys);
        dest.writeTypedArray(blocks, flags);
        dest.writeInt(version);
        dest.writeString(query);
        dest.writeStringList(names);
        dest.writeTypedList(typedResults);
        dest.writeTypedList(typedItems);
    }
}
