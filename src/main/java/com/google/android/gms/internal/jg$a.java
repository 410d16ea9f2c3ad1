/*
 * Holds two ints, two strings and a string list as an immutable parcelable value, copying the list
 * on construction and on every read so outside changes never reach it.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class jg$a implements SafeParcelable
{
    public static final p CREATOR;
    private final int d;
    private final String e;
    private final List<String> c;
    private final String b;
    private final int a;
    
    static {
        CREATOR = new p();
    }
    
    jg$a(final int version, final String title, final List<String> list, final int count, final String summary) {
        // Filled from the argument rather than stored directly, so a later change to the caller's
        // list is not seen here.
        this.c = new ArrayList<String>();
        this.a = version;
        this.b = title;
        this.c.addAll(list);
        this.d = count;
        this.e = summary;
    }
    
    public int describeContents() {
        return 0;
    }
    
    public int b() {
        return this.d;
    }
    
    public String c() {
        return this.e;
    }
    
    public List<String> d() {
        // A new copy per call keeps caller edits from touching the stored list.
        return new ArrayList<String>(this.c);
    }
    
    public String a() {
        return this.b;
    }
    
    public int e() {
        return this.a;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        p.a(this, parcel, n);
    }
}
