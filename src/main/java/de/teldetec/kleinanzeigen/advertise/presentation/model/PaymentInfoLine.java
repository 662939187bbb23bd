/*
 * Describes one two-sided text row: left and right text, whether each side is bold, and whether a
 * divider follows the row. The Builder sets the values and build() creates the row, which has no
 * setters afterwards. Parcelable support writes and reads the five values in one fixed order.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentInfoLine implements Parcelable {

    private String leftText;
    private boolean leftBold;
    private String rightText;
    private boolean rightBold;
    private boolean dividerAfter;


    public String getLeftText() {
        return leftText;
    }

    public boolean isLeftBold() {
        return leftBold;
    }

    public String getRightText() {
        return rightText;
    }

    public boolean isRightBold() {
        return rightBold;
    }

    public boolean isDividerAfter() {
        return dividerAfter;
    }

    /**
     * Private, so rows come only from Builder.build() or from CREATOR.
     */
    private PaymentInfoLine(String leftText, boolean leftBold, String rightText, boolean rightBold, boolean dividerAfter) {
        this.leftText = leftText;
        this.leftBold = leftBold;
        this.rightText = rightText;
        this.rightBold = rightBold;
        this.dividerAfter = dividerAfter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: left text, left bold byte, right text, right bold byte, divider byte. The Parcel
     * constructor reads the same sequence. Example: a row with both sides bold and a divider
     * writes a string, 1, a string, 1, 1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.leftText);
        dest.writeByte(this.leftBold ? (byte) 1 : (byte) 0);
        dest.writeString(this.rightText);
        dest.writeByte(this.rightBold ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dividerAfter ? (byte) 1 : (byte) 0);
    }

    /**
     * Any non-zero byte reads as true. Keeping the three flag reads in write order stops them from
     * swapping meaning.
     */
    protected PaymentInfoLine(Parcel in) {
        this.leftText = in.readString();
        this.leftBold = in.readByte() != 0;
        this.rightText = in.readString();
        this.rightBold = in.readByte() != 0;
        this.dividerAfter = in.readByte() != 0;
    }

    /**
     * Android locates this field by name when unparcelling PaymentInfoLine values.
     */
    public static final Parcelable.Creator<PaymentInfoLine> CREATOR = new Parcelable.Creator<PaymentInfoLine>() {
        @Override
        public PaymentInfoLine createFromParcel(Parcel source) {
            return new PaymentInfoLine(source);
        }

        @Override
        public PaymentInfoLine[] newArray(int size) {
            return new PaymentInfoLine[size];
        }
    };

    /**
     * Texts default to null and flags to false until set. Setters return the builder for chaining.
     */
    public static final class Builder {

        private String leftText;
        private boolean leftBold;
        private String rightText;
        private boolean rightBold;
        private boolean dividerAfter;

        public Builder setLeftText(String val) {
            this.leftText = val;
            return this;
        }

        public Builder setLeftBold(boolean val) {
            this.leftBold = val;
            return this;
        }

        public Builder setRightText(String val) {
            this.rightText = val;
            return this;
        }

        public Builder setRightBold(boolean val) {
            this.rightBold = val;
            return this;
        }

        public Builder setDividerAfter(boolean val) {
            this.dividerAfter = val;
            return this;
        }

        /**
         * Each call returns a new row from the builder's current values, so one builder can
         * produce several rows.
         */
        public PaymentInfoLine build() {
            return new PaymentInfoLine(
                    this.leftText,
                    this.leftBold,
                    this.rightText,
                    this.rightBold,
                    this.dividerAfter
            );
        }
    }
}
