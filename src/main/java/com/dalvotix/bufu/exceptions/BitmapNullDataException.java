/*
 * Unchecked exception for a bitmap whose loaded data is empty, carrying an optional detail
 * message.
 */
package com.dalvotix.bufu.exceptions;

/**
 * BitmapNullDataException( bitmap加载数据为空 )
 */
public class BitmapNullDataException extends RuntimeException
{
	private static final long serialVersionUID = -5723693374283287224L;

	public BitmapNullDataException()
	{
		super();
	}
	
	public BitmapNullDataException(String detailMessage)
	{
		super( detailMessage );
	}
}
