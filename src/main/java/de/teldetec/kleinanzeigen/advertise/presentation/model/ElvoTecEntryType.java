/*
 * Lists the allowed input kinds of a form field and maps the exact text stored in
 * ElvoTecEntry.inputType back to its constant.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import java.util.HashMap;
import java.util.Map;

public enum ElvoTecEntryType {
    TEXTIN("TEXTIN"),
    TEXTOUT("TEXTOUT"),
    COMBOBOX("COMBOBOX"),
    CHECKBOX("CHECKBOX"),
    DATE("DATE"),
    LOCATION("LOCATION"),
    PRICE("PRICE");

    private static Map<String, ElvoTecEntryType> types = new HashMap<>();

    static {
        for (ElvoTecEntryType type : ElvoTecEntryType.values()) {
            types.put(type.getValue(), type);
        }
    }

    private String value;

    ElvoTecEntryType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The lookup is exact and case-sensitive. An unknown or null string throws
     * IllegalArgumentException naming the value, which stops any StructBlocksModel scan that
     * reaches it.
     */
    public static ElvoTecEntryType fromValue(String value) {
        if (!types.containsKey(value)) {
            throw new IllegalArgumentException("Invalid ElvoTecEntryType \"" + value + "\"");
        } else {
            return types.get(value);
        }
    }
}
