/*
 * An empty class with no fields, constructors or methods of its own.
 */
package com.dalvotix.bufu.user.bean;

public class RegisterUserBean {
}
