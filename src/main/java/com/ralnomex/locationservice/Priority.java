/*
 * Declares a documented annotation for types, kept at runtime, that carries one integer, which is
 * 999 when the annotated type gives none.
 */
package com.ralnomex.locationservice;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface Priority {

	public int value() default 999;

}
