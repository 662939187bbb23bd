/*
 * Describes one ad category as the web service delivers it, and passes it between Android
 * components as a Parcelable or through Java serialization. Gson maps the lowercase JSON keys onto
 * seven string fields that default to empty strings. The insert-flags string packs several markers
 * into one value, and each is/has method answers by a substring search for its marker. The static
 * variants do the same for a flags string supplied by the caller. equals and hashCode cover six
 * fields and leave out the comment.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable, Parcelable {

    /**
     * Rebuilds categories from a Parcel through the protected Parcel constructor.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
    /**
     * Keeps Java deserialization matched to this class; changing it makes previously serialized
     * objects unreadable.
     */
    private static final long serialVersionUID = -1374915905122787281L;
    /**
     * Markers searched for inside catInsertFlags. Matching uses contains, so a marker anywhere in
     * the string counts, whatever separator the service uses.
     */
    private static final String INSERT_FLAG_OFFER = "OFFER";
    private static final String INSERT_FLAG_WANTED = "WANTED";
    private static final String INSERT_FLAG_PRIVATE = "PRIVAT";
    private static final String INSERT_FLAG_COMMERCIAL = "COMERC";
    private static final String INSERT_FLAG_NO_PRICE = "NOPRIC";
    private static final String INSERT_FLAG_STRUCTDATA = "ONLYUSERSTRUCT";
    private static final String INSERT_FLAG_CHIFFRE = "BOXREQ";
    private static final String INSERT_FLAG_NO_SHARE = "NOSHARE";
    private static final String INSERT_FLAG_EROTIC = "EROTIC";
    private static final String INSERT_FLAG_NO_CONTACT = "NOCONT";
    private static final String INSERT_FLAG_CONT_MOB = "CONTMOB";
    @SerializedName("catpathno")
    @Expose
    private String catPathNo = "";
    @SerializedName("catname")
    @Expose
    private String catName = "";
    @SerializedName("cattypid")
    @Expose
    private String catTypId = "";
    @SerializedName("caticonurl")
    @Expose
    private String catIconUrl = "";
    @SerializedName("catinsertflags")
    @Expose
    private String catInsertFlags = "";
    @SerializedName("adplaceid")
    @Expose
    private String adPlaceId = "";
    @SerializedName("comment")
    @Expose
    private String comment = "";

    /**
     * Used by Gson, which overwrites the empty-string defaults with whatever JSON values are
     * present.
     */
    public Category() {
    }

    /**
     * Simple Constructor for a Category Object.
     *
     * @param catPathNo ID of the Category
     */
    public Category(String catPathNo) {
        // All other fields keep their empty-string defaults.
        this.catPathNo = catPathNo;
    }

    /**
     * Simple Constructor for a Category Object.
     *
     * @param catPathNo    ID of the Category
     * @param catName      Name of the Category
     * @param adPlaceId    ad place ID
     * @param catInsFlags  Flags
     */
    public Category(String catPathNo, String catName, String adPlaceId, String catInsFlags) {
        // Type id, icon URL and comment stay empty.
        this.catPathNo = catPathNo;
        this.catName = catName;
        this.adPlaceId = adPlaceId;
        this.catInsertFlags = catInsFlags;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would swap values between fields.
     */
    protected Category(Parcel in) {
        catPathNo = in.readString();
        catName = in.readString();
        catTypId = in.readString();
        catIconUrl = in.readString();
        catInsertFlags = in.readString();
        adPlaceId = in.readString();
        comment = in.readString();
    }

    public String getCatPathNo() {
        return catPathNo;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatTypId() {
        return catTypId;
    }

    public String getCatIconUrl() {
        return catIconUrl;
    }

    public String getCatInsertFlags() {
        return catInsertFlags;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }

    public String getComment() {
        return comment;
    }

    /**
     * False for a null flags string; an empty string also gives false, because it contains no
     * marker.
     */
    public boolean isNoShare() {
        return catInsertFlags != null && catInsertFlags.contains(INSERT_FLAG_NO_SHARE);
    }

    /**
     * Static form that checks a flags string given by the caller, with the same null handling.
     */
    public static boolean isNoShare(String flags) {
        return flags != null && flags.contains(Category.INSERT_FLAG_NO_SHARE);
    }

    /**
     * Example: flags "BOXREQ" give true, "BOXREQ,CONTMOB" give false because the last clause rules
     * it out, and null gives false.
     */
    public static boolean isNoContact(String flags) {
        // CONTMOB hat im Gegensatz zu NOCONT und BOXREQ Vorrang bei gesetzten Flags
        return flags != null && (flags.contains(INSERT_FLAG_NO_CONTACT) || flags.contains(INSERT_FLAG_CHIFFRE))
                && !flags.contains(INSERT_FLAG_CONT_MOB);
    }

    public static boolean isMobileContactOnly(String flags) {
        return flags != null && flags.contains(INSERT_FLAG_CONT_MOB);
    }

    /**
     * True when the flags contain NOPRIC or when the enum Category reports no price for this path
     * number; the second check still runs when the flags are null.
     */
    public boolean isNoPrice() {
        return (catInsertFlags != null && catInsertFlags.contains(INSERT_FLAG_NO_PRICE))
                || de.teldetec.kleinanzeigen.enums.Category.isNoPrice(catPathNo);
    }

    public boolean hasStructData() {
        return catInsertFlags != null && catInsertFlags.contains(INSERT_FLAG_STRUCTDATA);
    }

    public static boolean hasStructData(String flags) {
        return flags != null && flags.contains(Category.INSERT_FLAG_STRUCTDATA);
    }

    public boolean isErotic() {
        return catInsertFlags != null && catInsertFlags.contains(INSERT_FLAG_EROTIC);
    }

    public static boolean isErotic(String flags) {
        return flags != null && flags.contains(INSERT_FLAG_EROTIC);
    }

    public boolean isOffer() {
        return catInsertFlags != null && catInsertFlags.contains(INSERT_FLAG_OFFER);
    }

    /**
     * Looks only at the given string, not at this category's own flags, even though it is an
     * instance method.
     */
    public boolean isOffer(String flags) {
        return flags != null && flags.contains(INSERT_FLAG_OFFER);
    }

    public boolean isWanted() {
        return catInsertFlags != null && catInsertFlags.contains(INSERT_FLAG_WANTED);
    }

    public boolean isWanted(String flags) {
        return flags != null && flags.contains(INSERT_FLAG_WANTED);
    }

    public boolean isPrivate() {
        return catInsertFlags != null && catInsertFlags.contains(INSERT_FLAG_PRIVATE);
    }

    public boolean isPrivate(String flags) {
        return flags != null && flags.contains(INSERT_FLAG_PRIVATE);
    }

    public boolean isCommercial() {
        return catInsertFlags != null && catInsertFlags.contains(INSERT_FLAG_COMMERCIAL);
    }

    public boolean isCommercial(String flags) {
        return flags != null && flags.contains(INSERT_FLAG_COMMERCIAL);
    }

    /**
     * Only path number, name, icon URL and insert flags have setters; type id, ad place id and
     * comment have none.
     */
    public void setCatPathNo(String catPathNo) {
        this.catPathNo = catPathNo;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCatIconUrl(String catIconUrl) {
        this.catIconUrl = catIconUrl;
    }

    /**
     * Zero tells Android that the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all seven fields, comment included, so parcelling keeps the comment even though
     * equals ignores it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(catPathNo);
        dest.writeString(catName);
        dest.writeString(catTypId);
        dest.writeString(catIconUrl);
        dest.writeString(catInsertFlags);
        dest.writeString(adPlaceId);
        dest.writeString(comment);
    }

    public void setCatInsertFlags(String catInsertFlags) {
        this.catInsertFlags = catInsertFlags;
    }

    /*
     * This Method does not compare the Comment of the two categories.
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Because the check uses getClass, an instance of a subclass never equals a plain
        // Category.
        if (o == null || getClass() != o.getClass())
            return false;

        Category category = (Category) o;

        // Each field comparison treats two nulls as equal, and a null against a non-null as
        // different.
        if (catPathNo != null ? !catPathNo.equals(category.catPathNo) : category.catPathNo != null)
            return false;
        if (catName != null ? !catName.equals(category.catName) : category.catName != null)
            return false;
        if (catTypId != null ? !catTypId.equals(category.catTypId) : category.catTypId != null)
            return false;
        if (catIconUrl != null ? !catIconUrl.equals(category.catIconUrl) : category.catIconUrl != null)
            return false;
        if (catInsertFlags != null ? !catInsertFlags.equals(category.catInsertFlags) : category.catInsertFlags != null)
            return false;
        return adPlaceId != null ? adPlaceId.equals(category.adPlaceId) : category.adPlaceId == null;
    }

    /*
     * Uses the same fields as equals, so the Comment is not included either.
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Combines the same six fields as equals with the usual factor 31, where a null field
        // counts as 0, so equal categories get equal hash codes.
        int result = catPathNo != null ? catPathNo.hashCode() : 0;
        result = 31 * result + (catName != null ? catName.hashCode() : 0);
        result = 31 * result + (catTypId != null ? catTypId.hashCode() : 0);
        result = 31 * result + (catIconUrl != null ? catIconUrl.hashCode() : 0);
        result = 31 * result + (catInsertFlags != null ? catInsertFlags.hashCode() : 0);
        result = 31 * result + (adPlaceId != null ? adPlaceId.hashCode() : 0);
        return result;
    }
}
