// A stand-in for the PayUmoney SDK's ResultModel, because the PayUmoney billing service can't be
// reached here: an error the payment flow may report instead of a TransactionResponse.
package com.payumoney.sdkui.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultModel implements Parcelable {
    private final String error;

    public ResultModel(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error);
    }

    public static final Creator<ResultModel> CREATOR = new Creator<ResultModel>() {
        @Override
        public ResultModel createFromParcel(Parcel in) {
            return new ResultModel(in.readString());
        }

        @Override
        public ResultModel[] newArray(int size) {
            return new ResultModel[size];
        }
    };
}
