/*
 * ConstraintLayout helper that reads two boolean flags from styled attributes and stores a
 * progress value. Setting progress resolves the referenced ids into views through the parent's r
 * map. When s is not positive, it walks the parent's children instead. It implements d_2.c_2 with
 * empty a and b.
 */
package z;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import a0.e_2;

public final class c_2 extends ConstraintHelper implements d_2.c_2 {
    public boolean A;
    public float B;
    public View[] C;
    public boolean z;

    public float getProgress() {
        return this.B;
    }

    @Override
    public final void j(AttributeSet attrs) {
        super.j(attrs);
        // Without attributes, z and A keep their default of false.
        if (attrs != null) {
            TypedArray array = this.getContext().obtainStyledAttributes(attrs, e_2.y);
            int N = array.getIndexCount();
            for (int i = 0; i < N; ++i) {
                int attr = array.getIndex(i);
                // Index 1 sets z and index 0 sets A; any other index is ignored, and the current
                // value is used as the fallback.
                if (attr == 1) {
                    this.z = array.getBoolean(attr, this.z);
                    continue;
                }
                if (attr == 0) {
                    this.A = array.getBoolean(attr, this.A);
                    continue;
                }
            }
            // Recycled once all indices are read, since the TypedArray must not be used
            // afterwards.
            array.recycle();
        }
    }

    public void setProgress(float progress) {
        this.B = progress;
        int count = this.s;
        // s is used as the number of entries in r; it is positive when ids are referenced.
        if (count > 0) {
            ConstraintLayout parent = (ConstraintLayout) this.getParent();
            // Resolve the referenced views by their ids
            if (this.x == null || this.x.length != this.s) {
                this.x = new View[this.s];
            }
            for (int i = 0; i < this.s; ++i) {
                this.x[i] = parent.r.get(this.r[i]);
            }
            this.C = this.x;
            for (int i = 0; i < this.s; ++i) {
                View view = this.C[i];
            }
        } else {
            // With no referenced ids, the parent's direct children are scanned.
            ViewGroup parent = (ViewGroup) this.getParent();
            count = parent.getChildCount();
            for (int i = 0; i < count; ++i) {
                boolean isHelper = parent.getChildAt(i) instanceof c_2;
            }
        }
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    protected c_2() {
        super(null);
    }
}
