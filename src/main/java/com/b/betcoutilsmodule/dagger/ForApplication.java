/*
 * Qualifier kept at runtime that marks the application-wide Context binding from
 * BetCoUtilsAppModule.
 */
package com.b.betcoutilsmodule.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForApplication {
}
