/*
 * Shows a message overview with three rows, each holding the first message of one type returned by
 * the same endpoint: type 1 (laoren row), type 2 (tongzhi row) and type 3 (order row).
 * onCreateView inflates the layout, binds the views, starts the three fetches and wires each row
 * to open its detail screen. onResume starts the three fetches again, so the rows are reloaded
 * whenever the fragment becomes visible. Each asynchronous callback checks that the fragment still
 * has an activity or a view before it shows a toast or writes a field, because onDestroyView
 * unbinds and nulls those fields.
 */
package com.my.chengjiabang.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.my.chengjiabang.R;
import com.my.chengjiabang.activity.MsgInfoActivity;
import com.my.chengjiabang.activity.OrderInfoActivity;
import com.my.chengjiabang.model.MsgListBean;
import com.my.chengjiabang.model.OrderListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MessageFragment extends Fragment {
    /**
     * Fields come in three groups of five (icon, title, message, time, clickable row), one group
     * per message type.
     */
    @Bind(R.id.iv_tongzhi)
    ImageView ivTongzhi;
    @Bind(R.id.tv_tongzhi)
    TextView tvTongzhi;
    @Bind(R.id.tv_tz_msg)
    TextView tvTzMsg;
    @Bind(R.id.tv_tz_time)
    TextView tvTzTime;
    @Bind(R.id.rl_tongzhi)
    RelativeLayout rlTongzhi;
    @Bind(R.id.iv_laoren)
    ImageView ivLaoren;
    @Bind(R.id.tv_laoren)
    TextView tvLaoren;
    @Bind(R.id.tv_lr_msg)
    TextView tvLrMsg;
    @Bind(R.id.tv_lr_time)
    TextView tvLrTime;
    @Bind(R.id.rl_laoren)
    RelativeLayout rlLaoren;
    @Bind(R.id.iv_order)
    ImageView ivOrder;
    @Bind(R.id.tv_order)
    TextView tvOrder;
    @Bind(R.id.tv_dd_msg)
    TextView tvDdMsg;
    @Bind(R.id.tv_dd_time)
    TextView tvDdTime;

    @Bind(R.id.rl_order)
    RelativeLayout rlOrder;

    public MessageFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        // Must come before the fetches and the listeners, since both use the bound fields.
        ButterKnife.bind(this, view);

        getlaoren();
        getTz();
        getDingdan();
        rlTongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MsgInfoActivity.class);
                // Both message rows open the same activity, and the boolean extra "is" tells it
                // which list to show: false here for tongzhi, true for laoren.
                intent.putExtra("is", false);
                startActivity(intent);
            }
        });
        rlLaoren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MsgInfoActivity.class);
                intent.putExtra("is", true);
                startActivity(intent);
            }
        });

        rlOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrderInfoActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With onCreateView, a first display starts each request twice, and both responses update
        // the same row.
        getlaoren();
        getTz();
        getDingdan();
    }

    private void getDingdan() {
        // Type 3 returns the order messages, parsed as an OrderListBean and not as a MsgListBean.
        OkHttpUtils.get().url("http://backend.example/api.php/Msg/index")
                .addParams("type", "3")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure that arrives after the fragment is detached has no context for a
                // toast, so it is dropped.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(),"链接出现故障",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // getView is null once onDestroyView has unbound the fields, so writing tvDdMsg
                // then would hit a null field.
                if (getView() == null) {
                    return;
                }
                Gson gson = new Gson();
                OrderListBean listBean = gson.fromJson(response, OrderListBean.class);
                // Any status other than 1 shows the server's info text as a toast and leaves the
                // row unchanged.
                if (listBean!=null&&listBean.getStatus()!=1){
                    Toast.makeText(getActivity(),listBean.getInfo(),Toast.LENGTH_SHORT).show();
                }else  {
                    // Every level is checked for null, and an empty list leaves the earlier text
                    // in place. For example, data2 holding three items shows only the content and
                    // time of item 0.
                    if (listBean!=null&&listBean.getData1()!=null&&listBean.getData1().getData2()!=null&&listBean.getData1().getData2().size()>0){
                        tvDdMsg.setText(listBean.getData1().getData2().get(0).getContent());
                            tvDdTime.setText(listBean.getData1().getData2().get(0).getCreate_time());
                    }
                }
            }
        });
    }

    /**
     * Loads the newest tongzhi message (type 2) into the tongzhi row.
     */
    private void getTz() {
        // Same flow as getDingdan, but with type 2, parsed through getMdata().getData(), and
        // written to the tongzhi row.
        OkHttpUtils.get().url("http://backend.example/api.php/Msg/index")
                .addParams("type", "2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(),"链接出现故障",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                Gson gson = new Gson();
                MsgListBean listBean = gson.fromJson(response, MsgListBean.class);
                if (listBean!=null&&listBean.getStatus()!=1){
                    Toast.makeText(getActivity(),listBean.getInfo(),Toast.LENGTH_SHORT).show();
                }else  {
                    if (listBean!=null&&listBean.getMdata()!=null&&listBean.getMdata().getData()!=null&&listBean.getMdata().getData().size()>0){
                        tvTzMsg.setText(listBean.getMdata().getData().get(0).getContent());
                        tvTzTime.setText(listBean.getMdata().getData().get(0).getCreate_time());
                    }
                }
            }
        });
    }

    private void getlaoren() {
        // Same flow again with type 1, writing the first message into the laoren row.
        OkHttpUtils.get().url("http://backend.example/api.php/Msg/index")
                .addParams("type", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(),"链接出现故障",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                Gson gson = new Gson();
                MsgListBean listBean = gson.fromJson(response, MsgListBean.class);
                if (listBean!=null&&listBean.getStatus()!=1){
                    Toast.makeText(getActivity(),listBean.getInfo(),Toast.LENGTH_SHORT).show();
                }else  {
                    if (listBean!=null&&listBean.getMdata()!=null&&listBean.getMdata().getData()!=null&&listBean.getMdata().getData().size()>0){
                        tvLrMsg.setText(listBean.getMdata().getData().get(0).getContent());
                        tvLrTime.setText(listBean.getMdata().getData().get(0).getCreate_time());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. Any response still in flight then reaches the getView checks
        // above.
        ButterKnife.unbind(this);
    }
}
