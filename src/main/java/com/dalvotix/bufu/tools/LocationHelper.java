/*
 * Wraps an AMap location client for a single, address-resolving fix. init creates the client with
 * a listener, start applies the options and begins locating, and stop and removeListener end it.
 * init has to run first, because the other three use the client it creates. formatLocation turns a
 * result into readable Chinese text.
 */
package com.dalvotix.bufu.tools;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dalvotix.bufu.activity.CustomApplication;

public class LocationHelper {
	private AMapLocationClient client = null;
	private AMapLocationClientOption clientOption = null;
	private AMapLocationListener listener;
	
	public void init(AMapLocationListener listener){
		// Passes the application context rather than any activity to the client.
		client = new AMapLocationClient(CustomApplication.getAppContext().getApplicationContext());
		clientOption = new AMapLocationClientOption();
		// Battery_Saving mode is set once here; the other options are added in applyOptions on
		// every start.
		clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		client.setLocationListener(listener);
		
		this.listener = listener;
	}
	
	private void applyOptions(){
		clientOption.setNeedAddress(true);
		// Asks for one fix only, so each start gives the listener a single result.
		clientOption.setOnceLocation(true);
		clientOption.setWifiActiveScan(true);
	}
	
	public void start(){
		applyOptions();
		// Changes made by applyOptions reach the client only through this call, so it must come
		// before startLocation.
		client.setLocationOption(clientOption);
		client.startLocation();
	}
	
	public void stop(){
		client.stopLocation();
	}
	
	public void removeListener(){
		client.unRegisterLocationListener(listener);
	}
	
	/**
	 * 根据定位类型，获取相应的字符串格式化信息
	 * @param aMapLocation 定位参数
	 */
	public String formatLocation(AMapLocation aMapLocation){
		// A null location gives null rather than an empty string.
		if (aMapLocation == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// A zero from getErrorCode() selects the success report; any other value is printed as the error code
		// below.
		if (aMapLocation.getErrorCode() == 0) {
			sb.append("定位成功" + "\n");
			sb.append("定位类型: " + aMapLocation.getLocationType() + "\n");
			sb.append("经    度: " + aMapLocation.getLongitude() + "\n");
			sb.append("纬    度: " + aMapLocation.getLatitude() + "\n");
			sb.append("精    度: " + aMapLocation.getAccuracy() + "米" + "\n");
			sb.append("提供  者: " + aMapLocation.getProvider() + "\n");

			// Compared case-insensitively with LocationManager.GPS_PROVIDER, "gps". A GPS fix
			// reports speed, bearing and satellite count, and any other provider reports the
			// address fields instead.
			if (aMapLocation.getProvider().equalsIgnoreCase(
					android.location.LocationManager.GPS_PROVIDER)) {
				// 以下信息只有提供者是GPS时才会有
				sb.append("速    度: " + aMapLocation.getSpeed() + "米/秒" + "\n");
				sb.append("角    度: " + aMapLocation.getBearing() + "\n");
				// 获取当前提供定位服务的卫星个数
				sb.append("星    数: "
						+ aMapLocation.getSatellites() + "\n");
			} else {
				// 提供者是GPS时是没有以下信息的
				sb.append("国    家: " + aMapLocation.getCountry() + "\n");
				sb.append("省      : " + aMapLocation.getProvince() + "\n");
				sb.append("市      : " + aMapLocation.getCity() + "\n");
				sb.append("城市编码: " + aMapLocation.getCityCode() + "\n");
				sb.append("区      : " + aMapLocation.getDistrict() + "\n");
				sb.append("区域  码: " + aMapLocation.getAdCode() + "\n");
				sb.append("地    址: " + aMapLocation.getAddress() + "\n");
				sb.append("兴趣  点: " + aMapLocation.getPoiName() + "\n");
			}
		} else {
			// 定位失败
			sb.append("定位失败" + "\n");
			sb.append("错误  码:" + aMapLocation.getErrorCode() + "\n");
			sb.append("错误信息:" + aMapLocation.getErrorInfo() + "\n");
			sb.append("错误描述:" + aMapLocation.getLocationDetail() + "\n");
		}
		return sb.toString();
	}
	
}
