/*
 * Declares the contract of an image grid screen: it receives image models, toggles loading and
 * shows an error message.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view;

import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;

import java.util.List;

public interface InboxImageGridView {

    void updateImageList(final List<InboxLargeImgModel> models);

    void showLoading(final boolean loading);

    void showError(final String errorMsg);

}
