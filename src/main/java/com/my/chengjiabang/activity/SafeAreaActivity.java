/*
 * Screen for picking a safe area on a map. A location client centres the camera on the device's
 * position at zoom 15, and the user then pans the map. Each time the camera settles, its centre is
 * stored in latitude and longitude. Submitting posts that centre with the typed radius and the
 * saved uid, then shows the server's info text. The MapView and the location client receive the
 * activity's lifecycle calls so the map draws and both are released on destroy.
 */
package com.my.chengjiabang.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.my.chengjiabang.R;
import com.my.chengjiabang.model.LoginRep;
import com.my.chengjiabang.url.HttpUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 设置安全区域：地图中心和半径
 */
public class SafeAreaActivity extends AppCompatActivity implements AMap.OnCameraChangeListener, AMapLocationListener {

    private MapView mapView;
    private AMap aMap;
    private AMapLocationClient mLocationClient;
    private EditText etRadius;
    /**
     * Hold the map centre last reported by onCameraChangeFinish. Both stay 0.0 until the camera
     * first settles, so an early submit sends 0.0 for both.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_area);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView needs the activity's onCreate state before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(this);
        etRadius = (EditText) findViewById(R.id.et_radius);
        // The application context is passed so the client does not hold a reference to this
        // activity.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        // Fixes arrive in onLocationChanged, and each successful one recentres the map, overriding
        // any panning the user has done.
        mLocationClient.startLocation();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_tijiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setArea();
            }
        });
    }

    private void setArea() {
        String uid = getSharedPreferences("login", MODE_PRIVATE).getString("uid", "");
        OkHttpUtils.post().url(HttpUrl.SETSAFEAREA)
                .addParams("uid", uid)
                .addParams("latitude", "" + latitude)
                .addParams("longitude", "" + longitude)
                .addParams("radius", etRadius.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(SafeAreaActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Only info is used, and the screen stays open whatever the status.
                LoginRep registOne = new Gson().fromJson(response, LoginRep.class);
                Toast.makeText(SafeAreaActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // Error code 0 marks a usable fix. A null location or any other code leaves the camera
        // where it is.
        if (loc != null && loc.getErrorCode() == 0) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()), 15));
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // target is the point at the map's centre, which the user lines up by panning.
        latitude = cameraPosition.target.latitude;
        longitude = cameraPosition.target.longitude;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroying the map and the location client releases the resources they hold.
        super.onDestroy();
        mapView.onDestroy();
        mLocationClient.onDestroy();
    }
}
