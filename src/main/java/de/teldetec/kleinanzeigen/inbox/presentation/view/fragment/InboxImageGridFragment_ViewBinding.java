/*
 * Looks up the fragment's progress bar and grid RecyclerView in the inflated layout and stores
 * them in its fields. unbind clears both and can run only once.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

/**
 * Binds the grid and its progress bar of fragment_inbox_image_grid.
 */
public class InboxImageGridFragment_ViewBinding implements Unbinder {
  private InboxImageGridFragment target;

  public InboxImageGridFragment_ViewBinding(InboxImageGridFragment target, View source) {
    this.target = target;
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Both lookups are required: a missing id or a view of another type throws while binding,
    // before the fragment uses either field.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InboxImageGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of clearing twice.
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;
  }
}
