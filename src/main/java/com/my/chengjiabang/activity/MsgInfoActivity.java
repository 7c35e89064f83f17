/*
 * Loads and shows a list of messages from the message endpoint. The boolean "is" extra picks the
 * type parameter: true sends 1, and false or absent sends 2. getMsg runs once from onCreate. Its
 * callback refills beanList and attaches a fresh MyAdapter over that same list, and each row shows
 * one item's creation time and content. The back icon closes the screen.
 */
package com.my.chengjiabang.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.my.chengjiabang.R;
import com.my.chengjiabang.model.MsgListBean;
import com.my.chengjiabang.widget.ExpandListView;
import com.my.chengjiabang.utils.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MsgInfoActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.lv_info)
    ExpandListView lvInfo;

    private int msgType;
    /**
     * The adapter keeps this same list reference, so clearing and refilling it changes what the
     * list view shows.
     */
    private List<MsgListBean.DataBean.lDataBean> beanList = new ArrayList<>();

    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_info);
        // Has to run before ivBack is used, because the annotated fields stay null until the
        // generated binder fills them.
        ButterKnife.bind(this);

        // A missing extra reads as false, which selects msgType 2.
        boolean is = getIntent().getBooleanExtra("is", false);

        if (is) {
            msgType = 1;
        } else {
            msgType = 2;
        }
        getMsg();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void getMsg() {
        OkHttpUtils.get().url("http://api.app-server.example/api.php/Msg/index")
                .addParams("type", msgType + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MsgInfoActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                MsgListBean listBean = CommonUtils.fromJson(response, MsgListBean.class);
                // A null result from CommonUtils.fromJson is handled like a network failure. The
                // onError below ignores its arguments and only shows the failure toast.
                if (listBean == null) {
                    onError(null, null, id);
                } else if (listBean.getStatus() != 1) {
                    Toast.makeText(MsgInfoActivity.this, listBean.getInfo(), Toast.LENGTH_SHORT).show();
                } else {
                    // Only a non-empty data array replaces the list. A missing or empty array
                    // keeps the earlier items, and on the first load no adapter is attached at
                    // all.
                    if (listBean.getMdata() != null && listBean.getMdata().getData() != null && listBean.getMdata().getData().size() > 0) {
                        beanList.clear();
                        beanList.addAll(listBean.getMdata().getData());
                        // Each successful response builds a new adapter, always over the same
                        // beanList.
                        myAdapter = new MyAdapter(MsgInfoActivity.this, beanList);
                        lvInfo.setAdapter(myAdapter);
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public class MyAdapter extends BaseAdapter {
        Context context;
        LayoutInflater mInflater;
        List<MsgListBean.DataBean.lDataBean> brandsList;

        public MyAdapter(Context context, List<MsgListBean.DataBean.lDataBean> mList) {
            super();
            this.context = context;
            this.brandsList = mList;
            this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The count follows the shared list's current size.
            return this.brandsList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the bean. Code that needs the item must index brandsList
            // itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated once and its two TextViews are cached in the tag. Recycled
            // rows reuse that holder instead of searching the row again.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.msg_info_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tvTime = (TextView) convertView
                        .findViewById(R.id.tv_lv_time);
                viewHolder.tvInfo = (TextView) convertView
                        .findViewById(R.id.tv_lv_info);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Both texts are set on every call, because a recycled row still shows the previous
            // item's values.
            viewHolder.tvTime.setText(brandsList.get(position).getCreate_time());
            viewHolder.tvInfo.setText(brandsList.get(position).getContent());
            return convertView;
        }

    }

    public class ViewHolder {
        TextView tvTime;
        TextView tvInfo;
    }
}
