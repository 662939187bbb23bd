/*
 * Hosts a swipeable gallery of full-size inbox images as the view side of InboxGalleryPresenter.
 * The presenter drives the screen through setModels, showLoading, showLoadError and
 * setToolbarTitle, and page swipes go back to it through pageChangeListener after the subclass
 * hook onSwipeImage. onActivityCreated asks for a load from the fragment arguments unless restored
 * images are still usable. onResume and onStop are passed on to the presenter, and the menu opens
 * the image grid with the argument message list.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.component.DaggerInboxComponent;
import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxGalleryPresenter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.InboxGalleryView;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxImageGridActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxGalleryAdapter;
import de.teldetec.kleinanzeigen.ui.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Base gallery fragment: subclasses supply the content view, which must hold the progressBar and
 * viewPager, and a swipe hook. The presenter is injected in onCreate and gets its view in
 * onViewCreated.
 */
public abstract class AbstractInboxGalleryFragment extends Fragment implements InboxGalleryView {

    /**
     * Used as the index of the first image in the expiry check of onActivityCreated.
     */
    public static final int UNSET = 0;

    /**
     * Registered only in setModels, after the initial setCurrentItem, so the jump to the selected
     * image does not count as a swipe.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public final void onPageSelected(final int position) {
            onSwipeImage();
            // The pager position is 0-based and the title is 1-based: landing on position 2 of 5
            // images gives the title 3 of 5.
            presenter.onSwipeImage(position);
        }
    };

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.viewpager)
    CustomViewPager viewPager;

    /**
     * Holds the copy made in setModels and stays null until then, so getViewModels returns null
     * before the first load.
     */
    public ArrayList<InboxLargeImgModel> messages;
    public Unbinder unbinder;

    @Inject
    InboxGalleryPresenter presenter;

    @Override
    public final void setModels(final List<InboxLargeImgModel> messageModelList, final int selectedIdx) {
        // The adapter and getViewModels work on this copy even if the caller later changes its
        // list. A null list throws NullPointerException.
        final ArrayList<InboxLargeImgModel> messages = new ArrayList<>(messageModelList);

        this.messages = messages;
        final InboxGalleryAdapter adapter = new InboxGalleryAdapter(messages);
        viewPager.setAdapter(adapter);
        // Passing false jumps straight to the selected page without a scroll animation.
        viewPager.setCurrentItem(selectedIdx, false);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public final List<InboxLargeImgModel> getViewModels() {
        return messages;
    }

    @Override
    public final int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    @Override
    public final void setToolbarTitle(final int index, final int total) {
        // getActivity() returns null when the fragment is detached, so the fragment must be
        // attached before this is called.
        final String title = getString(R.string.image_number_of, index, total);
        getActivity().setTitle(title);
    }

    @Override
    public final void showLoading(final boolean loading) {
        // GONE rather than INVISIBLE, so the hidden bar takes no room in the layout.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showLoadError() {
        Toast.makeText(getActivity(), R.string.common_error_trylater_message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restored images are kept until the URL of the first one has expired
        if (savedInstanceState == null || messages == null || messages.isEmpty() || messages.get(UNSET).isExpired()) {
            // Reached on a fresh start, when no images are held, or when the first image has
            // expired. The checks short-circuit in that order, so get(UNSET) only runs on a
            // non-empty list. Missing arguments pass null for the list, the image name and the
            // message id.
            final ArrayList<MessageModel> messageList = getArguments() != null ? getArguments().getParcelableArrayList("InboxGalleryFragmentmessageList") : null;

            final String hashCode = getArguments() != null ? getArguments().getString("InboxGalleryFragmentimageName") : null;
            final String messageId = getArguments() != null ? getArguments().getString("InboxGalleryFragmentmessageId") : null;
            presenter.load(messageList, hashCode, messageId);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish here because onViewCreated, which runs later, already calls the
        // presenter.
        DaggerInboxComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // onOptionsItemSelected matches this id to open the grid, and SHOW_AS_ACTION_ALWAYS keeps
        // the icon out of the overflow menu.
        menu.add(Menu.NONE, R.id.action_inbox_gallery_grid, Menu.NONE, R.string.action_delete)
                .setIcon(R.drawable.ic_action_inbox_gallery_grid).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * No binding class is generated for the gallery fragments, so both views are looked up here.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The subclass layout must be non-null and contain both ids, or the lookups below give
        // null and setModels or showLoading throw.
        final View view = createView(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        progressBar = view.findViewById(R.id.progress_bar);
        viewPager = view.findViewById(R.id.viewpager);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so onCreateView must have run for this view.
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
                // The grid gets the list from the fragment arguments, not the loaded images.
                final ArrayList<MessageModel> messageModels = getArguments() != null ? getArguments().getParcelableArrayList("InboxGalleryFragmentmessageList") : null;
                // The extra key must match the one InboxImageGridActivity reads. With no arguments
                // the extra is null.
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
        presenter.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only a load that is still running is cancelled.
        presenter.viewStopped();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onActivityCreated in the fragment lifecycle.
        presenter.bindView(this, savedInstanceState);
    }

    /**
     * Called on every page selection, before the presenter learns the new position.
     */
    protected abstract void onSwipeImage();

    protected abstract View createView(final LayoutInflater inflater, final ViewGroup container);
}
