/*
 * Holds the four duration values that VideoSnapSelector.setConfig copies: duration becomes the
 * total length, showDuration the visible span, and maxDuration and minDuration the bounds on the
 * selected span.
 */
package com.dalvotix.bufu.widget.selector;

public class SnapConfig {
	private long showDuration;
	private long maxDuration;
	private long minDuration;
	private long duration;
	
	/**
	 * The defaults leave duration at 0, and setConfig rejects that with a NullPointerException.
	 */
	public SnapConfig() {
		showDuration = 60000;
		maxDuration = 60000;
		minDuration = 5000;
	}	
	
    public SnapConfig(long duration) {
		this();
		this.duration = duration;
	}
    
    /**
     * Each longer constructor calls the shorter one first and then overwrites one field, so
     * minDuration starts at 5000 whichever constructor is used.
     */
    public SnapConfig(long duration, long maxDuration) {
		this(duration);
		this.maxDuration = maxDuration;
	}
    
    public SnapConfig(long duration, long showDuration, long maxDuration) {
		this(duration, maxDuration);
		this.showDuration = showDuration;
	}

	public long getDuration() {
		return duration;
	}
	
	/**
	 * The setters take int and widen it to long.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public long getShowDuration() {
		return showDuration;
	}
	
	public void setShowDuration(int showDuration) {
		this.showDuration = showDuration;
	}
	
	public long getMaxDuration() {
		return maxDuration;
	}
	
	public void setMaxDuration(int maxDuration) {
		this.maxDuration = maxDuration;
	}
	
	public long getMinDuration() {
		return minDuration;
	}
	
	public void setMinDuration(int minDuration) {
		this.minDuration = minDuration;
	}
	
	@Override
	public String toString() {
        return "VideoSnapConfig{" +
                "duration=" + duration +
                ", showDuration=" + showDuration +
                ", maxDuration=" + maxDuration +
                ", minDuration=" + minDuration +
                '}';
    }
}
