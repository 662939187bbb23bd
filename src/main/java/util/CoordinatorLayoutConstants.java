/*
 * Holds two attribute id arrays and three separate instances that answer three interfaces. a
 * returns its key unchanged, t0 always returns null, and zza_2 returns na_2.s.zza_2().r(). The
 * class has no instance fields, so the three instances behave alike.
 */
package util;

import com.google.android.gms.internal.measurement.na_2;

import de.teldetec.kleinanzeigen.R;

import java.util.List;

import q8.x_2;

import s7.e_2;
import s7.n1_2;
import s7.p1_2;

/**
 * CoordinatorLayout constant values.
 */
public final class CoordinatorLayoutConstants implements x_2, e_2, n1_2 {

    // (Android resource identifiers)
    public static final int[] KEYLINES_ATTRS = {
            R.attr.keylines,
            R.attr.statusBarBackground,
    };
    /**
     * Code that reads these attributes by position depends on this order; inserting or reordering
     * entries shifts every later one.
     */
    public static final int[] LAYOUT_ATTRS = {
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline,
    };

    public static final CoordinatorLayoutConstants INSTANCE = new CoordinatorLayoutConstants();

    public static final CoordinatorLayoutConstants INSTANCE_ALT = new CoordinatorLayoutConstants();

    public static final CoordinatorLayoutConstants INSTANCE_DEFAULT = new CoordinatorLayoutConstants();

    @Override
    public int a(int key) {
            return key;
    }

    @Override
    public String t0(String s, String targetPath) {
            return null;
    }

    @Override
    public Object zza_2() {
        List fileNames = p1_2.a;
        return na_2.s.zza_2().r();
    }
}
