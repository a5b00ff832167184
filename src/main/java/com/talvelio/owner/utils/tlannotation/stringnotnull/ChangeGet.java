/*
 * Replaces a null String result with an empty string for methods annotated with NotStingIsNull.
 * The pointcut matches execution of those methods, and the around advice runs each one and swaps a
 * null result for the default string. The single shared instance is created in the static block
 * and handed out by aspectOf.
 */
package com.talvelio.owner.utils.tlannotation.stringnotnull;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ChangeGet {
    private static final String DEFAULT_STRING = "";
    public static ChangeGet ajc$perSingletonInstance = null;

    /**
     * Keeps any error raised while creating the instance so aspectOf can report it as the cause.
     */
    private static Throwable initFailureCause = null;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ChangeGet();
    }

    /**
     * Throws NoAspectBoundException when creation failed, so callers never receive null.
     */
    public static ChangeGet aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.talvelio.owner.utils.tlannotation.stringnotnull.ChangeGet", initFailureCause);
        } else {
            return ajc$perSingletonInstance;
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Around("changeValue()")
    public String aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        // The cast assumes the advised method returns String; a method with any other return type
        // fails here with ClassCastException.
        String string = (String) joinPoint.proceed();
        return string == null ? DEFAULT_STRING : string;
    }

    @Pointcut("execution(@com.talvelio.owner.utils.tlannotation.stringnotnull.NotStingIsNull * *(..))")
    public void changeValue() {

    }
}
