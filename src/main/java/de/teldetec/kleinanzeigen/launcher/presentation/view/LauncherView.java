/*
 * Navigation callbacks that a launcher presenter drives. SplashActivity implements each one,
 * either by opening MainActivity with a deep-link Bundle or by starting an external activity. The
 * open methods choose an in-app destination, and the start methods hand off outside the app.
 */
package de.teldetec.kleinanzeigen.launcher.presentation.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

public interface LauncherView {
    void closeSplash();

    void openBase();

    void openEmailConfirm(@NonNull final String token);

    void openNewEditor();

    void openInboxConversation(@NonNull final String conversationId);

    void openInboxUnread();

    /**
     * Every argument may be null. The implementation adds radius and location only when they are
     * present.
     */
    void openSearch(
            @Nullable final String keyword,
            @Nullable final String category,
            @Nullable final Integer radius,
            @Nullable final GeoInformationItemModel geoInformationModel
    );

    void startBrowser(@NonNull final String uri);

    void startStoreDetails();

    void startStoreBeta();
}
