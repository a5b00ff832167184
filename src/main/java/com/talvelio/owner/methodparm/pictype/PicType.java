/*
 * Parameter-only marker annotation with SOURCE retention; it is dropped at compile time and does
 * not check or restrict the values passed.
 */
package com.talvelio.owner.methodparm.pictype;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER})
public @interface PicType {

}
