/*
 * Immutable phone-type entry holding an icon drawable id, a name string id and a type id; the
 * package-private constructor keeps creation inside this package, as PhoneTypes does.
 */
package de.teldetec.kleinanzeigen.profile.data.local;

public class PhoneTypeModel {

    private final int iconId;
    private final int nameId;
    private final int typeId;

    PhoneTypeModel(int iconId, int nameId, int typeId) {
        this.iconId = iconId;
        this.nameId = nameId;
        this.typeId = typeId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getNameId() {
        return nameId;
    }

    public int getTypeId() {
        return typeId;
    }
}
