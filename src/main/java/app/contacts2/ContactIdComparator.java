/*
 * Comparator for ContactItemModel values, meant for sorting lists; a null element counts the same
 * as one without an id.
 */
package app.contacts2;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.Comparator;

// Orders contacts by descending id; entries without an id go last.
public final class ContactIdComparator implements Comparator {

    @Override
    public int compare(final Object obj, final Object obj2) {
        final ContactItemModel first = (ContactItemModel) obj;
        final ContactItemModel second = (ContactItemModel) obj2;
        if (first == null || first.getId() == null) {
            // Two id-less entries compare equal (0); otherwise the id-less one sorts after.
            return (second == null || second.getId() == null) ? 0 : 1;
        }
        if (second == null || second.getId() == null) {
            return -1;
        }
        // equals rather than == because the ids are boxed; == would compare references.
        if (first.getId().equals(second.getId())) {
            return 0;
        }
        // Example: ids 5 and 9 give 1 here, so 9 sorts before 5.
        if (first.getId() <= second.getId()) {
            return 1;
        }
        return -1;
    }

}
