/*
 * Runtime-retained Dagger scope that ties bindings to one activity subcomponent.
 */
package com.jalnobex.tylsinmcwalet.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
