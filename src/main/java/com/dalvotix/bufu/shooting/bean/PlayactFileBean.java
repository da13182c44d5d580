/*
 * Extends PlayactBean with a zip_path string. toString prints that path and then the parent's
 * toString output.
 */
package com.dalvotix.bufu.shooting.bean;

public class PlayactFileBean extends PlayactBean{
	private String zip_path;

	public String getZip_path() {
		return zip_path;
	}

	public void setZip_path(String zip_path) {
		this.zip_path = zip_path;
	}

	@Override
	public String toString() {
		return "PlayactFileBean [zip_path=" + zip_path + ", toString()="
				+ super.toString() + "]";
	}
}
