/*
 * Holds parallel lists of fragments and titles for a paged view; the entries at the same index
 * make up one tab.
 */
package tabs;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.c0_2;

import java.util.ArrayList;

public final class TabAdapter extends c0_2 {

    /**
     * Raw lists filled by callers. titles needs at least as many entries as fragments, or d throws
     * IndexOutOfBoundsException for a valid page.
     */
    public final ArrayList fragments = new ArrayList<>();
    public final ArrayList titles = new ArrayList<>();

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    // Page count
    @Override
    public final int c() {
        return this.fragments.size();
    }

    // Page title
    @Override
    public final CharSequence d(int position) {
        return (CharSequence) this.titles.get(position);
    }

}
