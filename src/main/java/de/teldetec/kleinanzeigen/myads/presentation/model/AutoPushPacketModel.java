/*
 * Value object for one auto-push packet offer: position, price ids, free flag, push counts, net
 * and gross price with VAT, display texts with their colour strings, and an optional badge. It has
 * getters only. Instances come either from the Builder, which hands every field to the private
 * constructor, or from a Parcel through CREATOR. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order and with the same types, or a restored object gets
 * shifted values.
 */
package de.teldetec.kleinanzeigen.myads.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Domain model to represent auto-push packet for ad.
 */
public class AutoPushPacketModel implements Parcelable {
    /**
     * Special {@link #badge} value denoting shopping tip badge.
     */
    public static final String SHOPPING_TIP = "shoppingTip";

    /**
     * Set only by the two constructors; no setter changes them afterwards.
     */
    private int order;
    private long priceId;
    private long priceValId;
    private boolean isFree;
    private int autoPushCount;
    private int autoPushCountBonus;
    private float priceNetto;
    private float priceBrutto;
    private float vatValue;
    private String priceColour;
    private String headline;
    private String headlineColour;
    private String description;
    private String descriptionColour;
    private String badge;

    public int getOrder() {
        return order;
    }

    public long getPriceId() {
        return priceId;
    }

    public long getPriceValId() {
        return priceValId;
    }

    public boolean isFree() {
        return isFree;
    }

    public int getAutoPushCount() {
        return autoPushCount;
    }

    public int getAutoPushCountBonus() {
        return autoPushCountBonus;
    }

    public float getPriceNetto() {
        return priceNetto;
    }

    public float getPriceBrutto() {
        return priceBrutto;
    }

    public float getVatValue() {
        return vatValue;
    }

    public String getPriceColour() {
        return priceColour;
    }

    public String getHeadline() {
        return headline;
    }

    public String getHeadlineColour() {
        return headlineColour;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColour() {
        return descriptionColour;
    }

    public String getBadge() {
        return badge;
    }

    /**
     * Private, so outside code must use the Builder. Its parameter order must match the call in
     * build: the two long ids and the three floats sit next to each other, and swapping them would
     * still compile.
     */
    private AutoPushPacketModel(
            int order,
            long priceId,
            long priceValId,
            boolean isFree,
            int autoPushCount,
            int autoPushCountBonus,
            float priceNetto,
            float priceBrutto,
            float vatValue,
            String priceColour,
            String headline,
            String headlineColour,
            String description,
            String descriptionColour,
            String badge
    ) {
        this.order = order;
        this.priceId = priceId;
        this.priceValId = priceValId;
        this.isFree = isFree;
        this.autoPushCount = autoPushCount;
        this.autoPushCountBonus = autoPushCountBonus;
        this.priceNetto = priceNetto;
        this.priceBrutto = priceBrutto;
        this.vatValue = vatValue;
        this.priceColour = priceColour;
        this.headline = headline;
        this.headlineColour = headlineColour;
        this.description = description;
        this.descriptionColour = descriptionColour;
        this.badge = badge;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout: int, two longs, a byte, two ints, three floats,
        // then six strings. The Parcel constructor reads back this exact sequence.
        dest.writeInt(this.order);
        dest.writeLong(this.priceId);
        dest.writeLong(this.priceValId);
        // The flag is stored as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
        dest.writeInt(this.autoPushCount);
        dest.writeInt(this.autoPushCountBonus);
        dest.writeFloat(this.priceNetto);
        dest.writeFloat(this.priceBrutto);
        dest.writeFloat(this.vatValue);
        // writeString accepts null and readString then returns null, so unset text fields survive
        // the round trip.
        dest.writeString(this.priceColour);
        dest.writeString(this.headline);
        dest.writeString(this.headlineColour);
        dest.writeString(this.description);
        dest.writeString(this.descriptionColour);
        dest.writeString(this.badge);
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named this way.
     */
    public static final Parcelable.Creator<AutoPushPacketModel> CREATOR = new Parcelable.Creator<AutoPushPacketModel>() {
        @Override
        public AutoPushPacketModel createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the fields back in write order.
            return new AutoPushPacketModel(source);
        }

        @Override
        public AutoPushPacketModel[] newArray(int size) {
            // Slots of the returned array start out null.
            return new AutoPushPacketModel[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel writes; a new field has to go in at the same
     * position in both methods.
     */
    protected AutoPushPacketModel(Parcel in) {
        this.order = in.readInt();
        this.priceId = in.readLong();
        this.priceValId = in.readLong();
        // Any non-zero byte counts as true, which matches the 1 or 0 written above.
        this.isFree = in.readByte() != 0;
        this.autoPushCount = in.readInt();
        this.autoPushCountBonus = in.readInt();
        this.priceNetto = in.readFloat();
        this.priceBrutto = in.readFloat();
        this.vatValue = in.readFloat();
        this.priceColour = in.readString();
        this.headline = in.readString();
        this.headlineColour = in.readString();
        this.description = in.readString();
        this.descriptionColour = in.readString();
        this.badge = in.readString();
    }

    /**
     * Fluent builder where every setter returns the same builder. Fields left unset keep the Java
     * defaults: 0 for the numbers, false for isFree and null for the strings.
     */
    public static final class Builder {
        private int order;
        private long priceId;
        private long priceValId;
        private boolean isFree;
        private int autoPushCount;
        private int autoPushCountBonus;
        private float priceNetto;
        private float priceBrutto;
        private float vatValue;
        private String priceColour;
        private String headline;
        private String headlineColour;
        private String description;
        private String descriptionColour;
        private String badge;

        public Builder setOrder(int order) {
            this.order = order;
            return this;
        }

        public Builder setPriceId(long priceId) {
            this.priceId = priceId;
            return this;
        }

        public Builder setPriceValId(long priceValId) {
            this.priceValId = priceValId;
            return this;
        }

        public Builder setIsFree(boolean isFree) {
            this.isFree = isFree;
            return this;
        }

        public Builder setAutoPushCount(int autoPushCount) {
            this.autoPushCount = autoPushCount;
            return this;
        }

        public Builder setAutoPushCountBonus(int autoPushCountBonus) {
            this.autoPushCountBonus = autoPushCountBonus;
            return this;
        }

        public Builder setPriceNetto(float priceNetto) {
            this.priceNetto = priceNetto;
            return this;
        }

        public Builder setPriceBrutto(float priceBrutto) {
            this.priceBrutto = priceBrutto;
            return this;
        }

        public Builder setVatValue(float vatValue) {
            this.vatValue = vatValue;
            return this;
        }

        public Builder setPriceColour(String priceColour) {
            this.priceColour = priceColour;
            return this;
        }

        public Builder setHeadline(String headline) {
            this.headline = headline;
            return this;
        }

        public Builder setHeadlineColour(String headlineColour) {
            this.headlineColour = headlineColour;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setDescriptionColour(String descriptionColour) {
            this.descriptionColour = descriptionColour;
            return this;
        }

        public Builder setBadge(String badge) {
            this.badge = badge;
            return this;
        }

        /**
         * Each call makes a new model from the current values. One builder can therefore produce
         * several packets, and later setter calls don't change models already built.
         */
        public AutoPushPacketModel build() {
            return new AutoPushPacketModel(
                    order,
                    priceId,
                    priceValId,
                    isFree,
                    autoPushCount,
                    autoPushCountBonus,
                    priceNetto,
                    priceBrutto,
                    vatValue,
                    priceColour,
                    headline,
                    headlineColour,
                    description,
                    descriptionColour,
                    badge);
        }
    }
}
