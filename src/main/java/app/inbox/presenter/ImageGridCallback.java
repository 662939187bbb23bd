/*
 * Receives the outcome of an image grid load for an ImageGridPresenter whose view is an
 * InboxImageGridFragment. On success it appends the received items to the grid adapter. An error
 * hides progress and shows a toast, and the third callback does nothing.
 */
package app.inbox.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.result.ResultException;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxGridAdapter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxImageGridFragment;

import java.util.ArrayList;
import java.util.List;

public final class ImageGridCallback implements vo.c_2 {
    public final ImageGridPresenter presenterHolder;

    public ImageGridCallback(ImageGridPresenter presenterHolder) {
        this.presenterHolder = presenterHolder;
    }

    @Override
    public final void b(Object localObject) {
        List list = (List) localObject;
        ImageGridPresenter presenterHolder = this.presenterHolder;
        ((InboxImageGridFragment) presenterHolder.view).showProgress(false);
        InboxGridAdapter adapter = ((InboxImageGridFragment) presenterHolder.view).adapter;
        ArrayList items = adapter.items;
        // New items go after the existing ones. Example: with 10 shown and 5 received, rows 10 to
        // 14 are notified as inserted.
        int i = items.size();
        items.addAll(list);
        adapter.notifyItemRangeInserted(i, list.size());
    }

    @Override
    public final void onError(Throwable e) {
        e.getMessage();
        String userMessage = null;
        if (e instanceof ResultException) {
            userMessage = ((ResultException) e).userMessage;
        }
        ImageGridPresenter presenterHolder = this.presenterHolder;
        ((InboxImageGridFragment) presenterHolder.view).showProgress(false);
        Fragment fragment = (InboxImageGridFragment) presenterHolder.view;
        // Falls back to the generic unknown_error string when the error is not a ResultException
        // or its userMessage is null or empty.
        String message = TextUtils.isEmpty(userMessage) ? fragment.getString(R.string.unknown_error) : userMessage;
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void a() {

    }
}
