/*
 * Holds one shared boxed false constant, the same object as Boolean.FALSE.
 */
package app.config;

public final class BooleanDefaults {

    public static final Boolean FALSE = Boolean.FALSE;
}
