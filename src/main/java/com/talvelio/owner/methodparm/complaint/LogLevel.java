/*
 * Marker annotation for method parameters; with SOURCE retention the compiler discards it, so it
 * has no effect at runtime.
 */
package com.talvelio.owner.methodparm.complaint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER})
public @interface LogLevel {
}
