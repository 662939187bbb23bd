/*
 * Stand-in for Butter Knife 10's @OnFocusChange (butterknife-annotations), used without an id. The
 * checked-in *_ViewBinding classes set the listeners.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnFocusChange {
}
