/*
 * Empty subclass of BaseDialogFragment, shown for review mode 2.
 */
package app.review;

import dialogs.BaseDialogFragment;

public class ReviewDialogFragment extends BaseDialogFragment {
}
