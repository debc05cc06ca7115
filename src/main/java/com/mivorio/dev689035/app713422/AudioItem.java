/*
 * Parcelable that carries no state: writeToParcel writes nothing, and CREATOR returns a fresh
 * instance without reading the parcel. The private constructor leaves CREATOR as the only way to
 * create instances outside this class.
 */
package com.mivorio.dev689035.app713422;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem
    implements Parcelable
{

    private AudioItem()
    {
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
    }

    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {

        @Override
        public final AudioItem createFromParcel(Parcel parcel)
        {
            return new AudioItem();
        }

        @Override
        public final AudioItem[] newArray(int size)
        {
            return new AudioItem[size];
        }
    };

}
