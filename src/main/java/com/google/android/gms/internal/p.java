/*
 * Turns a jg$a into Parcel data and back. The static a writes its five values in a fixed order,
 * and createFromParcel reads them in that same order and passes them to the jg$a constructor.
 * newArray gives the Parcelable machinery typed arrays.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a jg$a to a Parcel and reads it back, field by field in the same order.
 */
public class p implements Parcelable.Creator<jg$a> {

    /**
     * A Parcel stores bare values with no field names, so this order (int, string, string list,
     * int, string) must match the reads in createFromParcel exactly. Swapping two writes would
     * shift every later read.
     */
    static void a(jg$a record, Parcel parcel, int flags) {
        parcel.writeInt(record.e());
        parcel.writeString(record.a());
        parcel.writeStringList(record.d());
        parcel.writeInt(record.b());
        parcel.writeString(record.c());
    }

    @Override
    public jg$a createFromParcel(Parcel parcel) {
        int version = parcel.readInt();
        String title = parcel.readString();
        List<String> list = new ArrayList<String>();
        parcel.readStringList(list);
        int count = parcel.readInt();
        String summary = parcel.readString();
        return new jg$a(version, title, list, count, summary);
    }

    @Override
    public jg$a[] newArray(int size) {
        return new jg$a[size];
    }
}
