/*
 * Callback for a reset-filter tap, passing a ResetSearch value.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import de.teldetec.kleinanzeigen.ui.model.ResetSearch;

public interface IFilterResetListener {

    void onClickResetFilter(final ResetSearch resetSearch);
}
