/*
 * Holds one postal address as a parcelable value: numeric city, district and zip-code ids, street
 * text parts, map indices and coordinates, plus fallback text. toString builds the display line
 * from prefix, street name and suffix, or uses the fallback text when no street name is set, and
 * isComplete depends on that line being non-empty. writeToParcel and the Parcel constructor must
 * handle the twelve fields in the same order, and CREATOR sends unparcelling through that
 * constructor.
 */
package app.address;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class Address2 implements Parcelable {
  public Integer cityId;
  public Integer districtId;
  public Integer zipCodeId;
  public String prefix;
  public String suffix;
  public String streetName;
  public String zipCode;
  public Integer latitudeIndex;
  public Integer longitudeIndex;
  public Double latitude;
  public Double longitude;
  public String fallbackText;

  public Address2() {
    // Starts the fallback text empty, so toString on a new object with no street name returns ""
    // rather than appending null.
    this.fallbackText = "";
  }

  // 0 and -1 mark an unset index
  public final boolean hasValidIndices() {
    // True only when both indices are non-null and neither is 0 or -1; for example latitudeIndex 5
    // with longitudeIndex -1 gives false.
    return this.latitudeIndex != null && this.latitudeIndex != 0 && this.latitudeIndex != -1 && this.longitudeIndex != null && this.longitudeIndex != 0 && this.longitudeIndex != -1;
  }

  public final boolean isComplete() {
    // Needs a non-empty display line (a street name or fallback text), all three ids and a
    // non-empty prefix and zip code; suffix, coordinates and indices are not checked.
    return !TextUtils.isEmpty(this.toString()) && this.cityId != null && this.zipCodeId != null && this.districtId != null && !TextUtils.isEmpty(this.prefix) && !TextUtils.isEmpty(this.zipCode);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    // Starts as identity, which stays the answer whenever the other object lacks either
    // coordinate.
    boolean equal = o == this;
    if (o == null) {
      return false;
    } else if (!Address2.class.isAssignableFrom(o.getClass())) {
      return false;
    } else {
      Address2 another = (Address2)o;
      // When the other object has both coordinates, only they decide equality: street text and ids
      // are ignored, and a null coordinate on this side gives false.
      if (another.latitude != null && another.longitude != null) {
        equal = another.latitude.equals(this.latitude) && another.longitude.equals(this.longitude);
      }

      return equal;
    }
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    if (TextUtils.isEmpty(this.streetName)) {
      builder.append(this.fallbackText);
    } else {
      builder.append(this.streetName);
      if (!TextUtils.isEmpty(this.prefix)) {
        // The space goes in first and the prefix then lands in front of it, so prefix "Am", street
        // "Markt" and suffix "5" yield "Am Markt 5".
        builder.insert(0, " ");
        builder.insert(0, this.prefix);
      }

      if (!TextUtils.isEmpty(this.suffix)) {
        builder.append(" ");
        builder.append(this.suffix);
      }
    }

    return builder.toString();
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Field order here must match the Parcel constructor exactly; writeValue keeps null boxed
    // numbers null.
    dest.writeValue(this.cityId);
    dest.writeValue(this.districtId);
    dest.writeValue(this.zipCodeId);
    dest.writeString(this.prefix);
    dest.writeString(this.suffix);
    dest.writeString(this.streetName);
    dest.writeString(this.zipCode);
    dest.writeValue(this.latitudeIndex);
    dest.writeValue(this.longitudeIndex);
    dest.writeValue(this.latitude);
    dest.writeValue(this.longitude);
    dest.writeString(this.fallbackText);
  }

  /**
   * Reads in the order writeToParcel wrote; changing the order on one side only shifts every later
   * field.
   */
  public Address2(Parcel in) {
    this.cityId = (Integer)in.readValue(Integer.class.getClassLoader());
    this.districtId = (Integer)in.readValue(Integer.class.getClassLoader());
    this.zipCodeId = (Integer)in.readValue(Integer.class.getClassLoader());
    this.prefix = in.readString();
    this.suffix = in.readString();
    this.streetName = in.readString();
    this.zipCode = in.readString();
    this.latitudeIndex = (Integer)in.readValue(Integer.class.getClassLoader());
    this.longitudeIndex = (Integer)in.readValue(Integer.class.getClassLoader());
    this.latitude = (Double)in.readValue(Float.class.getClassLoader());
    this.longitude = (Double)in.readValue(Float.class.getClassLoader());
    this.fallbackText = in.readString();
  }

  public static final Creator<Address2> CREATOR = new Creator<Address2>() {
    @Override
    public final Address2 createFromParcel(Parcel in) {
      return new Address2(in);
    }

    @Override
    public final Address2[] newArray(int size) {
      return new Address2[size];
    }
  };
}
