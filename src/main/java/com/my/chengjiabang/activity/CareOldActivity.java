/*
 * Shows a map screen that tracks the device's location, marks it and offers navigation to a stored
 * home point. onCreate sets up the map, starts a repeating high-accuracy location client and asks
 * for the fine-location permission. Location callbacks and camera callbacks both clear the map and
 * redraw a single marker, so whichever fires last decides what is shown. The map view's lifecycle
 * is forwarded from the activity's own, and the location client is destroyed in onDestroy. The
 * activity also serves as the navigation page's callback, showing toasts when initialisation or
 * route planning fails.
 */
package com.my.chengjiabang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.my.chengjiabang.MyApplication;
import com.my.chengjiabang.R;

public class CareOldActivity extends AppCompatActivity implements AMapLocationListener, INaviInfoCallback,AMap.OnCameraChangeListener {

    /**
     * Request code sent with the fine-location permission request in applyPermission.
     */
    final int REQ_LOCATION = 0x12;
    final int REQ_GEO_FENCE = 0x13;

    private MapView mMapView;
    private AMap aMap;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Latest camera target, set when a camera move finishes; it stays null until the first
     * onCameraChangeFinish.
     */
    private LatLng centerLatLng;
    private Marker marker;

    private static final int REQUEST_CODE_SETTING = 300;
    private static final int REQUEST_CODE_PERMISSION_MULTI = 101;
    private MyApplication myApplication;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_set)
    TextView tvSet;
    @Bind(R.id.tv_gohome)
    TextView tvGohome;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_old);
        ButterKnife.bind(this);
        myApplication = (MyApplication) getApplication();
        mMapView = (MapView) findViewById(R.id.map);
        // MapView must receive onCreate with the saved state before getMap is used; onResume,
        // onPause, onSaveInstanceState and onDestroy below are forwarded the same way.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.setOnCameraChangeListener(this);
        //开启实时交通状况
        aMap.setTrafficEnabled(true);
        //地图模式可选类型：MAP_TYPE_NORMAL,MAP_TYPE_SATELLITE,MAP_TYPE_NIGHT
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        mLocationClient=new AMapLocationClient(this.getApplicationContext());// 初始化定位
        mLocationClient.setLocationListener(this);// 设置定位回调监听
        mLocationOption=new AMapLocationClientOption();// 初始化AMapLocationClientOption对象
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setNeedAddress(true);                //是否提供逆地理位置信息
        // With false the client keeps reporting, so onLocationChanged runs repeatedly until the
        // client is destroyed.
        mLocationOption.setOnceLocation(false);              //是否只定位一次
        mLocationOption.setWifiActiveScan(true);             //设置是否主动刷新WIFI以提高WIFI定位的精度
        mLocationOption.setMockEnable(false);                //设置是否允许模拟位置
        mLocationClient.setLocationOption(mLocationOption);  //设置定位参数
        mLocationClient.startLocation();                     //启动定位

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//设置默认缩放按钮显示 false为隐藏

        applyPermission();
        // Registers the three click handlers; ButterKnife.bind above must run first, or the bound
        // views would still be null.
        onClick();
    }

    private void onClick() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CareOldActivity.this,SettingActivity.class);
                startActivity(intent);
            }
        });
        tvGohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 获取家庭维度经度
                double lat = myApplication.getLatitude();
                double lon = myApplication.getLongitude();
                // A value of 0 in either coordinate is treated as no home address stored; for
                // example, lat 0 with lon 116.4 still falls to the manual-entry branch.
                if (lat != 0 && lon!= 0){
                    // 家庭Poi
                    Poi end = new Poi("家", new LatLng(lat,lon), "");
                    // Start and waypoints are passed as null, the end is the home Poi, and the
                    // mode is driving; this activity is registered to receive the navigation
                    // callbacks.
                    AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), new AmapNaviParams(null, null,end,  AmapNaviType.DRIVER), CareOldActivity.this);
                }else {
                    Toast.makeText(CareOldActivity.this,"未设置家庭地址，请手动输入目的地",Toast.LENGTH_SHORT).show();
                    // With no end point given, the route page opens for the user to enter a
                    // destination, as the toast says.
                    AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), new AmapNaviParams(null), CareOldActivity.this);
                }



            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Releasing the location client here stops the repeating updates along with the screen.
        mLocationClient.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    public void applyPermission() {

        ActivityCompat.requestPermissions(this, new String[]{ android.Manifest.permission.ACCESS_FINE_LOCATION}, REQ_LOCATION);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only callbacks with error code 0 redraw the map; failed fixes are ignored.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                LatLng endLatlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Clearing first removes any earlier marker, so one marker remains at the new fix;
                // newLatLngZoom then centres the camera there at zoom 15, the same level zoomTo
                // sets.
                aMap.clear();
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(endLatlng, 15));
                aMap.addMarker(new MarkerOptions().position(endLatlng).icon(BitmapDescriptorFactory.defaultMarker(240.0F)));
                double distance = AMapUtils.calculateLineDistance(centerLatLng, endLatlng);

            }
        }
    }


    @Override
    public void onInitNaviFailure() {
        Toast.makeText(this, "导航初始化失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetNavigationText(String s) {
        //播报回调
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {
        // The failure code from the navigation library is shown unchanged in the toast.
        Toast.makeText(this, "路径规划失败,错误代码：" + i, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStopSpeaking() {
        //停止语音回调
    }
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Clearing on every camera move hides the marker while the map is moving;
        // onCameraChangeFinish draws a new one at the new centre.
        aMap.clear();
    }
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        //获取地图加载后的中心坐标
        centerLatLng = cameraPosition.target;
        aMap.clear();
        // Hue 240 is the same blue default marker used for the location fix.
        aMap.addMarker(new MarkerOptions().position(centerLatLng).icon(BitmapDescriptorFactory.defaultMarker(240.0F)));
    }
}
