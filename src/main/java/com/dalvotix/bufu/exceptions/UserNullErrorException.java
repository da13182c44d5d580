/*
 * Data error signalling that no user is logged in, with an optional message.
 */
package com.dalvotix.bufu.exceptions;

/**
 * 用户没有登录
 */
public class UserNullErrorException extends DataErrorException
{

	private static final long serialVersionUID = 1L;
	
	public UserNullErrorException()
	{
		super();
	}

	public UserNullErrorException(String msg)
	{
		super(msg);
	}
}
