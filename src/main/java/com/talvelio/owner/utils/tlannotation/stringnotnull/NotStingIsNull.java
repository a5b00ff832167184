/*
 * A runtime method marker; ChangeGet's pointcut matches methods carrying it and turns their null
 * String results into empty strings.
 */
package com.talvelio.owner.utils.tlannotation.stringnotnull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NotStingIsNull {
}
