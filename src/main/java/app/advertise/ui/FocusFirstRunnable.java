package app.advertise.ui;

import app.elvotec.ElvoTecElement;

import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Marks a set of editor elements, keyed by the integers in items, as in error by setting an
 * empty error message on each.
 */
public final class FocusFirstRunnable implements Runnable {
    public final List items;
    public final AdvertiseEditorFragment fragment;

    public FocusFirstRunnable(AdvertiseEditorFragment advertiseEditorFragment, ArrayList arrayList) {
        this.fragment = advertiseEditorFragment;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        AdvertiseEditorFragment fragment = this.fragment;
        // The fragment's view must exist, so run this only while the fragment has a view.
        fragment.getView().requestFocus();
        ElvoTecElement first = null;
        HashMap entriesByType = fragment.getEntriesByType();
        // Each number must be a key in the element map. A missing key yields null and setEmptyError
        // then throws.
        for (Integer num : (List<Integer>) this.items) {
            ElvoTecElement element = (ElvoTecElement) entriesByType.get(num);
            element.setEmptyError();
            if (first == null) {
                first = element;
            }
        }
    }
}
