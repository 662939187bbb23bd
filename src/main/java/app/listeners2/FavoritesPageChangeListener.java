/*
 * Forwards page-change events from a ViewPager to a FavoritesFragment. Only the index given to d
 * is used, and it goes to selectPage; b and c have empty bodies.
 */
package app.listeners2;

import androidx.viewpager.widget.ViewPager;

import de.teldetec.kleinanzeigen.main.presentation.view.FavoritesFragment;

public final class FavoritesPageChangeListener implements ViewPager.i_2 {

    public final FavoritesFragment fragment;

    public FavoritesPageChangeListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(int state) {

    }

    @Override
    public final void c(float offset, int position, int offsetPixels) {

    }

    @Override
    public final void d(int position) {
        FavoritesFragment fragment = this.fragment;

        // The index is passed on unchanged.
        fragment.selectPage(position);
    }
}
