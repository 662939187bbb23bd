/*
 * Image callback for a preview row: c shows the edit button and wires it to a PreviewClickListener
 * carrying this uri, while a only shows the error image.
 */
package gallery;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import d3.t_2;
import s3.g_2;

/**
 * {@link g_2} for {@link PreviewViewHolder}
 */
public final class PreviewImageCallback implements g_2<Drawable> {
     public final PreviewViewHolder owner;
     public final Uri uri;

    public PreviewImageCallback(PreviewViewHolder holder, Uri uri) {
        this.owner = holder;
        this.uri = uri;
    }

    @Override
    public void c(Drawable result) {
        PreviewViewHolder holder = this.owner;
        View editButton = holder.editButton;
        editButton.setVisibility(View.VISIBLE);
        PreviewClickListener cll = new PreviewClickListener(this, uri);
        editButton.setOnClickListener(cll);
    }

    /**
     * The edit button keeps whatever visibility it had and gets no listener from this branch.
     */
    @Override
    public void a(t_2 e) {
        ImageView errorImage = owner.errorImage;
        errorImage.setVisibility(View.VISIBLE);
    }
}
