package com.synevo.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.synevo.AeApplication;
import com.synevo.u.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位：通过系统 LocationManager 取得当前位置，再用 Geocoder 换成地址，
 * 写入 AeApplication.locationAddress（拍照水印右下角的文字）。
 * 没有定位权限、没有可用的定位方式或地址解析失败时，locationAddress 保持原值。
 */
public class GetLoaction {

    private static GetLoaction instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateAddress(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private GetLoaction() {
    }

    public static synchronized GetLoaction getInstance() {
        if (instance == null) {
            instance = new GetLoaction();
        }
        return instance;
    }

    /**
     * 先用最近一次已知位置更新地址，再请求一次新的定位（优先网络定位，其次 GPS），结果到达后再更新。
     * 立即返回，地址在后台解析。
     */
    public void getLocation() {
        Context context = AeApplication.getInstance();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                updateAddress(best);
            }
            String provider = null;
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
            if (provider != null) {
                manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.e("getLocation no permission", e);
        } catch (IllegalArgumentException e) {
            Log.e("getLocation", e);
        }
    }

    /**
     * 在后台线程把经纬度解析成地址，成功后在主线程写入 locationAddress。
     */
    private void updateAddress(final Location location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        new Thread(() -> {
            Geocoder geocoder = new Geocoder(AeApplication.getInstance(), Locale.CHINA);
            try {
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses == null || addresses.isEmpty()) {
                    return;
                }
                final String text = addressText(addresses.get(0));
                if (!StringUtil.isNull(text)) {
                    mainHandler.post(() -> {
                        AeApplication.getInstance().locationAddress = text;
                        Log.d("locationAddress = " + text);
                    });
                }
            } catch (IOException | IllegalArgumentException e) {
                Log.e("updateAddress", e);
            }
        }).start();
    }

    private static String addressText(Address address) {
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        StringBuilder builder = new StringBuilder();
        String[] parts = {address.getAdminArea(), address.getLocality(), address.getSubLocality(),
                address.getThoroughfare(), address.getFeatureName()};
        for (String part : parts) {
            if (part != null && builder.indexOf(part) < 0) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
