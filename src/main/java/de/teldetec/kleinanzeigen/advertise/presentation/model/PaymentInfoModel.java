/*
 * Wraps a list of PaymentInfoLine items so the list can travel in an Android parcel. The list is
 * the only state, and it is written and read as one typed list.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PaymentInfoModel implements Parcelable {
    public static final Creator<PaymentInfoModel> CREATOR = new Creator<PaymentInfoModel>() {
        @Override
        public PaymentInfoModel createFromParcel(Parcel p) {
            return new PaymentInfoModel(p);
        }

        @Override
        public PaymentInfoModel[] newArray(int size) {
            return new PaymentInfoModel[size];
        }
    };
    /**
     * Package-private and starts empty. A null list set through setLines is written as null and
     * reads back as null.
     */
    List<PaymentInfoLine> lines = new ArrayList<>();

    public PaymentInfoModel() {
    }

    /**
     * Reached through CREATOR.
     */
    protected PaymentInfoModel(Parcel in) {
        this.lines = in.createTypedArrayList(PaymentInfoLine.CREATOR);
    }

    public List<PaymentInfoLine> getLines() {
        return lines;
    }

    public void setLines(List<PaymentInfoLine> lines) {
        this.lines = lines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(lines);
    }


}
