/*
 * Replays an elder's movement track on an AMap map. On create and on every resume it fetches the
 * family's elder list, picks the default elder, then fetches that elder's track points. It filters
 * those points into latlngList and sizes the seek bar so that each progress step is one point.
 * Moving the bar, by hand or through the 500 ms tick loop between runnable and handler, redraws
 * the first progress points as a line with start, current and end markers. The play CheckBox
 * starts and pauses that loop, and its checked state means paused.
 */
package com.my.chengjiabang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.my.chengjiabang.R;
import com.my.chengjiabang.model.GuijiBean;
import com.my.chengjiabang.model.OldListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 轨迹回放
 */

public class HomeCareOldActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.tv_set)
    TextView tvSet;
    @Bind(R.id.tv_setarea)
    TextView tvSetarea;
    @Bind(R.id.iv_play)
    CheckBox ivPlay;
    @Bind(R.id.progressBar)
    SeekBar processbar;
    private MapView mapView;
    private AMap aMap;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    Context context;
    private String uid, oldid;
    /**
     * Elders from the last successful oldList reply; cleared and refilled on each one.
     */
    private List<OldListBean.DataBean> list = new ArrayList<>();
    private boolean isGuanlian = true;
    private LatLng centerLatLng;//地图中心点经纬度
    /**
     * Walker marker from the previous drawLine call, destroyed before the next one is added.
     */
    private Marker marker = null;
    @Bind(R.id.tv_start)
    TextView tvStart;
    @Bind(R.id.tv_stop)
    TextView tvStop;
    /**
     * timer schedules runnable, whose message reaches handler, which posts runnable to timer
     * again; onDestroy clears both queues.
     */
    public Handler timer = new Handler();
    /**
     * Stays null until init runs after the first non-empty track loads, which is also when
     * latlngList first becomes non-empty.
     */
    public Runnable runnable = null;
    /**
     * Filtered track points; its size is the seek bar maximum, so progress n means the first n
     * points are shown.
     */
    private ArrayList<LatLng> latlngList = new ArrayList<>();
    /**
     * Prefix of latlngList, rebuilt on every seek-bar change and drawn by drawLine.
     */
    private ArrayList<LatLng> latlngList_path = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is one playback tick, sent by runnable.
            switch (msg.what) {
                case 1:
                    int curpro = processbar.getProgress();
                    // Each tick advances one point and schedules the next tick 500 ms later. For
                    // example, with 4 points and progress 1, ticks move the bar to 2, 3 and 4, and
                    // the tick that finds 4 equal to max ends the loop.
                    if (curpro != processbar.getMax()) {
                        processbar.setProgress(curpro + 1);
                        timer.postDelayed(runnable, 500);
                    } else {
                        // Checking the box returns the button to its paused state after the last
                        // point, so the next press in setIvPlay restarts from zero.
                        ivPlay.setChecked(true);

                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_care_old);
        ButterKnife.bind(this);
        context = this;
        // uid is null if the login preferences never stored it, and it is sent as family_id.
        sp = getSharedPreferences("login", MODE_PRIVATE);
        uid = sp.getString("uid", null);


        mapView = (MapView) findViewById(R.id.map);
        // AMap's MapView needs the activity lifecycle forwarded; onResume, onPause,
        // onSaveInstanceState and onDestroy below forward the rest.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);//设置普通地图模式，aMap是地图控制器对象。
        // Fixed view at zoom 13, shown until a track loads and setUpMap moves the camera to its
        // first point.
        LatLng lng = new LatLng(30.825897, 110.977711);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 13));//地图移动
        // onResume also calls oldList, so on first start the list and the track are each fetched
        // twice.
        oldList();


        // A CheckBox toggles its checked state before this listener runs, so setIvPlay sees the
        // state after the click.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIvPlay(v);
            }
        });

    }

    /**
     * 老人列表
     */
    private void oldList() {
        // Requests the elders linked to uid; a successful reply picks one of them and chains to
        // getGuiji, which is the only place a track is loaded.
        OkHttpUtils
                .get()
                .url("http://api.example/api.php/User/oldList")
                .addParams("family_id", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(HomeCareOldActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        OldListBean registOne = gson.fromJson(response, OldListBean.class);
                        // Status 1 is success; any other status shows the server's info text and
                        // leaves list as it was.
                        if (registOne.getStatus() != 1) {
                            Toast.makeText(HomeCareOldActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                        } else {
                            list.clear();
                            if (registOne.getData() != null) {
                                list.addAll(registOne.getData());
                            }

                            if (list == null || list.size() <= 0) {
                                Toast.makeText(context, "没有默认关联老人", Toast.LENGTH_SHORT).show();
                            } else {
                                // Starts with the first elder, then lets any entry with is_default
                                // 1 replace it, so the last marked entry wins: flags 0,1,0,1 pick
                                // index 3.
                                oldid = list.get(0).getId();
                                for (int i = 0; i < list.size(); i++) {
                                    if (1 == list.get(i).getIs_default()) {
                                        oldid = list.get(i).getId();
                                    }
                                }
                                getGuiji();
                            }
                        }
                    }
                });
    }


    /**
     * 获取轨迹列表
     */
    private void getGuiji() {
        // Fetches the chosen elder's track points in server order; only a non-empty reply replaces
        // latlngList and rebuilds the seek bar.
        OkHttpUtils
                .get()
                .url("http://api.example/api.php/User/trackList")
                .addParams("old_id", oldid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(HomeCareOldActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        GuijiBean registOne = gson.fromJson(response, GuijiBean.class);
                        if (registOne.getStatus() != 1) {
                            Toast.makeText(HomeCareOldActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                        } else {
                            if (registOne.getData() != null && registOne.getData().size() > 0) {
                                int k = registOne.getData().size() - 1;
                                String start = registOne.getData().get(0).getCreate_time();
                                String stop = registOne.getData().get(k).getCreate_time();

                                // create_time must be a numeric string of epoch milliseconds, or
                                // Long.parseLong throws NumberFormatException. The times of the
                                // first and last points are shown as hour and minute in the device
                                // time zone.
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm:");
                                long startMillis, stopMillis;
                                startMillis = Long.parseLong(start);
                                stopMillis = Long.parseLong(stop);
                                String format1 = format.format(startMillis);
                                String format2 = format.format(stopMillis);

                                tvStart.setText(format1);
                                tvStop.setText(format2);


                                Double firstLatitude = registOne.getData().get(0).getLatitude();
                                Double firstLongitude = registOne.getData().get(0).getLongitude();

                                LatLng firstLatLng = new LatLng(firstLatitude, firstLongitude);
                                latlngList.clear();
                                latlngList.add(firstLatLng);
                                // A later point is kept only if it lies more than 150 m in a
                                // straight line from the first point, not from the previous one.
                                // With first point A, a point B 100 m from A is dropped and a
                                // point C 200 m from A is kept, even when C is 20 m from B.
                                if (registOne.getData().size() > 1) {
                                    for (int i = 1; i < registOne.getData().size(); i++) {
                                        Double latitude = registOne.getData().get(i).getLatitude();
                                        Double longitude = registOne.getData().get(i).getLongitude();
                                        LatLng latLng = new LatLng(latitude, longitude);
                                        float v = AMapUtils.calculateLineDistance(firstLatLng, latLng);
                                        if (v > 150) {
                                            latlngList.add(latLng);
                                        }
                                    }
                                }
                                // setUpMap runs first so that the bar's maximum matches the new
                                // point count; init then installs fresh listeners and a fresh
                                // runnable.
                                setUpMap();
                                init();

                                float calculate=0;
                                for (int i = 0; i < latlngList.size()-1; i++) {
                                    float distance = AMapUtils.calculateLineDistance(latlngList.get(i), latlngList.get(i+1));
                                    calculate+=distance;
                                }
                            } else {
                                Toast.makeText(context, "无老人移动轨迹数据", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * 轨迹回放的滚动条
     */
    private void init() {

        // Runs again on every track load and replaces the previous listener and runnable.
        processbar.setSelected(false);
        processbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Fires both for drags and for setProgress calls from handler, so playback and manual
        // scrubbing share this drawing path.
        processbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                latlngList_path.clear();
                // Progress 0 skips drawLine, which clears the map, so earlier overlays stay
                // visible. drawLine also needs a current value of at least 1 because it reads
                // index current - 1.
                if (progress != 0) {
                    // Progress never exceeds max, which is latlngList.size(), so indexes 0 to
                    // progress-1 stay in range.
                    for (int i = 0; i < seekBar.getProgress(); i++) {
                        latlngList_path.add(latlngList.get(i));//画当前的线
                    }
                    drawLine(latlngList_path, progress);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Redraws the position where a drag ends, using the same prefix rule as above.
                latlngList_path.clear();
                int current = seekBar.getProgress();
                if (current != 0) {
                    for (int i = 0; i < seekBar.getProgress(); i++) {
                        latlngList_path.add(latlngList.get(i));
                    }
                    drawLine(latlngList_path, current);
                }
            }
        });

        runnable = new Runnable() {
            @Override
            public void run() {
                // The runnable only posts the tick; handler decides whether to advance or stop.
                handler.sendMessage(Message.obtain(handler, 1));
            }
        };
    }

    /**
     * 地图初始化，移动到第一个定位点，设置进度条的总长度
     */
    private void setUpMap() {
        // The maximum equals the point count: 5 kept points give progress 0 to 5, and 5 shows the
        // whole track with its end marker.
        processbar.setMax(latlngList.size());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlngList.get(0), 17));//地图移动
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_setarea://设置安全区域
                Intent intent = new Intent(this, SafeAreaActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_set://关联老人
                Intent intent1 = new Intent(this, GuanLianListActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Refetches the elder list and the track each time the screen returns to the front, so the
        // current server default is replayed.
        oldList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks before the map is destroyed keeps a queued runnable or message
        // from drawing afterwards.
        timer.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
    }


    /**
     * 轨迹回放的按钮
     *
     * @param view
     */
    public void setIvPlay(View view) {
        // Unchecked after the toggle means the user asked to play.
        if (!ivPlay.isChecked()) {//播放
            // Runs only once a track is loaded, which also guarantees that init has created
            // runnable.
            if (latlngList.size() > 0) {//有数据开始画线程

                // At the end of the track, playback restarts from zero; setProgress(0) fires
                // onProgressChanged, which draws nothing for 0.
                if (processbar.getProgress() == processbar.getMax()) {
                    processbar.setProgress(0);
                }
                ivPlay.setChecked(false);
                // The first tick comes after 10 ms, and later ticks come every 500 ms from
                // handler.
                timer.postDelayed(runnable, 10);

            }

        } else {//点击暂停
            // Pausing drops any queued tick and leaves progress where it is, so the next play
            // resumes from that point.
            timer.removeCallbacksAndMessages(null);
            ivPlay.setChecked(true);
        }
    }

    /**
     * 画线
     */
    private void drawLine(ArrayList<LatLng> list, int current) {

        // Clears every overlay, so each call redraws the walker, the start marker, the line and
        // the end marker from scratch, using latlngList_path.
        aMap.clear();

        // current is 1-based: progress 3 puts the walker icon on index 2, the third point.
        LatLng replayGeoPoint = latlngList.get(current - 1);
        if (marker != null) {
            marker.destroy();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(replayGeoPoint).title("起点").snippet(" ").icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.walk))).anchor(0.5f, 0.5f);
        marker = aMap.addMarker(markerOptions);


        aMap.addMarker(new MarkerOptions().position(latlngList.get(0)).title("起点").icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.drawable.nav_route_result_start_point))));


        // A line needs at least two points, so progress 1 shows only the markers.
        if (latlngList_path.size() > 1) {
            PolylineOptions polylineOptions = new PolylineOptions().addAll(latlngList_path).color(Color.rgb(9, 129, 240)).width(6);
            aMap.addPolyline(polylineOptions);

        }

        // The end marker appears only when the path covers every point, that is, when progress
        // equals max.
        if (latlngList_path.size() == latlngList.size()) {
            aMap.addMarker(new MarkerOptions().position(latlngList.get(latlngList.size() - 1)).title("终点").icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                    .decodeResource(getResources(), R.drawable.nav_route_result_end_point))));

        }


    }
}
