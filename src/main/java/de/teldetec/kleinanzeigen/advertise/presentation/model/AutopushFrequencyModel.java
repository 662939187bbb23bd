/*
 * Describes one autopush frequency option and can be passed between Android components as a
 * Parcelable. An instance is created empty and filled through setters. Two derived getters work
 * from those values: the label style string is turned into one of three int constants through a
 * fixed map, and the badge is compared with a recommendation marker. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AutopushFrequencyModel implements Parcelable {

    private static final String RECOMMENDATION = "tip";

    public static final int LABEL_STYLE_1 = 0;
    public static final int LABEL_STYLE_2 = 1;
    public static final int LABEL_STYLE_3 = 2;

    /**
     * Maps style names to the int constants above. It is unmodifiable so the shared static table
     * cannot change at run time.
     */
    private static final Map<String, Integer> labelStyleMap;

    static {
        Map<String, Integer> map = new HashMap<>(3);
        map.put("style1", LABEL_STYLE_1);
        map.put("style2", LABEL_STYLE_2);
        map.put("style3", LABEL_STYLE_3);
        labelStyleMap = Collections.unmodifiableMap(map);
    }

    private int runtime;
    private String runtimeLabel;
    private String description;
    private int pushesPerDay;
    private String pushesPerDayDesc;
    private String additionalLabel;
    private String additionalLabelStyle;
    private String badge;

    public int getRuntime() {
        return runtime;
    }

    public void setRuntime(int runtime) {
        this.runtime = runtime;
    }

    public String getRuntimeLabel() {
        return runtimeLabel;
    }

    public void setRuntimeLabel(String runtimeLabel) {
        this.runtimeLabel = runtimeLabel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPushesPerDay() {
        return pushesPerDay;
    }

    public void setPushesPerDay(int pushesPerDay) {
        this.pushesPerDay = pushesPerDay;
    }

    public String getPushesPerDayDesc() {
        return pushesPerDayDesc;
    }

    public void setPushesPerDayDesc(String pushesPerDayDesc) {
        this.pushesPerDayDesc = pushesPerDayDesc;
    }

    public String getAdditionalLabel() {
        return additionalLabel;
    }

    public void setAdditionalLabel(String additionalLabel) {
        this.additionalLabel = additionalLabel;
    }

    public String getAdditionalLabelStyle() {
        return additionalLabelStyle;
    }

    public void setAdditionalLabelStyle(String additionalLabelStyle) {
        this.additionalLabelStyle = additionalLabelStyle;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    /**
     * The comparison ignores case, so "TIP" and "Tip" also count. A null badge gives false.
     */
    public boolean isRecommendation() {
        return badge != null && badge.equalsIgnoreCase(RECOMMENDATION);
    }

    /**
     * An unknown or null style falls back to LABEL_STYLE_1. Example: "style3" gives 2, while
     * "STYLE3" gives 0, because the map lookup is case-sensitive.
     */
    public int getAdditionalLabelStyleInt() {
        if (labelStyleMap.containsKey(additionalLabelStyle)) {
            return labelStyleMap.get(additionalLabelStyle);
        }
        return LABEL_STYLE_1;
    }

    /**
     * Needed alongside the Parcel constructor so that instances can start empty and be filled
     * through setters.
     */
    public AutopushFrequencyModel() {

    }

    /**
     * Read order: int, string, string, int, then four strings. A new field must be added at the
     * same position here and in writeToParcel, otherwise every later value lands in the wrong
     * field.
     */
    protected AutopushFrequencyModel(Parcel in) {
        runtime = in.readInt();
        runtimeLabel = in.readString();
        description = in.readString();
        pushesPerDay = in.readInt();
        pushesPerDayDesc = in.readString();
        additionalLabel = in.readString();
        additionalLabelStyle = in.readString();
        badge = in.readString();
    }

    /**
     * Android finds this field by its name to rebuild instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AutopushFrequencyModel> CREATOR = new Parcelable.Creator<AutopushFrequencyModel>() {
        @Override
        public AutopushFrequencyModel createFromParcel(Parcel in) {
            return new AutopushFrequencyModel(in);
        }

        @Override
        public AutopushFrequencyModel[] newArray(int size) {
            return new AutopushFrequencyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each int or string written here is consumed by one read, in the same position, in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(runtime);
        dest.writeString(runtimeLabel);
        dest.writeString(description);
        dest.writeInt(pushesPerDay);
        dest.writeString(pushesPerDayDesc);
        dest.writeString(additionalLabel);
        dest.writeString(additionalLabelStyle);
        dest.writeString(badge);
    }

}
