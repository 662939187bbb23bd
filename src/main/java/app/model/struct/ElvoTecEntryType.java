package app.model.struct;

import java.util.HashMap;

/**
 * Closed set of entry types, each with the exact string used in entry data, plus a lookup from
 * that string back to the constant.
 */
public enum ElvoTecEntryType {
    TEXTIN("TEXTIN"),
    TEXTOUT("TEXTOUT"),
    COMBOBOX("COMBOBOX"),
    CHECKBOX("CHECKBOX"),
    DATE("DATE"),
    LOCATION("LOCATION"),
    PRICE("PRICE");

    public final String value;

    public static final HashMap BY_VALUE = new HashMap<>();

    static {
        for (ElvoTecEntryType entryType : values())
            BY_VALUE.put(entryType.value, entryType);
    }

    ElvoTecEntryType(String value) {
        this.value = value;
    }

    public static ElvoTecEntryType fromValue(String value) {
        // An unknown string, including null, throws rather than returning null.
        if (BY_VALUE.containsKey(value))
            return (ElvoTecEntryType) BY_VALUE.get(value);
        else
            throw new IllegalArgumentException("Invalid ElvoTecEntryType \"" + value + "\"");
    }
}
