/*
 * Serves four callback roles from one class. As a task success listener it shows progress and
 * starts the locate service. It also applies window insets, reloads ads on refresh, and maps a
 * conversation response to a success or error call.
 */
package app.location;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;

import purchase.SkuPurchaseAction;

import insets.ApplyInsetsListener;
import insets.ViewInsetsHelper;
import insets.WindowInsetsHolder;

import app.messages.model.ConversationResponse;

import app.rx.ApiCall;

import app.result.ResultException;

import messages.model.AttachmentList;

import conversation.mapping.ConversationMapper;

import scalar.SuccessCall;

import functions.Func1;

import tasks.SuccessListener;

public final class LocationTaskListener implements SuccessListener, Func1, SwipeRefreshLayout.OnRefreshListener, ApplyInsetsListener {

    /**
     * Each role casts target to its own type: LocationPresenter, SkuPurchaseAction.Listener or
     * MyAdsFragment. An instance built with another type throws ClassCastException when that role
     * fires.
     */
    public final Object target;

    public LocationTaskListener(Object target) {
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        // The settings-check result itself is ignored; only success matters here.
        LocationPresenter presenter = (LocationPresenter) target;
        presenter.view.showProgress();
        presenter.startLocateService();
    }

    @Override
    public WindowInsetsHolder onApplyWindowInsets(View v, WindowInsetsHolder insets) {
        ((SkuPurchaseAction.Listener) target).setTopInset(insets.getTopInset());
        ViewInsetsHelper.applyInsets(v, insets);
        return insets;
    }

    @Override
    public void onRefresh() {
        ((MyAdsFragment) target).presenter.loadAds(true);
    }

    @Override
    public Object call(Object response) {
        ConversationResponse conversation = (ConversationResponse) response;
        ApiCall result;
        // Success requires both a successful response and a body. Otherwise the result is an error
        // call carrying the whole response.
        if (conversation.isSuccessful() && conversation.hasBody()) {
            AttachmentList attachments = ConversationMapper.map(conversation);
            result = new SuccessCall<>(attachments);
        } else {
            result = ApiCall.error(new ResultException(conversation));
        }
        return result;
    }
}
