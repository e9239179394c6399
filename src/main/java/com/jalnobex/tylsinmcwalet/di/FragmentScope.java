/*
 * Dagger scope: bindings marked with it live as long as their component.
 */
package com.jalnobex.tylsinmcwalet.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value = RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
