/*
 * Stand-in for Butter Knife 10's @BindView (butterknife-annotations). The code uses it also without an id,
 * so value is optional here. No processor runs: the checked-in *_ViewBinding classes do the binding.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    /**
     * Butter Knife's value() has no default and must be given; here an annotation without an id
     * reads as -1.
     */
    int value() default -1;
}
