/*
 * Shows a looping gallery of remote images, where each page is a zoomable image view fitted to the
 * screen. The pager asks for pages by an Integer index, and the next and previous indexes wrap
 * around the URL list, so paging never reaches an end. Each page waits for its first layout pass
 * before starting its Glide load. It then asks the host for the target height and hides its
 * progress bar once loading ends, whether it worked or not.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.thehayro.infiniteviewpager.internal.PageModel;
import com.thehayro.infiniteviewpager.view.InfinitePagerAdapter;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.DynamicViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.List;

public class PictureViewerAdapter extends InfinitePagerAdapter<Integer> {

	private final Context mContext;
	private final List<String> mImageUrls;
	/**
	 * Same object as mContext, seen through the delegate interface, and it supplies the height
	 * each page loads its picture at.
	 */
	private PictureViewerAdapterDelegate mDelegate;

	public interface PictureViewerAdapterDelegate {
		int heightForPicture();
	}

	/**
	 * A context that does not implement the delegate makes the cast throw, and that is rethrown as
	 * IllegalArgumentException, so a wrong host fails here and not on first layout.
	 */
	public PictureViewerAdapter(Context context, List<String> imageUrls, int currentIndex) {
		super(currentIndex);
		try {
			mDelegate = (PictureViewerAdapterDelegate) context;
		} catch (final ClassCastException e) {
			throw new IllegalArgumentException(context.toString() + " must implement PictureViewerAdapterDelegate");
		}
		mImageUrls = imageUrls;
		mContext = context;
	}

	/**
	 * The container is cast to DynamicViewPager, so this adapter works only inside that pager; a
	 * page model with no parent view is not measured.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		if(object instanceof PageModel) {
			View view = ((PageModel)object).getParentView();
			DynamicViewPager viewPager = (DynamicViewPager)container;
			if(view != null) {
				viewPager.measureCurrentView((ViewGroup) view);
			}
		}
	}

	@Override
	protected void clearView(View view) { }

	/**
	 * Wraps forward: with 5 URLs and current index 4, (4 + 1) % 5 gives 0.
	 */
	@Override
	public Integer getNextIndicator() {
		return (getCurrentIndicator() + 1) % mImageUrls.size();
	}

	/**
	 * Adding the size before the modulo keeps the result non-negative: with 5 URLs and index 0, (0
	 * - 1 + 5) % 5 gives 4, not -1.
	 */
	@Override
	public Integer getPreviousIndicator() {
		return (getCurrentIndicator() - 1 + mImageUrls.size()) % mImageUrls.size();
	}

	@Override
	public ViewGroup instantiateItem(final Integer position) {
		final LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//noinspection ConstantConditions
		final RelativeLayout returns = (RelativeLayout) inflater.inflate(R.layout.row_pictureviwer_image_item, null, false);
		
		final View progressBar = returns.findViewById(R.id.row_pictureviewer_progress);
		final ImageViewTouch iv = (ImageViewTouch) returns.findViewById(R.id.row_pictureviewer_image_item);
		iv.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

		// load the picture only once the layout is done, so the target height is known
		iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed first so the load starts once per page, although global layout fires
				// again on later layout changes.
				iv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				final int viewpagerHeight = mDelegate.heightForPicture();
				// A height of zero or less means no usable size, so no request is made and the
				// page is left empty with its spinner hidden.
				if(viewpagerHeight > 0) {
					// Loads at the pager height while leaving the width unconstrained.
					Glide.with(mContext).load(mImageUrls.get(position))
							.apply(new RequestOptions().override(Target.SIZE_ORIGINAL, viewpagerHeight))
							.addListener(new RequestListener<Drawable>() {

								@Override
								public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
									progressBar.setVisibility(View.GONE);
									// False lets Glide put the error or loaded drawable into the
									// view as usual; the listener only hides the spinner.
									return false;
								}

								@Override
								public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
									progressBar.setVisibility(View.GONE);
									return false;
								}
							}).into(iv);
				} else {
					progressBar.setVisibility(View.GONE);
				}
			}
		});

		return returns;
	}
}
