/*
 * Lets the user choose a point on a map and a reporting interval, then posts both to the server
 * for the logged-in user. During creation the map is set up and a single high-accuracy location
 * fix is requested. That fix centres the camera, and whenever a camera move finishes, its target
 * becomes the stored latitude and longitude. The submit button sends those coordinates with the
 * chosen minutes converted to seconds. On status 1 the coordinates are saved in the "login"
 * preferences and on the application object. The activity forwards its lifecycle callbacks to the
 * MapView.
 */
package com.my.chengjiabang.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.SinglePicker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.my.chengjiabang.MyApplication;
import com.my.chengjiabang.R;
import com.my.chengjiabang.model.GoodsCategory;
import com.my.chengjiabang.model.LoginRep;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SettingActivity extends AppCompatActivity implements AMap.OnCameraChangeListener, AMapLocationListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.map)
    MapView mapView;//地图视图
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.btn_tijiao)
    Button btnTijiao;
    @Bind(R.id.tv_set_time)
    TextView tvSetTime;
    @Bind(R.id.rl_set_time)
    RelativeLayout rlSetTime;
    //地图实体类
    private AMap aMap;
    //定位实体类
    private AMapLocationClient mLocationClient = null;
    //定位参数类
    private AMapLocationClientOption mLocationOption = null;
    //请求定位码
    final int REQ_LOCATION = 18;
    //纬度、经度
    private double latitude;
    /**
     * Both values are written only in onCameraChangeFinish and stay 0.0 until the first camera
     * move ends, so a submit sends whatever the camera target was at that moment.
     */
    private double longitude;
    private MyApplication myApplication;
    private SharedPreferences sp;
    /**
     * The server callback in setHomeAddress uses this editor to store the submitted coordinates.
     */
    private SharedPreferences.Editor editor;
    /**
     * Read once from the "login" preferences; it is null when no uid is stored and is sent as
     * old_id.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        myApplication = (MyApplication) getApplication();
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive the saved state here, before getMap is called below.
        mapView.onCreate(savedInstanceState);
        sp = getSharedPreferences("login", MODE_MULTI_PROCESS);
        editor = sp.edit();
        uid = sp.getString("uid", null);
        // aMap starts out null, so setUpMap runs once for each activity instance, when the map is
        // first obtained.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnTijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting needs an interval, and tvSetTime only gets text from the picker in
                // onSinglePicker.
                if (!TextUtils.isEmpty(tvSetTime.getText().toString())) {
                    setHomeAddress();
                } else {
                    Toast.makeText(SettingActivity.this, "请输入定位时间", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rlSetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSinglePicker(v);
            }
        });
    }

    /**
     * Shows a picker with four interval entries and writes the matching number of minutes into
     * tvSetTime. setHomeAddress later parses that text as an integer.
     */
    private void onSinglePicker(View v) {

        List<GoodsCategory> data = new ArrayList<GoodsCategory>();
        data.add(new GoodsCategory(1, "3分钟"));
        data.add(new GoodsCategory(2, "10分钟"));
        data.add(new GoodsCategory(3, "30分钟"));
        data.add(new GoodsCategory(4, "60分钟"));
        //监听事件接口需指定泛型，才能直接拿到相应的数据源对象
        SinglePicker<GoodsCategory> picker = new SinglePicker<>(this, data);
        picker.setCanceledOnTouchOutside(false);
        // Index 1 preselects the second entry, the ten-minute one.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(false);

        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<GoodsCategory>() {
            @Override
            public void onItemPicked(int index, GoodsCategory item) {
                int id = item.getId();
                // Maps the entry id to its minutes text, for example id 3 gives "30". An id
                // outside 1–4 would leave the text unchanged.
                switch (id) {
                    case 1:
                        tvSetTime.setText("3");
                        break;
                    case 2:
                        tvSetTime.setText("10");
                        break;
                    case 3:
                        tvSetTime.setText("30");
                        break;
                    case 4:
                        tvSetTime.setText("60");
                        break;
                }
            }
        });
        picker.show();
    }

    /**
     * Sends the current camera target and the interval in seconds. For example, "30" becomes 30 *
     * 60 = 1800 for location_time. The coordinates are the map centre the user settled on, which
     * is not necessarily the location fix.
     */
    private void setHomeAddress() {
        String time = tvSetTime.getText().toString();
        int i = Integer.parseInt(time);
        OkHttpUtils
                .post()
                .url("http://shop.example/api.php/User/setLocation")
                .addParams("old_id", uid)
                .addParams("longitude", "" + longitude)
                .addParams("latitude", "" + latitude)
                .addParams("location_time", "" + i * 60)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(SettingActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        LoginRep registOne = gson.fromJson(response, LoginRep.class);
                        // Only status 1 stores the coordinates; in either case the server's info
                        // text is shown.
                        if (registOne.getStatus() != 1) {
                            Toast.makeText(SettingActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                        } else {
                            editor.putString("latitude", "" + latitude);
                            editor.putString("longitude", "" + longitude);
                            // commit writes synchronously, so the stored strings are in place
                            // before the application fields are updated.
                            editor.commit();
                            myApplication.setLatitude(latitude);
                            myApplication.setLongitude(longitude);
                            Toast.makeText(SettingActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 初始化AMap对象
     */
    private void setUpMap() {
        // Registering this listener is what lets onCameraChangeFinish record the map centre.
        aMap.setOnCameraChangeListener(this);
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        aMap.setTrafficEnabled(true);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 矢量地图模式
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // One fix per startLocation call, so the camera is moved only once and the user's panning
        // then decides the coordinates.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        //动态申请定位权限
        applyPermission();
    }

    /**
     * Asks for fine location with REQ_LOCATION so the result can be matched. Location has already
     * been started once before this request.
     */
    public void applyPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQ_LOCATION);

    }

    /**
     * 授权后重新定位
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means no decision was made; only the first entry is checked
        // because only one permission is requested.
        if (requestCode == REQ_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mLocationClient.startLocation();
        }
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation loc) {
        // Only a result with error code 0 moves the camera; any other result leaves the map
        // unchanged.
        if (null != loc) {
            //解析定位结果
            if (loc.getErrorCode() == 0) {
                LatLng endLatlng = new LatLng(loc.getLatitude(), loc.getLongitude());
                // The zoom-15 move ends in onCameraChangeFinish, which copies the new centre into
                // latitude and longitude.
                aMap.clear();
                //设置中心点和缩放比例
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(endLatlng, 15));
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 地图位置发生改变的时候
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // This is the only place the submitted coordinates are set.
        latitude = cameraPosition.target.latitude;
        longitude = cameraPosition.target.longitude;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        // The location client is created in setUpMap during onCreate, so it is non-null here.
        mLocationClient.onDestroy();
    }
}
