/*
 * Pages through a list of image models in a ViewPager, building one InboxGalleryPage per position.
 * The page returned by instantiateItem is itself the key the pager tracks. That is why
 * isViewFromObject compares by identity and destroyItem casts the key back to a View to remove it.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;
import de.teldetec.kleinanzeigen.ui.view.InboxGalleryPage;

import java.util.ArrayList;

public class InboxGalleryAdapter extends PagerAdapter {

    /**
     * Held by reference, so getCount reads the list's live size.
     */
    private final ArrayList<InboxLargeImgModel> imageModels;

    public InboxGalleryAdapter(final ArrayList<InboxLargeImgModel> imageModels) {
        this.imageModels = imageModels;
    }

    @Override
    public int getCount() {
        return imageModels.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final Context context = container.getContext();

        InboxGalleryPage page = new InboxGalleryPage(context);
        container.addView(page);
        page.load(imageModels.get(position));

        return page;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object view) {
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object model) {
        return view == model;
    }

}
