/*
 * Field annotation kept at runtime so reflection can read it while the app runs; it carries two
 * boolean flags, isSet and isGet, and both default to true when left out.
 */
package com.dalvotix.bufu.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CopyProperties {

    boolean isSet() default true;

    boolean isGet() default true;
}
