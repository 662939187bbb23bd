/*
 * Declares the contract of an image gallery screen: it exposes its Activity and current page,
 * takes models with a start position, and reports loading, errors and a position-based title.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view;

import android.app.Activity;

import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;

import java.util.List;

public interface InboxGalleryView {

    Activity getActivity();

    int getCurrentPosition();

    void setModels(final List<InboxLargeImgModel> models, final int position);

    List<InboxLargeImgModel> getViewModels();

    void setToolbarTitle(final int position, final int availableImgs);

    void showLoadError();

    void showLoading(final boolean loading);

}
