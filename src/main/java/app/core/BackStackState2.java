/*
 * Flattens a back-stack record's operations into primitive arrays and plain values so they can
 * cross a Parcel, and rebuilds them on the other side. The record constructor turns each op into
 * six ints in opData plus one entry each in fragmentNames, oldStates and newStates; writeToParcel
 * then writes every field, and the Parcel constructor reads them back in the same order, reached
 * through CREATOR.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackState2 implements Parcelable {
    /**
     * Parcel rebuilds instances through this creator; newArray only allocates an empty array of
     * the requested size.
     */
    public static final Parcelable.Creator<BackStackState2> CREATOR = new Parcelable.Creator<BackStackState2>() {
        @Override
        public final BackStackState2 createFromParcel(Parcel parcel) {
            return new BackStackState2(parcel);
        }

        @Override
        public final BackStackState2[] newArray(int size) {
            return new BackStackState2[size];
        }
    };
    public final ArrayList fragmentNames;
    public final int[] newStates;
    public final int[] oldStates;
    public final int[] opData;
    public final String name;
    public final int transition;
    public final int transitionStyle;
    public final CharSequence breadCrumbTitle;
    public final int breadCrumbTitleRes;
    public final CharSequence breadCrumbShortTitle;
    public final int breadCrumbShortTitleRes;
    public final ArrayList sharedElementSourceNames;
    public final ArrayList sharedElementTargetNames;
    public final boolean reorderingAllowed;

    /**
     * Zero declares that the parcel holds no file descriptors or other special objects.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Throws IllegalStateException when the record was not added to the back stack, after opData
     * has already been sized. The shared-element name lists are assigned directly, so this object
     * holds the same list instances as the record.
     */
    public BackStackState2(final BackStackRecord state) {
        super();
        int numOps = state.ops.size();
        // Six ints per op: with 3 ops opData has 18 entries and the third op starts at index 12.
        opData = new int[numOps * 6];
        if (!state.addToBackStack) {
            throw new IllegalStateException("Not on back stack");
        } else {
            fragmentNames = new ArrayList<>(numOps);
            oldStates = new int[numOps];
            newStates = new int[numOps];
            // Each op takes six ints: command, flag and the four animations
            for (int opIndex = 0, index = 0; opIndex < numOps; opIndex++) {
                FragmentTransaction.Op op = (FragmentTransaction.Op) state.ops.get(opIndex);
                int startIndex = index;
                int pos = index + 1;
                opData[startIndex] = op.cmd;
                final Fragment fragment = op.fragment;
                // An op without a fragment stores null, so fragmentNames stays index-aligned with
                // the ops.
                fragmentNames.add(fragment != null ? fragment.who : null);
                opData[pos++] = op.hasFlag ? 1 : 0;
                opData[pos++] = op.enterAnim;
                opData[pos++] = op.exitAnim;
                opData[pos++] = op.popEnterAnim;
                opData[pos++] = op.popExitAnim;
                // Only ordinals are stored, so reading these back depends on the enum's constant
                // order staying the same.
                oldStates[opIndex] = op.oldState.ordinal();
                newStates[opIndex] = op.newState.ordinal();
                index = pos;
            }
            transition = state.transition;
            name = state.name;
            transitionStyle = state.transitionStyle;
            breadCrumbTitleRes = state.breadCrumbTitleRes;
            breadCrumbTitle = state.breadCrumbTitle;
            breadCrumbShortTitleRes = state.breadCrumbShortTitleRes;
            breadCrumbShortTitle = state.breadCrumbShortTitle;
            sharedElementSourceNames = state.sharedElementSourceNames;
            sharedElementTargetNames = state.sharedElementTargetNames;
            reorderingAllowed = state.reorderingAllowed;
        }
    }

    /**
     * The write order must match the read order in the Parcel constructor field for field;
     * inserting or swapping one write shifts every later read.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(opData);
        dest.writeStringList(fragmentNames);
        dest.writeIntArray(oldStates);
        dest.writeIntArray(newStates);
        dest.writeInt(transition);
        dest.writeString(name);
        dest.writeInt(transitionStyle);
        dest.writeInt(breadCrumbTitleRes);
        // Written with TextUtils so the matching CHAR_SEQUENCE_CREATOR read in the Parcel
        // constructor can restore it.
        TextUtils.writeToParcel(breadCrumbTitle, dest, 0);
        dest.writeInt(breadCrumbShortTitleRes);
        TextUtils.writeToParcel(breadCrumbShortTitle, dest, 0);
        dest.writeStringList(sharedElementSourceNames);
        dest.writeStringList(sharedElementTargetNames);
        // The boolean travels as an int: 1 for true, 0 for false, and any non-zero value reads
        // back as true.
        dest.writeInt(reorderingAllowed ? 1 : 0);
    }

    public BackStackState2(Parcel parcel) {
        super();
        opData = parcel.createIntArray();
        fragmentNames = parcel.createStringArrayList();
        oldStates = parcel.createIntArray();
        newStates = parcel.createIntArray();
        transition = parcel.readInt();
        name = parcel.readString();
        transitionStyle = parcel.readInt();
        breadCrumbTitleRes = parcel.readInt();
        breadCrumbTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        breadCrumbShortTitleRes = parcel.readInt();
        breadCrumbShortTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        sharedElementSourceNames = parcel.createStringArrayList();
        sharedElementTargetNames = parcel.createStringArrayList();
        reorderingAllowed = parcel.readInt() != 0;
    }
}
