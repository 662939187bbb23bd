package de.teldetec.kleinanzeigen.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxImageGridActivity;
import de.teldetec.kleinanzeigen.ui.view.CustomViewPager;

import injection.AppComponent;
import app.core.ComponentHolder;
import app.inbox.chat.ImagePagerAdapter;
import messages.model.InboxLargeImgModel;
import inboxpresenter.GalleryImagesSubscriber;
import app.inbox.presenter.GalleryPresenter;
import inboxview.InboxGalleryView;
import scheduler.android.MainScheduler;
import rxsubscription.CancelableSubscription;
import app.core.AppComponentImpl;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * Base gallery fragment: subclasses supply the content view, which must hold the bound progressBar
 * and viewPager, and a swipe hook. The presenter is created in onCreate and gets its view in
 * onViewCreated. Several methods cast presenter.view back to this class, so it must always be an
 * AbstractInboxGalleryFragment.
 */
public abstract class AbstractInboxGalleryFragment extends Fragment implements InboxGalleryView {

    public static final int DEFAULT_VALUE = 0;

    public final ViewPager.l_2 pageChangeListener = new ViewPager.l_2() {
        @Override
        public final void d(final int position) {
            onPictureSwiped();
            final GalleryPresenter galleryPresenter = presenter;
            final AbstractInboxGalleryFragment galleryView = (AbstractInboxGalleryFragment) galleryPresenter.view;
            // The pager position is 0-based and the title is 1-based: landing on position 2 of 5
            // images gives updateTitle(3, 5).
            galleryView.updateTitle(position + 1, galleryView.messages.size());
            galleryPresenter.tracker.trackEvent("Inbox", "Picture Swipe", "");
        }
    };

    @BindView
    ProgressBar progressBar;

    @BindView
    CustomViewPager viewPager;

    public ArrayList<InboxLargeImgModel> messages;
    public Unbinder unbinder;

    public GalleryPresenter presenter;

    public final Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the pager. The copy
     * is also what the title total and the restore check in onActivityCreated read.
     */
    public final void showImages(final int selectedIdx, final List<InboxLargeImgModel> messageModelList) {
        final ArrayList<InboxLargeImgModel> messages = new ArrayList<>(messageModelList);

        this.messages = messages;
        final ImagePagerAdapter adapter = new ImagePagerAdapter(messages);
        viewPager.setAdapter(adapter);
        viewPager.M = false;
        viewPager.v(selectedIdx, DEFAULT_VALUE, false, false);
        viewPager.b(pageChangeListener);
    }

    public final void updateTitle(final int index, final int total) {
        final String title = getString(R.string.image_number_of, index, total);
        getActivity().setTitle(title);
    }

    public final void setLoading(final boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restored images are kept until the timestamp of the first one has passed
        if (savedInstanceState == null || messages == null || messages.isEmpty() || isExpired(messages.get(DEFAULT_VALUE).timestamp)) {
            final GalleryPresenter galleryPresenter = presenter;
            // Each argument falls back to null when there is no arguments bundle. The list key
            // must match the one read again for the grid screen below.
            final ArrayList<InboxLargeImgModel> messageList = getArguments() != null ? getArguments().getParcelableArrayList("InboxGalleryFragmentmessageList") : null;

            final String hashCode = getArguments() != null ? getArguments().getString("InboxGalleryFragmentimageName") : null;
            final String messageId = getArguments() != null ? getArguments().getString("InboxGalleryFragmentmessageId") : null;
            ((AbstractInboxGalleryFragment) galleryPresenter.view).setLoading(true);
            // The subscription is stored on the presenter so onStop can cancel it.
            galleryPresenter.subscription = galleryPresenter.imageLoader.load(messageList)
                    .f(MainScheduler.mainThread())
                    .j(Schedulers.io())
                    .h(new GalleryImagesSubscriber(galleryPresenter, messageId, hashCode));
        }
    }

    /**
     * The timestamp is in seconds and the clock is in milliseconds, so it is scaled by 1000: 60
     * becomes 60,000. The multiplication is done in long.
     */
    private static boolean isExpired(final long timestampInSeconds) {
        return System.currentTimeMillis() > timestampInSeconds * (long) 1000;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppComponent appComponent = ComponentHolder.instance.appComponent;
        // A new presenter is obtained for every onCreate. It has no view until onViewCreated runs.
        presenter = new AppComponentImpl(appComponent).galleryPresenterProvider.get();
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.action_inbox_gallery_grid, Menu.NONE, R.string.action_delete)
                .setIcon(R.drawable.ic_action_inbox_gallery_grid).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = createContentView(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView. Unbinding clears the bound views, so setLoading and
        // showImages must not run after this.
        unbinder.unbind();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            case R.id.action_inbox_gallery_grid:
                final Intent intent = new Intent(getActivity(), InboxImageGridActivity.class);
                // The grid gets the list from the fragment arguments, not the loaded messages.
                final ArrayList<InboxLargeImgModel> messageModels = getArguments() != null ? getArguments().getParcelableArrayList("InboxGalleryFragmentmessageList") : null;
                intent.putExtra("InboxImageGridActivity.messageModels", messageModels);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        final GalleryPresenter galleryPresenter = presenter;
        final Activity activity = ((AbstractInboxGalleryFragment) galleryPresenter.view).getHostActivity();
        galleryPresenter.tracker.trackScreen(activity, "Inbox - Conversation - Picture");
    }

    @Override
    public final void onStop() {
        super.onStop();
        final GalleryPresenter galleryPresenter = presenter;
        final CancelableSubscription subscription = galleryPresenter.subscription;
        // Only a subscription that is still running is cancelled. An already finished load leaves
        // the progress state as the subscriber left it.
        if (subscription != null && !subscription.isUnsubscribed()) {
            galleryPresenter.subscription.unsubscribe();
            ((AbstractInboxGalleryFragment) galleryPresenter.view).setLoading(false);
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The swipe listener, onActivityCreated, onResume and onStop all read presenter.view. This
        // assignment runs before onActivityCreated in the fragment lifecycle.
        presenter.view = this;
    }

    public abstract void onPictureSwiped();

    public abstract View createContentView(final LayoutInflater inflater, final ViewGroup container);
}
