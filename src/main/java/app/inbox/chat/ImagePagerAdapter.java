/*
 * Pages through a list of large inbox images, one zoomable image view per page. e creates that
 * view, adds it to the container and starts a Glide load into it. a removes the view again, c
 * reports the list size as the page count, and f matches a page view to the object e returned,
 * which is the view itself.
 */
package app.inbox.chat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.view.widgets.ZoomImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.teldetec.kleinanzeigen.R;

import java.util.ArrayList;

import k3.m_2;
import k3.t_2;

import messages.model.InboxLargeImgModel;

public final class ImagePagerAdapter extends y1.a_2 {
    public final ArrayList<InboxLargeImgModel> images;

    public ImagePagerAdapter(ArrayList<InboxLargeImgModel> arrayList) {
        this.images = arrayList;
    }

    @Override
    public final void a(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public final int c() {
        return this.images.size();
    }

    @Override
    public final Object e(ViewGroup viewGroup, int position) {
        Context context = viewGroup.getContext();
        ZoomImageView zoomImageView = new ZoomImageView(context);
        viewGroup.addView(zoomImageView);
        InboxLargeImgModel inboxLargeImgModel = (InboxLargeImgModel) this.images.get(position);
        // Uses the download URL unless it is null or empty, in which case the thumbnail URL is
        // used.
        Uri parse = TextUtils.isEmpty(inboxLargeImgModel.downloadUrl) ? Uri.parse(inboxLargeImgModel.thumbnailUrl) : Uri.parse(inboxLargeImgModel.downloadUrl);
        s3.a_2 request = Glide.f(zoomImageView.getContext()).c(parse).x(new s3.h_2().h(R.drawable.ic_placeholder_detail));
        s3.a_2 croppedRequest = (RequestBuilder) request.t(m_2.c, new k3.i_2());
        ((RequestBuilder) croppedRequest.l(m_2.a, new t_2(), true)).A(zoomImageView);
        return zoomImageView;
    }

    @Override
    public final boolean f(View view, Object object) {
        // An identity check is enough because e returns the very view it added to the container.
        return view == object;
    }
}
