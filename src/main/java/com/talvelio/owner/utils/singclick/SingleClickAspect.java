package com.talvelio.owner.utils.singclick;

import org.aspectj.lang.annotation.Aspect;

/**
 * Aspect behind {@link SingleClick}. The listeners are woven by hand already: each carries the
 * advice itself (drop a click on the same view that comes sooner than the annotation's interval,
 * see XClickUtil) and only fetches the single instance through aspectOf().
 */
@Aspect
public class SingleClickAspect {
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }
}
