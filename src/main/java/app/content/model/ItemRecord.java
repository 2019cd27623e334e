/*
 * Parcelable record of an id and three strings (position, title and content), used as list data by
 * the count and themed adapters. The nested creator rebuilds it from a Parcel by reading the
 * fields in the order they are written.
 */
package app.content.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ItemRecord implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The written order is id, position, title, content, and it must match the reads in
        // createFromParcel.
        parcel.writeInt(this.id);
        parcel.writeString(this.position);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
    }

    public static final class ItemRecordCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new ItemRecord(
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new ItemRecord[size];
        }
    }

    /**
     * Defaults to id 0 and empty strings, which pass the constructor's not-null checks.
     */
    public ItemRecord() {
        this(0, "", "", "");
    }

    public ItemRecord(int id, String position, String title, String content) {
        super();
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        this.id = id;
        this.position = position;
        this.title = title;
        this.content = content;
    }


    public final int id;

    public final String position;


    public final String title;

    public final String content;
    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new ItemRecord.ItemRecordCreator();


}
