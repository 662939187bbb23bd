/*
 * Callbacks for opening the filter settings and for sorting by price.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.view.View;

public interface IFilterListener {

    void onClickSetFilter();

    void onClickSortPrice(final View view);
}
