/*
 * Adds to BaseResult eight public string fields, four for an avatar image and four for a
 * background image. Each set of four gives a temporary URL, a temporary path, a date-file value
 * and a file name.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class UploadImgResultBean extends BaseResult {

			public String avatars_tmp_url;
	         public String  avatars_tmp_path;
			 public String  avatars_date_file;
		     public String  avatars_file_name;
			 public String  bgimg_tmp_url;
		     public String  bgimg_tmp_path;
			 public String  bgimg_date_file;
			 public String  bgimg_file_name;
			 
			 
			/**
			 * Only these eight fields are printed, and the inherited response fields are left out.
			 */
			@Override
			public String toString() {
				return "UploadImgResultBean [avatars_tmp_url="
						+ avatars_tmp_url + ", avatars_tmp_path="
						+ avatars_tmp_path + ", avatars_date_file="
						+ avatars_date_file + ", avatars_file_name="
						+ avatars_file_name + ", bgimg_tmp_url="
						+ bgimg_tmp_url + ", bgimg_tmp_path=" + bgimg_tmp_path
						+ ", bgimg_date_file=" + bgimg_date_file
						+ ", bgimg_file_name=" + bgimg_file_name + "]";
			}
	         
	         
}
