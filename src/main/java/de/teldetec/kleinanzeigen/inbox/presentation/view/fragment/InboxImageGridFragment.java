package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account2.LoginUseCase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.core.AppComponentImpl;
import app.core.ComponentHolder;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxGridAdapter;

import decorations.GridSpacingDecoration;

import app.gallery.loader.AppComponent;

import handlers.ImageGridClickHandler;

import java.util.ArrayList;

import conversation.mapping.ConversationMapper;

import messages.model.InboxLargeImgModel;

import app.inbox.presenter.ImageGridCallback;
import app.inbox.presenter.ImageGridPresenter;

import q8.z0_2;

import app.inbox2.MessageRepository;
import app.inbox2.ReplyApiHolder;

import app.rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import views.InboxImageGridView;

/**
 * Three-column grid of images, loaded from the message models passed in the fragment arguments.
 */
public class InboxImageGridFragment extends Fragment implements InboxImageGridView {
    public InboxGridAdapter adapter;
    public ImageGridPresenter presenter;
    @BindView
    ProgressBar progressBar;
    @BindView
    RecyclerView recyclerView;
    public Unbinder unbinder;

    public InboxImageGridFragment() {
    }

    public final void showProgress(boolean show) {
        this.progressBar.setVisibility(show ? 0 : 8);
    }

    /**
     * Loads on every activity creation, including recreation. Arguments must carry the
     * "InboxImageGridFragment.messageModels" list. The progress bar is shown before subscribing.
     */
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ImageGridPresenter imageGridPresenter = this.presenter;
        ArrayList messageModels = getArguments().getParcelableArrayList("InboxImageGridFragment.messageModels");
        ((InboxImageGridFragment) imageGridPresenter.view).showProgress(true);
        // Work runs on the io scheduler and results are delivered on the main thread. The
        // subscription is kept so onStop can cancel it.
        imageGridPresenter.subscription = imageGridPresenter.mediaCache.loadImages(messageModels)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ImageGridCallback(imageGridPresenter));
    }

    /**
     * The presenter is built by hand here instead of taken from a provider. Its view is set later
     * in onViewCreated.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppComponentImpl appComponentImpl = ComponentHolder.instance.appComponent;
        AppComponent appComponent = new AppComponent(appComponentImpl);
        ImageGridPresenter imageGridPresenter = new ImageGridPresenter();
        LoginUseCase loginUseCase = appComponent.loginUseCase();
        TeldetecJsonApi jsonApi = appComponent.userComponent.getJsonApi();
        z0_2.a(jsonApi);
        ConversationMapper conversationMapper = appComponent.conversationMapper();
        ReplyApiHolder replyApiHolder = new ReplyApiHolder(jsonApi, conversationMapper);
        imageGridPresenter.mediaCache = new MessageRepository(loginUseCase, replyApiHolder);
        this.presenter = imageGridPresenter;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_inbox_image_grid, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        ArrayList<InboxLargeImgModel> images = new ArrayList<>(0);
        this.adapter = new InboxGridAdapter(images);
        this.adapter.itemClickListener = new ImageGridClickHandler(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addItemDecoration(new GridSpacingDecoration());
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    /**
     * Cancels a pending load and hides the progress bar only if the load was still running.
     * Nothing in this class restarts it on onStart.
     */
    @Override
    public final void onStop() {
        super.onStop();
        ImageGridPresenter imageGridPresenter = this.presenter;
        Subscription subscription = imageGridPresenter.subscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            imageGridPresenter.subscription.unsubscribe();
            ((InboxImageGridFragment) imageGridPresenter.view).showProgress(false);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Set before onActivityCreated, which calls showProgress through presenter.view.
        this.presenter.view = this;
    }
}
