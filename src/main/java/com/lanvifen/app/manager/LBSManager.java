/*
 * Wraps the Baidu location client in a lazily created singleton set up for high-accuracy location
 * with address, description and POI results. startLocation runs init on demand with the
 * application context, and scan-span changes only apply once init has run. Each location callback
 * is sorted by its type code: a failure raises a toast, and a success is copied into the LoadStore
 * singleton, handed to the one registered OnLocationMapListener and announced by an
 * UPDATE_LBS_CITY broadcast with no data. The callback and the toast helper share the locType
 * field, so a repeated failure code is toasted once until a success resets it.
 */
package com.lanvifen.app.manager;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.lanvifen.app.DNEApplication;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.utils.NotifyContaces;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.Logger;
import com.lorvatia.library.utils.ToastUtils;

public class LBSManager {

    /**
     * Created on the first getInstance call and then kept, so every caller shares the same client
     * and listener.
     */
    private static LBSManager lbsManager = null;
    /**
     * Null until init; stopLocation and setLocOptionScanSpan do nothing while it is null, and
     * startLocation calls init first.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private Logger logger = new Logger(getClass().getSimpleName());
    private OnLocationMapListener listener;
    /**
     * Last failure code that was toasted; it is 0 before any failure and after each success, and
     * showToast uses it to suppress repeats.
     */
    private int locType = 0;

    public static LBSManager getInstance() {
        if (lbsManager == null) {
            lbsManager = new LBSManager();
        }
        return lbsManager;
    }

    public void init(Context context) {
        // This guard stops a repeated init call from creating a second client or registering the
        // listener twice.
        if (mLocationClient == null) {
            SDKInitializer.initialize(context);
            // 声明LocationClient类
            mLocationClient = new LocationClient(context);
            // 注册监听函数
            mLocationClient.registerLocationListener(myListener);
            initLocation(0);
        }
    }

    /**
     * A fresh option set is built on every call, so all settings below are reapplied and only the
     * interval differs between calls.
     */
    private void initLocation(int timeLength) {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setScanSpan(timeLength);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(true);//设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * 设置位置间隔时长
     *
     * @param time
     */
    public void setLocOptionScanSpan(int time) {
        if (mLocationClient != null) {
            // Before init there is no client to configure, so the requested interval is dropped
            // rather than kept for later.
            initLocation(time);
        }
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        if (mLocationClient == null) {
            init(DNEApplication.getContext());
        }
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    /**
     * 关闭定位
     */
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            logger.i("Loc Type : " + location.getLocType());
            // Type 161 is not among the failure cases and lies outside 500 to 700, so it passes.
            // Type 63 shows a toast and skips the update, so the last stored location stays in
            // place.
            if (getLocTypeStr(location.getLocType())) {
                // Clearing the last failure code lets the same failure show its toast again after
                // a success.
                locType = 0;
                LoadStore.getInstances().setMapRadius(location.getRadius());
                LoadStore.getInstances().setLatitude(location.getLatitude());
                LoadStore.getInstances().setLongitude(location.getLongitude());
                LoadStore.getInstances().setCountry(location.getCountry());
                LoadStore.getInstances().setProvince(location.getProvince());
                LoadStore.getInstances().setCity(location.getCity());
                LoadStore.getInstances().setArea(location.getDistrict());
                LoadStore.getInstances().setCountryCode(location.getCountryCode());
                LoadStore.getInstances().setCityCode(location.getCityCode());
                LoadStore.getInstances().setAddressDetails(location.getAddrStr());
                if (listener != null) {
                    listener.locationMap(location);
                }
                // The broadcast carries no payload, so the new values are already in LoadStore
                // when it goes out.
                BroadNotifyUtils.sendReceiver(NotifyContaces.UPDATE_LBS_CITY, null);
            }
        }
    }

    public void setOnLocationMapListener(OnLocationMapListener listener) {
        // Only one listener is held: a later call replaces it, and null stops the callbacks.
        this.listener = listener;
    }

    public interface OnLocationMapListener {
        void locationMap(BDLocation location);
    }

    /**
     * Returns false, and calls showToast, for each listed failure code and for any other code from
     * 500 to 700. It returns true for everything else, including codes that no case names.
     */
    private boolean getLocTypeStr(int locType) {

        boolean isOk = true;
        /**
         * 61&65&66&68&161 定位成功
         * 63 网络异常，没有成功向服务器发起请求。
         * 67 离线定位失败。
         * 162 请求串密文解析失败。
         * 167 服务端定位失败，请您检查是否禁用获取位置信息权限，尝试重新请求定位。
         */
        switch (locType) {
            case 162:
                showToast("请求串密文解析失败", locType);
                isOk = false;
                break;
            case 167:
                showToast("服务端定位失败，请您检查是否禁用获取位置信息权限，尝试重新请求定位。", locType);
                isOk = false;
                break;
            case 63:
                showToast("网络异常，没有成功向服务器发起请求，请确认当前测试手机网络是否通畅，尝试重新请求定位", locType);
                isOk = false;
                break;
            case 67:
                showToast("离线定位失败。", locType);
                isOk = false;
                break;
            case 62:
                showToast("无法获取有效定位依据，定位失败，请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位。", locType);
                isOk = false;
                break;
            case 502:
                showToast("AK参数错误", locType);
                isOk = false;
                break;
            case 505:
                showToast("AK不存在或者非法", locType);
                isOk = false;
                break;
            case 601:
                showToast("AK服务被开发者自己禁用", locType);
                isOk = false;
                break;
            case 602:
                showToast("key mcode不匹配", locType);
                isOk = false;
                break;
            default:
                // This catches the remaining codes from 500 to 700 that have no case of their own,
                // for example 503 or 650.
                if (locType >= 500 && locType <= 700) {
                    showToast("AK验证失败", locType);
                    isOk = false;
                }
                break;
        }

        return isOk;
    }

    private void showToast(String msg, int locType) {
        // A toast appears only when the code differs from the last one toasted. Two 63 callbacks
        // in a row give one toast, while 63 followed by 67 gives two.
        if (locType != this.locType) {
            this.locType = locType;
            ToastUtils.showToast(msg);
        }
    }
}
