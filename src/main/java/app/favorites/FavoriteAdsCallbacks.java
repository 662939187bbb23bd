/*
 * Gathers unrelated callbacks in one class. It has a divider filter that leaves out rows whose
 * holder is not an AdViewHolder, and a Func1 that turns an ApiResponse into a g_2 wrapper or a
 * wrapped ApiResultException. It also has a JsonReader hook, a cursor reader for one long value,
 * and a lookup of viewability names.
 */
package app.favorites;

import android.database.Cursor;
import android.util.JsonReader;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.response.ApiResponse;
import api.result.ApiResult;

import app.result.ApiResultException;

import de.teldetec.kleinanzeigen.ui.adapter.AdViewHolder;

import decoration.DividerDecoration;

import fp.g_2;

import functions.Func1;

public final class FavoriteAdsCallbacks implements DividerDecoration.Filter,
        k5.y_2.a_2, o9.c_2.a_2, Func1 {

    public static String viewabilityName(int x) {
        // Values 1 to 4 map to the four names; any other value reaches throw null, which raises a
        // NullPointerException.
        switch (x) {
            case 1:
                return "beginToRender";
            case 2:
                return "definedByJavascript";
            case 3:
                return "onePixel";
            case 4:
                return "unspecified";
            default:
                throw null;
        }
    }

    public static void failWith(int i, int i1, Class cls) {
        throw null;
    }

    @Override
    public Object a(JsonReader reader) {
        return o9.c_2.b(reader);
    }

    @Override
    public Object call(Object result) {
        ApiResult entity = (ApiResponse) result;
        // A failed response is not thrown here. It is wrapped in an ApiResultException and handed
        // to vo.b_2.b, whose result is returned in place of the g_2.
        if (!entity.isSuccess()) {
            ApiResultException exception = new ApiResultException(entity,
                    false);
            return vo.b_2.b(exception);
        }
        return new g_2<>(entity);
    }

    @Override
    public boolean isExcluded(View ward, RecyclerView wardObj) {
        return !(wardObj.J(ward) instanceof AdViewHolder);
    }

    @Override
    public Object apply(Object cursor) {
        Cursor cur = (Cursor) cursor;
        // Each call advances the cursor first and reads at most one row. It returns null when no
        // row is left, and otherwise the first column as a boxed Long.
        if (!cur.moveToNext()) {
            return null;
        }
        return cur.getLong(0);
    }
}
