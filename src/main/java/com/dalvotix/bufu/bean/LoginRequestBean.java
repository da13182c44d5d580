/*
 * Adds nothing, so it carries only the inherited name and notLogin fields.
 */
package com.dalvotix.bufu.bean;

public class LoginRequestBean extends LoginActivityBean {

}
