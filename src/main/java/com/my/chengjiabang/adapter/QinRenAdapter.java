/*
 * Shows a list of family members, each row with a name, a phone number and a delete button, and
 * handles taps on the rows. A tap on delete posts the member's id to the server. When the JSON
 * reply has status 1, that member is removed from the list and the rows are redrawn. A tap on a
 * row stores the row's number in the phone field and then asks for phone permission through
 * AndPermission. The permission listener places the call with that stored number, so the field has
 * to be set before the request starts.
 */
package com.my.chengjiabang.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.my.chengjiabang.R;
import com.my.chengjiabang.model.FamilyBean;
import com.my.chengjiabang.model.LoginRep;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class QinRenAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor stores a reference to the caller's list, not a copy, so a member removed
     * after a successful delete also disappears from the list the caller holds.
     */
    private List<FamilyBean.DataBean> list;

    public QinRenAdapter(Context context,List<FamilyBean.DataBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount(){
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled. A row is inflated and its views cached in a ViewHolder tag only when
        // convertView is null; otherwise the cached holder is reused.
        QinRenAdapter.ViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.qinren_list_item, null);
            holder = new QinRenAdapter.ViewHolder();
            holder.tvname = (TextView) convertView.findViewById(R.id.tv_item_nicheng);
            holder.tvphone = (TextView) convertView.findViewById(R.id.tv_item_num);
            holder.button = (Button) convertView.findViewById(R.id.btnDelete);
            holder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
            convertView.setTag(holder);
        }else{
            holder = (QinRenAdapter.ViewHolder) convertView.getTag();
        }
        holder.tvname.setText(list.get(position).getFamily_name());
        holder.tvphone.setText(list.get(position).getPhone());
        // Both listeners are set again on every call because a recycled row may now show a
        // different position. Each listener captures the final position passed to this call.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delList(list.get(position));
            }
        });
        holder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is kept in a field because the permission result arrives later in
                // listener, which has no other way to learn which row was tapped. A later tap on
                // another row overwrites it.
                phone = list.get(position).getPhone();
                AndPermission.with(context)
                        .requestCode(REQUEST_CODE_PERMISSION_MULTI)
                        .permission(Permission.PHONE)
                        .callback(listener)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                                // This runs when the user has already declined once, so the user
                                // can agree before the system prompt appears again.
                                AndPermission.rationaleDialog(context, rationale).show();
                            }
                        })
                        .start();
            }
        });
        return convertView;
    }

    private static final int REQUEST_CODE_PERMISSION_MULTI = 101;
    private static final int REQUEST_CODE_SETTING = 300;
    private String phone;


    /**
     * Callback for the row-tap permission request. Both branches act only for request code 101,
     * the code that the row tap uses.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == REQUEST_CODE_PERMISSION_MULTI) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // Dials the number stored by the most recent row tap.
                intent.setData(Uri.parse("tel:"+phone));
                context.startActivity(intent);
            }

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == REQUEST_CODE_PERMISSION_MULTI) {
                Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                // 是否有不再提示并拒绝的权限。
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    AndPermission.defaultSettingDialog(context)
                            .setTitle("提示")
                            .setMessage("我们需要的一些必要权限被禁止，请授权给我们。")
                            .setPositiveButton("好的")
                            .setNegativeButton("不行", null)
                            .show();
                }
            }

        }
    };




    public static class ViewHolder {
        public TextView tvname,tvphone;
        public Button button;
        public RelativeLayout rl_all;
    }
    /**
     * 解除绑定关系
     */
    private void delList(final FamilyBean.DataBean member){
        // Delete request that sends the member's id as the form parameter "id".
        OkHttpUtils
                .post()
                .url("http://api.example/api.php/User/delFamily")
                .addParams("id", member.getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context,"链接出现故障",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        LoginRep registOne = gson.fromJson(response, LoginRep.class);
                        // Any status other than 1 only shows the server's info text and leaves the
                        // list unchanged.
                        if(registOne.getStatus()!=1){
                            Toast.makeText(context,registOne.getInfo(),Toast.LENGTH_SHORT).show();
                        }else {
                            // Removes the first element equal to the member captured when delete
                            // was tapped, not an index, so a shift in positions since then does
                            // not remove the wrong row. notifyDataSetChanged then makes getCount
                            // and getView use the shorter list.
                            list.remove(member);
                            notifyDataSetChanged();
                            Toast.makeText(context,registOne.getInfo(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
