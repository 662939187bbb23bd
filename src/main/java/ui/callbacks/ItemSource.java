package ui.callbacks;

import java.util.ArrayList;

/**
 * getItemCount and getItems().size() should agree, but nothing here enforces that. The list is
 * raw, so callers must cast its elements.
 */
public interface ItemSource {
    /**
     * Liste der Elemente.
     */
    ArrayList getItems();

    /**
     * Anzahl der Elemente.
     */
    int getItemCount();
}
