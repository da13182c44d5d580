/*
 * Checked exception with only the default constructor, so it carries no detail message.
 */
package com.dalvotix.bufu.exceptions;

/**
 * 说明：从bitmap流获得bitmap对象时返回为空
 */
public class BitmapNullErrorException extends Exception {
    private static final long serialVersionUID = 1L;
}
