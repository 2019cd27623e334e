/*
 * Immutable id, title and content record that can be carried in a Parcel between Android
 * components. The nested creator rebuilds it by reading the fields back in the order writeToParcel
 * writes them.
 */
package app.content.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ContentItem implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order is id, title, content, and createFromParcel reads in this same order, so any
        // change here must be matched there.
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
    }

    public static final class ContentItemCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // A null string read from the parcel makes the constructor's not-null check throw.
            return new ContentItem(
                    in.readInt(),
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new ContentItem[size];
        }
    }

    public ContentItem(int id, String title, String content) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        this.id = id;
        this.title = title;
        this.content = content;
    }


    public static final Creator CREATOR = new ContentItem.ContentItemCreator();

    public final int id;

    public final String title;

    public final String content;
}
