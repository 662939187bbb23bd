/*
 * Zoomable image page that loads an inbox image with Glide and shows a placeholder until the image
 * arrives. Each page gets a newly generated view id at construction.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;
import de.teldetec.kleinanzeigen.util.ui.ViewIdGenerator;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class InboxGalleryPage extends ImageViewTouch {

    public InboxGalleryPage(Context context) {
        super(context);
        setId(ViewIdGenerator.generateViewId());
    }

    public void load(InboxLargeImgModel inboxLargeImgModel){
        Uri uri;
        // A non-empty local file path wins over the remote URL; the URL is used only when the path
        // is null or empty.
        if (TextUtils.isEmpty(inboxLargeImgModel.getLocalFilePath())){
            uri = Uri.parse(inboxLargeImgModel.getImgUrl());
        } else {
            uri = Uri.parse(inboxLargeImgModel.getLocalFilePath());
        }
        Glide.with(getContext()).load(uri).apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_detail)).centerCrop().fitCenter().into(this);
    }

}
