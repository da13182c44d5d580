/*
 * Checked exception without message constructors, so only its type tells what failed.
 */
package com.dalvotix.bufu.exceptions;

public class TagBeyondMaxErrorException extends Exception {

    private static final long serialVersionUID = 1L;
}
