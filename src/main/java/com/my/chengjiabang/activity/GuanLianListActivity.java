/*
 * Shows the logged-in user's linked entries in a list in which at most one row's checkbox is
 * checked as the default, and lets a tap change that default on the server. onCreate reads the uid
 * from the "login" preferences, starts the list fetch and wires the listeners. The fetch callback
 * refills the shared list, builds the adapter and sets selectPosition, which getView reads to
 * decide each row's checkbox. Tapping a row moves selectPosition and posts the new default. The
 * title's new button opens GuanLianActivity and closes this screen.
 */
package com.my.chengjiabang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.my.chengjiabang.R;
import com.my.chengjiabang.model.LoginRep;
import com.my.chengjiabang.model.OldListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GuanLianListActivity extends AppCompatActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_new)
    TextView tvNew;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.lv_zhuanghu)
    ListView lvZhuanghu;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String uid;
    private MyAdapter myAdapter;
    private OldListBean registOne;
    private List<OldListBean.DataBean> list = new ArrayList<>();
    /**
     * Row index drawn with a checked checkbox, or -1 for none. It is set from point after each
     * successful fetch and from row taps.
     */
    private int selectPosition = -1;
    private LoginRep loginRep;
    /**
     * Index of the last entry whose is_default is 1, or -1 if none is. For example, flags [0,1,1]
     * give 2, because the loop keeps overwriting it.
     */
    private int point = -1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guan_lian_list);
        ButterKnife.bind(this);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        // uid is null when no login value was stored, and it is passed unchanged as family_id to
        // both requests.
        uid = sp.getString("uid", null);
        // The fetch is asynchronous, so the listeners are wired before the adapter exists. A row
        // tap needs visible rows, which only appear once the adapter is set.
        oldList();
        clickLisener();

    }

    //关联列表
    private void oldList() {
        OkHttpUtils
                .get()
                .url("http://api.example/api.php/User/oldList")
                .addParams("family_id", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(GuanLianListActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        registOne = gson.fromJson(response, OldListBean.class);
                        // Any status other than 1 only shows the server's info text and leaves the
                        // list, adapter and selection as they were.
                        if (registOne.getStatus() != 1) {
                            Toast.makeText(GuanLianListActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // The same list object is cleared and refilled, yet a fresh adapter is
                            // still created on every successful fetch.
                            list.clear();
                            list.addAll(registOne.getData());
                            myAdapter = new MyAdapter(GuanLianListActivity.this,list);
                            lvZhuanghu.setAdapter(myAdapter);
                            for (int i = 0; i < registOne.getData().size(); i++) {
                                if (1==registOne.getData().get(i).getIs_default()){
                                    point = i;
                                }

                            }
                            //只有一条数据的时候 默认选中
                            if (1 == registOne.getData().size()) {
                                String oldId = registOne.getData().get(0).getId();
                                setDefOLd(oldId);
                                point = 0;
                            }
                            selectPosition = point;
                            // Redraws the rows so the checkbox of selectPosition shows as checked.
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //设为默认
    private void setDefOLd(String id) {
        OkHttpUtils
                .post()
                .url("http://api.example/api.php/Relation/setDefault")
                .addParams("family_id", uid)
                .addParams("old_id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(GuanLianListActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                loginRep = gson.fromJson(response, LoginRep.class);
                // Both branches show the server's info text; the status changes nothing else, so a
                // failed update leaves the checkmark where it was moved.
                if (loginRep.getStatus() != 1) {
                    Toast.makeText(GuanLianListActivity.this, loginRep.getInfo(), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(GuanLianListActivity.this, loginRep.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void clickLisener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuanLianListActivity.this, GuanLianActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so returning from
                // GuanLianActivity does not show this list again.
                finish();
            }
        });
        lvZhuanghu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The checkmark moves locally before the request is sent and is not moved back if
                // the server rejects it.
                selectPosition = position;
                myAdapter.notifyDataSetChanged();
                // Reads from registOne's data, which holds the same entries as list after a
                // successful fetch.
                String oldId = registOne.getData().get(position).getId();
                setDefOLd(oldId);
            }
        });
    }

    public class MyAdapter extends BaseAdapter {
        LayoutInflater mInflater;
        Context context;
        List<OldListBean.DataBean> brandsList;

        public MyAdapter(Context context,List<OldListBean.DataBean> mList ) {
            this.context = context;
            brandsList = mList;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return brandsList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not the entry; callers must index
            // brandsList themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Only a freshly inflated row looks up its children; recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.old_list_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView) convertView.findViewById(R.id.tv_num);
                viewHolder.select = (CheckBox) convertView.findViewById(R.id.cb_de);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.name.setText(brandsList.get(position).getPhone());
            //控制check状态
            if (selectPosition==position) {
                viewHolder.select.setChecked(true);
            } else {
                viewHolder.select.setChecked(false);
            }

            return convertView;
        }
    }

    /**
     * Holds a row's phone text view and checkbox so getView avoids repeated findViewById calls.
     */
    public class ViewHolder {
        TextView name;
        CheckBox select;
    }
}
