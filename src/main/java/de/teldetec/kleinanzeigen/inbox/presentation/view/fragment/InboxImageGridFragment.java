/*
 * Shows message images in a three-column grid. The parcelable message list from the arguments goes
 * to the presenter in onActivityCreated, and the presenter answers through updateImageList,
 * showLoading and showError. The order needed is: inject in onCreate, bind the views and an empty
 * adapter in onCreateView, bind the presenter in onViewCreated, then load. Tapping an image opens
 * the gallery with the same full message list plus that image's name and message id.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.component.DaggerInboxComponent;
import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxImageGridPresenter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.InboxImageGridView;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxGalleryActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxImageGridAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InboxImageGridFragment extends Fragment implements InboxImageGridView {
    /**
     * Created empty in onCreateView. updateImageList passes each batch from the presenter to its
     * addItems.
     */
    public InboxImageGridAdapter adapter;
    /**
     * Package-private so that the component can inject it in onCreate.
     */
    @Inject
    InboxImageGridPresenter presenter;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    public Unbinder unbinder;

    public InboxImageGridFragment() {
    }

    @Override
    public final void showLoading(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes up no space.
        this.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void updateImageList(List<InboxLargeImgModel> models) {
        this.adapter.addItems(models);
    }

    /**
     * Null or empty text falls back to the generic error.
     */
    @Override
    public final void showError(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getString(R.string.common_error_trylater_message);
        }
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Loads on every activity creation, including recreation. Arguments must carry the
     * "InboxImageGridFragment.messageModels" list.
     */
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.presenter.loadImages(getArguments().getParcelableArrayList("InboxImageGridFragment.messageModels"));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DaggerInboxComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_inbox_image_grid, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        ArrayList<InboxLargeImgModel> images = new ArrayList<>(0);
        this.adapter = new InboxImageGridAdapter(images);
        // The gallery receives the whole message list from the arguments, not just the images
        // shown in the grid. It also gets the tapped image's name and message id.
        this.adapter.setOnImageClickListener(imgModel -> {
            Intent intent = new Intent(getActivity(), InboxGalleryActivity.class);
            intent.putExtra("InboxGalleryActivity.messageList", getArguments().getParcelableArrayList("InboxImageGridFragment.messageModels"));
            intent.putExtra("InboxGalleryActivity.imageName", imgModel.getImgName());
            intent.putExtra("InboxGalleryActivity.messageId", imgModel.getMsgId());
            // If a gallery activity is already in the task, the activities above it are cleared
            // instead of another gallery being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        // Three images per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setHasFixedSize(true);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Sets the progress bar and grid fields to null. Calling showLoading after this fails.
        this.unbinder.unbind();
    }

    /**
     * Cancels a pending load and hides the progress bar only if the load was still running.
     */
    @Override
    public final void onStop() {
        super.onStop();
        this.presenter.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Set before onActivityCreated, which starts the load.
        this.presenter.bindView(this);
    }
}
