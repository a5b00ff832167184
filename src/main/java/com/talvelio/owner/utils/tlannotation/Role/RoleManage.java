/*
 * A field marker kept at runtime that names a view id and its order or money areas, read by
 * ManageRoleUtils through reflection.
 */
package com.talvelio.owner.utils.tlannotation.Role;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RoleManage {
    int value();
    boolean aboutOrder() default false;
    boolean aboutMoney() default false;
}
