/*
 * Holds one category record as read from JSON through Gson's exposed, serialized-name fields, and
 * moves it between Android components as a Parcelable or as a Serializable. The insert-flags
 * string drives the is* and has* predicates, each a substring test on it, while isNoPrice also
 * looks at the path number. Writing to a parcel and the parcel constructor must keep the same
 * field order. Equality and hashing cover the same six fields and leave the comment out of both.
 */
package app.category;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Arrays;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class Category implements Serializable, Parcelable {
  @Expose
  @SerializedName("catpathno")
  private String catPathNo = "";
  @Expose
  @SerializedName("catname")
  private String catName = "";
  @Expose
  @SerializedName("cattypid")
  private String catTypId = "";
  @Expose
  @SerializedName("caticonurl")
  private String catIconUrl = "";
  @Expose
  @SerializedName(value = "catinsertflags")
  private String catInsertFlags = "";
  @Expose
  @SerializedName(value = "adplaceid")
  private String adPlaceId = "";
  @Expose
  @SerializedName(value = "comment")
  private String comment = "";

  /**
   * constructor.
   *
   * @param catPathNo category path number.
   * @param catName category name.
   * @param adPlaceId ad place id.
   * @param catInsertFlags insert flags.
   */
  public Category(final String catPathNo, final String catName,
                  final String adPlaceId, final String catInsertFlags) {
    // catTypId, catIconUrl and comment keep their empty-string defaults here.
    this.catPathNo = catPathNo;
    this.catName = catName;
    this.adPlaceId = adPlaceId;
    this.catInsertFlags = catInsertFlags;
  }

  /**
   * Category constructor.
   */
  public Category() {
  }

  /**
   * Parcel constructor.
   *
   * @param parcel parcel.
   */
  public Category(final Parcel parcel) {
    // Reads in exactly the order writeToParcel writes; moving one read shifts every later field
    // into the wrong slot.
    catPathNo = parcel.readString();
    catName = parcel.readString();
    catTypId = parcel.readString();
    catIconUrl = parcel.readString();
    catInsertFlags = parcel.readString();
    adPlaceId = parcel.readString();
    comment = parcel.readString();
  }

  public String getAdPlaceId() {
    return adPlaceId;
  }

  public String getCatIconUrl() {
    return catIconUrl;
  }

  public String getCatInsertFlags() {
    return catInsertFlags;
  }

  public String getCatName() {
    return catName;
  }

  public String getCatPathNo() {
    return catPathNo;
  }

  public String getCatTypId() {
    return catTypId;
  }

  public String getComment() {
    return comment;
  }

  /**
   * category has commercial flag.
   *
   * @return true when commercial category
   */
  public boolean isCommercial() {
    return catInsertFlags != null && catInsertFlags.contains("COMERC");
  }

  /**
   * category has erotic flag.
   *
   * @return true when erotic category
   */
  public boolean isErotic() {
    return catInsertFlags != null && catInsertFlags.contains("EROTIC");
  }

  /**
   * Check if category has offer tag.
   *
   * @return true, if offer
   */
  public boolean isOffer() {
    return catInsertFlags != null && catInsertFlags.contains("OFFER");
  }

  /**
   * Returns true if the category has WANTED tag.
   *
   * @return true if wanted.
   */
  public boolean isWanted() {
    return catInsertFlags != null && catInsertFlags.contains("WANTED");
  }

  /**
   * Returns true if the insertFlags tag contains PRIVAT.
   *
   * @return true if included
   */
  public boolean isPrivate() {
    return catInsertFlags != null && catInsertFlags.contains("PRIVAT");
  }

  /**
   * check if category has no price flag.
   *
   * @return true/false
   */
  public boolean isNoPrice() {
    // categories below "53", except "53_5306_530602", count as having no price as well
    return (catInsertFlags != null && catInsertFlags.contains("NOPRIC")) ||
        (!TextUtils.isEmpty(catPathNo)
            && catPathNo.startsWith("53")
            && !catPathNo.startsWith("53_5306_530602"));
  }

  public boolean hasOnlyUsersFlag() {
    // A plain substring test, so any flag string containing this token counts, wherever the token
    // sits.
    return catInsertFlags != null && catInsertFlags.contains("ONLYUSERSTRUCT");
  }

  /**
   * set category ico url.
   *
   * @param url url
   */
  public void setCatIconUrl(final String url) {
    this.catIconUrl = url;
  }

  public void setCatInsertFlags(final String catInsertFlags) {
    this.catInsertFlags = catInsertFlags;
  }

  public void setCatName(final String catName) {
    this.catName = catName;
  }

  public void setCatPathNo(final String catPathNo) {
    this.catPathNo = catPathNo;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order of these seven strings must match the read order in the parcel constructor.
    dest.writeString(catPathNo);
    dest.writeString(catName);
    dest.writeString(catTypId);
    dest.writeString(catIconUrl);
    dest.writeString(catInsertFlags);
    dest.writeString(adPlaceId);
    dest.writeString(comment);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    // Requires an exact class match rather than instanceof; the class is final, so no subclass can
    // reach this point anyway.
    if (obj == null || obj.getClass() != Category.class) {
      return false;
    }

    final Category coreObj = (Category) obj;
    // Each field pair counts as equal when both are null or both hold equal strings; the first
    // mismatch returns false.
    if (catPathNo != null) {
      if (!catPathNo.equals(coreObj.catPathNo)) {
        return false;
      }
    } else {
      if (coreObj.catPathNo != null) {
        return false;
      }
    }
    if (catName != null) {
      if (!catName.equals(coreObj.catName)) {
        return false;
      }
    } else {
      if (coreObj.catName != null) {
        return false;
      }
    }
    if (catTypId != null) {
      if (!catTypId.equals(coreObj.catTypId)) {
        return false;
      }
    } else {
      if (coreObj.catTypId != null) {
        return false;
      }
    }
    if (catIconUrl != null) {
      if (!catIconUrl.equals(coreObj.catIconUrl)) {
        return false;
      }
    } else {
      if (coreObj.catIconUrl != null) {
        return false;
      }
    }
    if (catInsertFlags != null) {
      if (!catInsertFlags.equals(coreObj.catInsertFlags)) {
        return false;
      }
    } else {
      if (coreObj.catInsertFlags != null) {
        return false;
      }
    }
    // adPlaceId is compared last and its result is returned directly; comment is never compared,
    // so two categories differing only in comment are equal.
    if (adPlaceId != null) {
      return adPlaceId.equals(coreObj.adPlaceId);
    } else {
      return coreObj.adPlaceId == null;
    }
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, so equal categories always get the same
    // hash; Arrays.hashCode accepts null elements.
    return Arrays.hashCode(new Object[] {
        catPathNo, catName, catTypId, catIconUrl, catInsertFlags, adPlaceId});
  }

  // Android locates this static field by name to rebuild categories from a parcel through the
  // parcel constructor.
  public static final Creator<Category> CREATOR = new Creator<Category>() {
    @Override
    public Category createFromParcel(final Parcel source) {
      return new Category(source);
    }

    @Override
    public Category[] newArray(final int size) {
      return new Category[size];
    }
  };
}
