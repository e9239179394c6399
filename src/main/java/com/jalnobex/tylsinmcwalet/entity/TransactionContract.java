package com.jalnobex.tylsinmcwalet.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionContract implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {}

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransactionContract> CREATOR = new Creator<TransactionContract>() {
        @Override
        public TransactionContract createFromParcel(Parcel source) { return new TransactionContract(); }
        @Override
        public TransactionContract[] newArray(int size) { return new TransactionContract[size]; }
    };
}
