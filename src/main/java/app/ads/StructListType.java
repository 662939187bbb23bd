package app.ads;

import java.util.List;

/**
 * Type token for the struct data list, passed to pa.i_2 in AdResult.
 */
public final class StructListType extends wa.a_2<List<AdAttribute>> {

    public StructListType() {
        // Deliberately left blank.
    }
}
