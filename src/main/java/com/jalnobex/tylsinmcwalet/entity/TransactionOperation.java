/*
 * Carries one transaction operation between Android components as a Parcelable. It holds an id, a
 * view type, from and to, a value and a nested TransactionContract. writeToParcel and the private
 * Parcel constructor must handle the same fields in the same order. Adding a field to one without
 * the other shifts every later read.
 */
package com.jalnobex.tylsinmcwalet.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionOperation implements Parcelable {
    public String transactionId;
    public String viewType;
    public String from;
    public String to;
    public String value;
    public TransactionContract contract;

    public TransactionOperation() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionId);
        dest.writeString(viewType);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(value);
        // The contract is written last, and it may be null, because writeParcelable records null
        // and readParcelable gives it back.
        dest.writeParcelable(contract, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    private TransactionOperation(Parcel in) {
        transactionId = in.readString();
        viewType = in.readString();
        from = in.readString();
        to = in.readString();
        value = in.readString();
        // The class loader of TransactionContract lets readParcelable find that class's CREATOR
        // when the parcel is rebuilt in another component.
        contract = in.readParcelable(TransactionContract.class.getClassLoader());
    }

    public static final Creator<TransactionOperation> CREATOR = new Creator<TransactionOperation>() {
        @Override
        public TransactionOperation createFromParcel(Parcel source) { return new TransactionOperation(source); }
        @Override
        public TransactionOperation[] newArray(int size) { return new TransactionOperation[size]; }
    };
}
