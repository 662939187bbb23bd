/*
 * Base adapter that supplies pages to a ViewPager. Subclasses must give the count, create and
 * destroy page objects, and say whether a view belongs to an object. Titles, state saving and the
 * other hooks do nothing by default. It holds a DataSetObservable and a single observer slot,
 * which j() sets while holding the adapter's lock.
 */
package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public abstract class PagerAdapter {
    public final DataSetObservable a;
    public DataSetObserver b;

    public PagerAdapter() {
        this.a = new DataSetObservable();
    }

    public abstract void destroyItem(ViewGroup viewGroup, int position, Object obj);

    public void b() {
    }

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public abstract Object instantiateItem(ViewGroup viewGroup, int position);

    public abstract boolean isViewFromObject(View view, Object obj);

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void i(ViewGroup viewGroup, Object obj) {
    }

    public final void j(ViewPager.j_2 pagerObserver) {
        synchronized (this) {
            this.b = pagerObserver;
        }
    }

    public void k(ViewGroup viewGroup) {
    }
}
