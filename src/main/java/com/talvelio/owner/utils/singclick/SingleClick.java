package com.talvelio.owner.utils.singclick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a click handler that ignores a second click on the same view within value() ms.
 * SingleClickAspect enforces it where the aspect is woven in.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    /**
     * Minimum time between two accepted clicks, in milliseconds.
     */
    long value() default XClickUtil.DEFAULT_INTERVAL;
}
