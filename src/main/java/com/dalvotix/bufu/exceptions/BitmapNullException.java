/*
 * Unchecked exception for a bitmap load that yields nothing; both constructors pass straight
 * through to RuntimeException.
 */
package com.dalvotix.bufu.exceptions;

/**
 * BitmapNullException( bitmap加载为空 )
 */
public class BitmapNullException extends RuntimeException
{
	private static final long serialVersionUID = -5723693374283287224L;

	public BitmapNullException()
	{
		super();
	}
	
	public BitmapNullException(String detailMessage)
	{
		super( detailMessage );
	}
}
