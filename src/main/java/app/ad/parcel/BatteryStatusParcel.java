/*
 * Holds a charge-related status with a title, subtitle, style entries and ad detail entries, and
 * moves it through an Android Parcel. writeToParcel writes the scalar fields first and the two
 * typed lists last. The Parcel constructor reads them in the same order, using the StyleConfig and
 * AdParcelDetails creators for the lists. A copy constructor builds a second instance whose lists
 * are new containers over the same elements.
 */
package app.ad.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.struct.StyleConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BatteryStatusParcel implements Parcelable {

    /**
     * All available charge-states.
     */
    public static final Map<String, Integer> CHARGE_STATES;

    static {
        Map<String, Integer> chargeStates = new HashMap<>(3);
        chargeStates.put("charged", 0);
        chargeStates.put("low", 1);
        chargeStates.put("empty", 2);
        // CHARGE_STATES maps each state name to a fixed code; the map is wrapped read-only, so put
        // or remove on it throws UnsupportedOperationException.
        CHARGE_STATES = Collections.unmodifiableMap(chargeStates);
    }

    public boolean isCharged;

    public boolean isLow;

    public String statusText;

    public int level;

    public String title;

    public String subtitle;

    public List<StyleConfig> items;

    public List<AdParcelDetails> details;

    public static final Creator<BatteryStatusParcel> CREATOR = new Creator<BatteryStatusParcel>() {
        @Override
        public BatteryStatusParcel createFromParcel(Parcel source) {
            return new BatteryStatusParcel(source);
        }

        @Override
        public BatteryStatusParcel[] newArray(int size) {
            return new BatteryStatusParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(isCharged ? (byte) 1 : (byte) 0);
        dest.writeByte(isLow ? (byte) 1 : (byte) 0);
        dest.writeString(statusText);
        dest.writeInt(level);
        dest.writeString(title);
        dest.writeString(subtitle);
        // A null list is written as a marker and comes back as null from createTypedArrayList, so
        // items and details may be null after unparcelling.
        dest.writeTypedList(items);
        dest.writeTypedList(details);
    }

    public BatteryStatusParcel() {}

    public BatteryStatusParcel(Parcel in) {
        isCharged = in.readByte() != 0;
        isLow = in.readByte() != 0;
        statusText = in.readString();
        level = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        items = in.createTypedArrayList(StyleConfig.CREATOR);
        details = in.createTypedArrayList(AdParcelDetails.CREATOR);
    }

    public BatteryStatusParcel(BatteryStatusParcel i) {
        isCharged = i.isCharged;
        isLow = i.isLow;
        statusText = i.statusText;
        level = i.level;
        title = i.title;
        subtitle = i.subtitle;
        // Only the list containers are copied. Both instances still share the same StyleConfig and
        // AdParcelDetails objects, so changing an element through one shows through the other.
        items = i.items != null ? new ArrayList<>(i.items) : null;
        details = i.details != null ? new ArrayList<>(i.details) : null;
    }
}
