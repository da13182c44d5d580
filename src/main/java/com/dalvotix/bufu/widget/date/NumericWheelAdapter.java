package com.dalvotix.bufu.widget.date;

/**
 * Maps index i to the integer minValue + i, with both ends inclusive.
 */
public class NumericWheelAdapter  implements WheelAdapter {
	
	/** 最小值 */
	private static final int DEFAULT_MIN_VALUE = 0;

	//显示的最大值
	public static final int DEFAULT_MAX_VALUE = 9;
	
	//最小值
	private int minValue;
	
	//最大值
	private int maxValue;

	//格式
	private String format;

	public NumericWheelAdapter() {

		this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);

	}

	public NumericWheelAdapter(int minValue, int maxValue) {

		this.configure(minValue, maxValue, null);

	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {

		this.configure(minValue, maxValue, format);

	}
	
	
	/**
	 * config LOW and UP of time
	 */
	public void configure(int minValue, int maxValue, String format) {

		this.minValue = minValue;

		this.maxValue = maxValue;

		this.format = format;

	}
	
	
	/***
	 * getItem by index
	 */
	public String getItem(int index) {

		// An index outside the range gives null rather than throwing.
		if (index >= 0 && index < getItemsCount()) {

			int value = minValue + index;

			// The format is a String.format pattern applied to the integer value.
			return format != null ? String.format(format, value) : Integer.toString(value);

		}

		return null;

	}
	
	/***
	 * get the number of item
	 */
	public int getItemsCount() {

		// Inclusive count, so 5..59 gives 55 items.
		return maxValue - minValue + 1;

	}
	
	/***
	 * get the max text length
	 */
	public int getMaxTextLength() {

		// Width of the widest label, plus one for a minus sign; -12..5 gives 3.
		int maxAbsValue = Math.max(Math.abs(maxValue), Math.abs(minValue));

		int maxLen = Integer.toString(maxAbsValue).length();

		if (minValue < 0) {

			maxLen++;

		}

		return maxLen;

	}
	
	/***
	 * get Max time
	 */
	public int getMaxValue() {

		return maxValue;

	}
	
	/***
	 * get the min time
	 */
	public int getMinValue() {

		return minValue;

	}
}
