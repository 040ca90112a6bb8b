/*
 * Pairs an activity result code with an optional Intent and carries both across a Parcel.
 * writeToParcel and the Parcel constructor share one layout: the code as an int, then a 0/1 flag
 * for whether data is present, then the Intent only when the flag is 1. CREATOR hands incoming
 * parcels to that constructor, and toString gives a readable form for logging.
 */
package app.core;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result code and optional data Intent returned by an activity; parcelable.
 */
public final class ActivityResult implements Parcelable {

    public static final Parcelable.Creator<ActivityResult> CREATOR =
            new Parcelable.Creator<ActivityResult>() {
                @Override
                public ActivityResult createFromParcel(Parcel in) {
                    return new ActivityResult(in);
                }

                @Override
                public ActivityResult[] newArray(int size) {
                    return new ActivityResult[size];
                }
            };

    public final int resultCode;
    public final Intent data;

    public ActivityResult(int i, Intent intent) {
        this.resultCode = i;
        this.data = intent;
    }

    public ActivityResult(Parcel in) {
        resultCode = in.readInt();
        // The presence flag decides the branch; reading an Intent when the flag is 0 would consume
        // bytes belonging to whatever follows in the parcel.
        data =
                in.readInt() == 0
                        ? null
                        : android.content.Intent.CREATOR.createFromParcel(in);
    }

    @Override
    public String toString() {
        String resultCodeString;
        // Only the two standard codes get names, so code 5 with no data prints as
        // "ActivityResult{resultCode=5, data=null}".
        switch (resultCode) {
            case android.app.Activity.RESULT_OK:
                resultCodeString = "RESULT_OK";
                break;
            case android.app.Activity.RESULT_CANCELED:
                resultCodeString = "RESULT_CANCELED";
                break;
            default:
                resultCodeString = String.valueOf(resultCode);
        }

        final StringBuilder sb = new StringBuilder();
        sb.append("ActivityResult");
        sb.append("{");
        sb.append("resultCode=").append(resultCodeString);
        sb.append(", ");
        sb.append("data=").append(data);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        // Flag 0 stands for null, and the Intent bytes follow only when it is 1.
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(dest, flags);
        }
    }
}
