/*
 * A multi-purpose callback whose kind field picks both the branch and the meaning of target. The
 * refresh callback either reloads saved searches or refreshes favorite ads. call turns a
 * legal-info response (kind 1) or a contacts response (any other kind) into a success or error
 * result. The completion callback hands the target intent to IntentDispatcher. Each branch casts
 * target to its own type, so the stored kind must match the target.
 */
package app.messaging.internal;

import android.content.Context;
import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import ad.info.AdInfoApi;
import account2.PasswordRepository;
import app.api.contacts.GetContactsResponse;
import app.contacts.ContactList;
import app.contacts2.PreferenceStore;
import app.legal.LegalInfo;
import app.legal.ServiceResponse;
import app.legal.ServiceResultInfo;
import app.parcel3.ParcelableStrings;
import app.result.ResultException;
import app.util.AppUtils;
import app.watchlist.SavedSearchesPresenter;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;
import de.teldetec.kleinanzeigen.service.BackgroundActionsService;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractFavoriteAdsFragment;

public final class MultiCallback implements w7.d_2, ap.e_2, SwipeRefreshLayout.f_2 {

    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void c() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Only kind 3 reaches saved searches, and every other kind refreshes the favorites
            // fragment.
            case 3: {
                SavedSearchesPresenter presenter = ((SavedSearchesFragment) target).presenter;
                // Without a usable network, the refresh indicator is stopped, an error is shown,
                // and nothing is loaded.
                if (!AppUtils.isNetworkUsable(presenter.context)) {
                    ((SavedSearchesFragment) presenter.view).setRefreshing(false);
                    ((SavedSearchesFragment) presenter.view).showNoInternetError();
                } else {
                    b0.a_2.i(presenter.loadSubscription);
                    presenter.showList();
                    PreferenceStore preferences = presenter.preferences;
                    preferences.getClass();
                    boolean isEmpty = false;
                    // The lock is a string literal, which is interned, so any code that
                    // synchronizes on the same literal shares this monitor while the key is
                    // checked.
                    synchronized ("queueDeleteSavedSearch") {
                        if (!preferences.getPreferences().contains("queueDeleteSavedSearch")) {
                            isEmpty = true;
                        }
                    }
                    // With no queued deletions, the pending flag is cleared and the list reloads
                    // immediately.
                    if (isEmpty) {
                        presenter.pendingRefresh = false;
                        presenter.reload();
                    } else {
                        // Queued deletions are flushed by the background service before reloading.
                        presenter.pendingRefresh = true;
                        BaseTransientBottomBar deleteSnackbar = ((SavedSearchesFragment) presenter.view).deleteSnackbar;
                        if (deleteSnackbar != null) {
                            deleteSnackbar.c(3);
                        }
                        Context context = presenter.context;
                        Intent intent = new Intent(context, BackgroundActionsService.class);
                        // pendingRefresh stays true on this path; only the empty-queue branch
                        // above sets it back to false.
                        intent.putExtra("command", 80001);
                        context.startService(intent);
                        ((SavedSearchesFragment) presenter.view).adapter.items.clear();
                    }
                }
                return;
            }
            default: {
                AbstractFavoriteAdsFragment fragment = (AbstractFavoriteAdsFragment) target;
                // Every kind other than 3 treats target as a favorite-ads fragment.
                fragment.refreshFavorites();
                return;
            }
        }
    }

    @Override
    public final Object call(Object response) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1: {
                AdInfoApi imprint = (AdInfoApi) target;
                ServiceResponse serviceResponse = (ServiceResponse) response;
                imprint.getClass();
                vo.b_2 failed;
                // Both service info and the success flag are required; otherwise the whole
                // response is wrapped in a ResultException.
                if (serviceResponse.hasServiceInfo() && serviceResponse.isSuccess()) {
                    imprint.settings.getClass();
                    ParcelableStrings ps = new ParcelableStrings();
                    ServiceResultInfo resultInfo = serviceResponse.serviceResult;
                    LegalInfo legalInfo;
                    // A missing result or information block still produces a success, with all
                    // three strings left at their defaults.
                    if (resultInfo != null && (legalInfo = resultInfo.information) != null) {
                        // The mapping is not positional: imprint goes to firstValue, security to
                        // thirdValue, and terms of service to secondValue.
                        ps.firstValue = legalInfo.imprint;
                        ps.thirdValue = legalInfo.security;
                        ps.secondValue = legalInfo.termsOfService;
                    }
                    failed = new fp.g_2<>(ps);

                } else {
                    failed = vo.b_2.b(new ResultException(serviceResponse));
                }

                return failed;
            }
            default: {
                PasswordRepository repo = (PasswordRepository) target;
                GetContactsResponse contactsResponse = (GetContactsResponse) response;
                repo.getClass();
                vo.b_2 result;
                // Only the success flag is checked here, whereas kind 1 also requires service
                // info.
                if (contactsResponse.isSuccess()) {
                    ContactList contacts = repo.settings.toContactModelList(contactsResponse);
                    result = new fp.g_2<>(contacts);
                } else {
                    result = vo.b_2.b(new ResultException(contactsResponse));
                }

                return result;
            }
        }
    }

    @Override
    public final void e(w7.j_2 task) {
        Intent intent = (Intent) target;
        // The task is never inspected, so the intent is dispatched whether the task succeeded or
        // failed.
        IntentDispatcher.handle(intent);
    }
}
