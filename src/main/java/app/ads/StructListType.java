package app.ads;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for the struct data list, passed to Gson in AdResult.
 */
public final class StructListType extends TypeToken<List<AdAttribute>> {

    public StructListType() {
        // Deliberately left blank.
    }
}
