/*
 * Message list screen that requests the message list with type "3" when it is created. On a good
 * reply it fills the ListView with each entry's time and content. Parsing goes through
 * CommonUtils.fromJson into OrderListBean, whose nested data list feeds an ArrayAdapter with a
 * custom row view. A network failure, an unparsed reply and a status other than 1 each end in a
 * toast, with the list left empty.
 */
package com.my.chengjiabang.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.my.chengjiabang.R;
import com.my.chengjiabang.model.OrderListBean;
import com.my.chengjiabang.url.HttpUrl;
import com.my.chengjiabang.utils.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 订单消息列表
 */
public class OrderInfoActivity extends AppCompatActivity {

    private ListView lvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_info);
        lvInfo = (ListView) findViewById(R.id.lv_info);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getOrders();
    }

    private void getOrders() {
        OkHttpUtils.get().url(HttpUrl.MSGLIST)
                .addParams("type", "3")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(OrderInfoActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // A null result is treated like a network error and routed to onError, which gives
                // the same toast.
                OrderListBean listBean = CommonUtils.fromJson(response, OrderListBean.class);
                if (listBean == null) {
                    // onError reads neither the call nor the exception, so the nulls passed here
                    // are never dereferenced.
                    onError(null, null, id);
                } else if (listBean.getStatus() != 1) {
                    Toast.makeText(OrderInfoActivity.this, listBean.getInfo(), Toast.LENGTH_SHORT).show();
                } else if (listBean.getData1() != null && listBean.getData1().getData2() != null) {
                    // Declared final so the anonymous adapter can read it in getView; the adapter
                    // is also built over this same list.
                    final List<OrderListBean.Data1Bean.Data2Bean> orders = listBean.getData1().getData2();
                    lvInfo.setAdapter(new ArrayAdapter<OrderListBean.Data1Bean.Data2Bean>(OrderInfoActivity.this, R.layout.msg_info_item, orders) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            // Rows are inflated only when no recycled view is offered. A recycled
                            // row just gets its two text views rewritten, so position 0 shows the
                            // time and content of orders.get(0), whichever row it reuses.
                            if (convertView == null) {
                                convertView = getLayoutInflater().inflate(R.layout.msg_info_item, parent, false);
                            }
                            ((TextView) convertView.findViewById(R.id.tv_lv_time)).setText(orders.get(position).getCreate_time());
                            ((TextView) convertView.findViewById(R.id.tv_lv_info)).setText(orders.get(position).getContent());
                            return convertView;
                        }
                    });
                }
            }
        });
    }
}
