package de.teldetec.kleinanzeigen.myads.presentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * A scoping annotation to permit dependencies conform to the life of the my ads flow.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface MyAdsScope {
}
