/*
 * Declares an empty bean with no fields, methods or declared superclass.
 */
package com.dalvotix.bufu.bean.http.params;

public class PkCommentBean {
}
