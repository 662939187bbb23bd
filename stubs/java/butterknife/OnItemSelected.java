/*
 * Stand-in for Butter Knife 10's @OnItemSelected (butterknife-annotations). The checked-in
 * *_ViewBinding classes set the listeners.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnItemSelected {
    int[] value() default {};

    Callback callback() default Callback.ITEM_SELECTED;

    /** Which AdapterView.OnItemSelectedListener method the annotated method stands for. */
    enum Callback {
        /**
         * Butter Knife's Callback also has NOTHING_SELECTED for onNothingSelected; here only
         * ITEM_SELECTED exists.
         */
        ITEM_SELECTED
    }
}
