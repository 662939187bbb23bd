/*
 * Binds the main screen's views into fields of an AbstractMainActivity and later clears them. The
 * constructor looks up each view by resource id under a given source view, casts it to the field's
 * type where one is needed, and assigns it straight into the activity's fields. unbind() reverses
 * this by nulling every field it set. The binding holds the activity in target between the two
 * calls, and unbind() may run only once.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class AbstractMainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() uses a null value here to detect that it
     * has already run.
     */
    public AbstractMainActivity target;

    /**
     * Every lookup is required, so source must contain all fifteen ids. If one is absent or has
     * the wrong type, Butterknife throws, naming the field in its message, and fields assigned
     * before that point stay set.
     */
    public AbstractMainActivity_ViewBinding(AbstractMainActivity target, View source) {
        this.target = target;

        // The inner call finds the view under source. The outer call repeats the lookup inside
        // that found view with the same id. Because Android's findViewById matches a view against
        // its own id first, the outer call gets the same view back and then checks it against
        // ViewGroup.class.
        target.rootLayout = Utils.findRequiredViewAsType(
                Utils.findRequiredView(source, R.id.main_root_layout, "field 'rootLayout'"),
                R.id.main_root_layout, "field 'rootLayout'", ViewGroup.class);
        // Assigned as a plain View, so no cast or type check applies.
        target.statusBarBackground = Utils.findRequiredView(source, R.id.full_screen_status_bar_background, "field 'statusBarBackground'");
        target.toolbar = Utils.findRequiredViewAsType(
                Utils.findRequiredView(source, R.id.main_toolbar, "field 'toolbar'"),
                R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarShadow = Utils.findRequiredView(source, R.id.main_toolbar_shadow, "field 'toolbarShadow'");

        target.bottomNavigationBackground = Utils.findRequiredViewAsType(
                Utils.findRequiredView(source, R.id.main_bottom_navigation_background, "field 'bottomNavigationBackground'"),
                R.id.main_bottom_navigation_background, "field 'bottomNavigationBackground'", FrameLayout.class);

        // Checked only against Button, unlike the four MaterialButton fields below. Any Button
        // subclass at this id is therefore accepted.
        target.bottomNavigationNewAd = Utils.findRequiredViewAsType(
                Utils.findRequiredView(source, R.id.main_navigation_button_new_ad, "field 'bottomNavigationNewAd'"),
                R.id.main_navigation_button_new_ad, "field 'bottomNavigationNewAd'", Button.class);
        target.bottomNavigationSearch = Utils.findRequiredViewAsType(
                Utils.findRequiredView(source, R.id.main_navigation_button_search, "field 'bottomNavigationSearch'"),
                R.id.main_navigation_button_search, "field 'bottomNavigationSearch'", MaterialButton.class);
        target.bottomNavigationFavorites = Utils.findRequiredViewAsType(
                Utils.findRequiredView(source, R.id.main_navigation_button_favorites, "field 'bottomNavigationFavorites'"),
                R.id.main_navigation_button_favorites, "field 'bottomNavigationFavorites'", MaterialButton.class);
        target.bottomNavigationInbox = Utils.findRequiredViewAsType(
                Utils.findRequiredView(source, R.id.main_navigation_button_inbox, "field 'bottomNavigationInbox'"),
                R.id.main_navigation_button_inbox, "field 'bottomNavigationInbox'", MaterialButton.class);
        target.bottomNavigationProfile = Utils.findRequiredViewAsType(
                Utils.findRequiredView(source, R.id.main_navigation_button_profile, "field 'bottomNavigationProfile'"),
                R.id.main_navigation_button_profile, "field 'bottomNavigationProfile'", MaterialButton.class);

        // Like the status bar background and toolbar shadow, the inbox badge is bound as an
        // untyped View.
        target.bottomNavigationInboxBadge = Utils.findRequiredView(source, R.id.main_navigation_badge_inbox, "field 'bottomNavigationInboxBadge'");
        target.bottomNavigationSearchCaption = Utils.findRequiredViewAsType(
                Utils.findRequiredView(source, R.id.main_navigation_caption_search, "field 'bottomNavigationSearchCaption'"),
                R.id.main_navigation_caption_search, "field 'bottomNavigationSearchCaption'", TextView.class);
        target.bottomNavigationFavoritesCaption = Utils.findRequiredViewAsType(
                Utils.findRequiredView(source, R.id.main_navigation_caption_favorites, "field 'bottomNavigationFavoritesCaption'"),
                R.id.main_navigation_caption_favorites, "field 'bottomNavigationFavoritesCaption'", TextView.class);
        target.bottomNavigationNewAdCaption = Utils.findRequiredViewAsType(
                Utils.findRequiredView(source, R.id.main_navigation_caption_new_ad, "field 'bottomNavigationNewAdCaption'"),
                R.id.main_navigation_caption_new_ad, "field 'bottomNavigationNewAdCaption'", TextView.class);
        target.bottomNavigationInboxCaption = Utils.findRequiredViewAsType(
                Utils.findRequiredView(source, R.id.main_navigation_caption_inbox, "field 'bottomNavigationInboxCaption'"),
                R.id.main_navigation_caption_inbox, "field 'bottomNavigationInboxCaption'", TextView.class);
        target.bottomNavigationProfileCaption = Utils.findRequiredViewAsType(
                Utils.findRequiredView(source, R.id.main_navigation_caption_profile, "field 'bottomNavigationProfileCaption'"),
                R.id.main_navigation_caption_profile, "field 'bottomNavigationProfileCaption'", TextView.class);
    }

    @Override
    public final void unbind() {
        AbstractMainActivity target = this.target;
        // A second unbind() call reaches this check with target already null and fails instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the activity's fields, so the binding stops referencing the activity even
        // though the field clearing follows.
        this.target = null;

        // Dropping these references leaves the activity holding none of the bound views once
        // unbind() returns.
        target.rootLayout = null;
        target.statusBarBackground = null;
        target.toolbar = null;
        target.toolbarShadow = null;

        target.bottomNavigationBackground = null;

        target.bottomNavigationNewAd = null;
        target.bottomNavigationSearch = null;
        target.bottomNavigationFavorites = null;
        target.bottomNavigationInbox = null;
        target.bottomNavigationProfile = null;

        target.bottomNavigationInboxBadge = null;
        target.bottomNavigationSearchCaption = null;
        target.bottomNavigationFavoritesCaption = null;
        target.bottomNavigationNewAdCaption = null;
        target.bottomNavigationInboxCaption = null;
        target.bottomNavigationProfileCaption = null;
    }
}
