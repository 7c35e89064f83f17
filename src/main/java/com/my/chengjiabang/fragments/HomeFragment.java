/*
 * Builds the home screen: a circular menu of six icons, a banner filled from a server request,
 * shortcut rows that open other screens, and seven text buttons bound by ButterKnife. The user
 * type xType is read from the application object once, when the view is built. For each button it
 * decides whether a tap shows the login dialog (type 0), opens a screen, or shows a no-permission
 * toast. The one-tap call button requests phone permission, and the annotated callback methods
 * then dial PHONENUM. The network callbacks check that the fragment is still attached before
 * touching the UI, and onDestroyView releases the bound views.
 */
package com.my.chengjiabang.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.my.chengjiabang.MyApplication;
import com.my.chengjiabang.R;
import com.my.chengjiabang.activity.BannerInfoActivity;
import com.my.chengjiabang.activity.CareOldActivity;
import com.my.chengjiabang.activity.HomeCareOldActivity;
import com.my.chengjiabang.activity.HomeSetActivity;
import com.my.chengjiabang.activity.LinkQinRenActivity;
import com.my.chengjiabang.activity.LoginActivity;
import com.my.chengjiabang.activity.SafeAreaActivity;
import com.my.chengjiabang.activity.SearchActivity;
import com.my.chengjiabang.activity.SheQUyaoFang;
import com.my.chengjiabang.activity.SuperMarketActivity;
import com.my.chengjiabang.activity.ToWeChatActivity;
import com.my.chengjiabang.activity.VipActivity;
import com.my.chengjiabang.model.BannerBean;
import com.my.chengjiabang.model.LinkBean;
import com.my.chengjiabang.utils.GlideImageLoader;
import com.my.chengjiabang.widget.CenterDialog;
import com.my.mycirclemenu.CircleMenuLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 主页
 */
public class HomeFragment extends Fragment implements CenterDialog.OnCenterItemClickListener {

    private MyApplication myApplication;
private CircleMenuLayout circleMenuLayout;
    private Banner mBanner;
    private ScrollView mScrollView;

    private TextView tvSearch,tvSet,tvVip,tvMore1,tvMore2;

    private RelativeLayout rlGuanzhu;
    private RelativeLayout rlCaoshi;
    private RelativeLayout rlYaofang;
    private CenterDialog centerDialog;


    /**
     * The icons and labels are matched by index, so both arrays must keep the same length and
     * order.
     */
    private int[] mItemImgs = new int[]{R.drawable.home_1_normal,
            R.drawable.home_2_normal,R.drawable.home_3_normal,R.drawable.home_4_normal, R.drawable.home_5_normal,
            R.drawable.home_6_normal};
    private String[] mItemTexts = new String[]{"一键定位 ", "一键牵手",
            "一键围栏", "一键医生", "一键亲人", "一键回家"};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        myApplication =(MyApplication) getActivity().getApplication();
        circleMenuLayout = (CircleMenuLayout) v.findViewById(R.id.id_menulayout);
        circleMenuLayout.setMenuItemIconsAndTexts(mItemImgs, mItemTexts);

        mScrollView = (ScrollView) v.findViewById(R.id.scrollView);
        tvMore1 =(TextView) v.findViewById(R.id.tv_more1);
        tvMore2 =(TextView) v.findViewById(R.id.tv_more2);
        tvVip =(TextView) v.findViewById(R.id.tv_vip);//vip card
        tvSet =(TextView) v.findViewById(R.id.tv_set);//setting
        tvSearch =(TextView) v.findViewById(R.id.tv_search);//搜索
        rlGuanzhu =(RelativeLayout) v.findViewById(R.id.rl_guangzhuweeixin);//一键关注
        rlCaoshi =(RelativeLayout) v.findViewById(R.id.rl_chaoshi);//一键超市
        rlYaofang =(RelativeLayout) v.findViewById(R.id.rl_yaofang);//一键要方
        // Must run before the listeners below are set, because tvOnePhone, tvLoc and the other
        // @Bind fields stay null until the binder fills them.
        ButterKnife.bind(this, v);
        // Login prompt shown when xType is 0. Only its confirm button is handled, in
        // OnCenterItemClick.
        centerDialog = new CenterDialog(getActivity(), R.layout.dialog_login, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        centerDialog.setOnCenterItemClickListener(this);


        WindowManager wm = this.getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        // Keeps the banner at a 375:138 width-to-height ratio using integer math. For a display
        // 1080 pixels wide, 1080*138/375 = 397.
        int hight= width*138/375;
        mBanner = (Banner) v.findViewById(R.id.banner);
        mBanner.setMinimumHeight(hight);

        // Runs asynchronously. The banner is filled later by the response callback, which may
        // arrive after the user has left the screen.
        getBanner();
        SharedPreferences sp = getActivity().getSharedPreferences("demo_prefs", Context.MODE_PRIVATE);
        sp.getBoolean("banben",false);
        tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VipActivity.class);
                startActivity(intent);
            }
        });

        tvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomeSetActivity.class);
                startActivity(intent);
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        rlCaoshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SuperMarketActivity.class);
                startActivity(intent);
            }
        });
        rlYaofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SheQUyaoFang.class);
                startActivity(intent);
            }
        });
        rlGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGuanzhuLink();
            }
        });

        /**
         * 最后两个图片点击敬请期待
         */
        tvMore1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(),"敬请期待",Toast.LENGTH_SHORT).show();
            }
        });
        tvMore2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(),"敬请期待",Toast.LENGTH_SHORT).show();
            }
        });


        // Read once here, so the switches below use the value that was current when the view was
        // created. A value other than 0, 1 or 2 matches no case, and the tap does nothing.
        xType = myApplication.getxType();
        tvOnePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment itself is the callback, so AndPermission calls getMultiYes or
                // getMultiNo, chosen by the request code in their annotations.
                AndPermission.with(HomeFragment.this)
                        .requestCode(REQUEST_CODE_PERMISSION_PHONE)
                        .permission(Permission.PHONE)
                        .callback(HomeFragment.this)
                        // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                        // 这样避免用户勾选不再提示，导致以后无法申请权限。
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                AndPermission.rationaleDialog(getActivity(), rationale).show();
                            }
                        })
                        .start();
            }
        });
        tvLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 is asked to log in, type 1 opens the care screen, and type 2 is refused.
                switch (xType){
                    case  0:
                        centerDialog.show();
                        break;
                    case  1:
                        Intent intent = new Intent(getActivity(), HomeCareOldActivity.class);
                        startActivity(intent);
                        break;
                    case  2:
                        Toast.makeText(getActivity(),"没有权限",Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });
        tvDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(),"该服务暂未开放，敬请期待！",Toast.LENGTH_SHORT).show();
            }
        });
        tvShowhand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(),"该服务暂未开放，敬请期待！",Toast.LENGTH_SHORT).show();
            }
        });
        tvGohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the location and fence buttons, types 1 and 2 both open the same care
                // screen here.
                switch (xType){
                    case  0:
                        centerDialog.show();
                        break;
                    case  1:
                        Intent intentOld = new Intent(getActivity(), CareOldActivity.class);
                        startActivity(intentOld);
                        break;
                    case  2:
                        Intent intentOld1 = new Intent(getActivity(), CareOldActivity.class);
                        startActivity(intentOld1);
                        break;
                }
            }
        });
        tvWeilan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (xType){
                    case  0:
                        centerDialog.show();
                        break;
                    case  1:
                        Intent intent = new Intent(getActivity(), SafeAreaActivity.class);
                        startActivity(intent);
                        break;
                    case  2:
                        Toast.makeText(getActivity(),"没有权限",Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        tvMyfamly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1 and 2 both reach the family link screen; only type 0 is sent to the
                // login dialog.
                switch (xType){
                    case  0:
                        centerDialog.show();
                        break;
                    case  1:
                        Intent intent = new Intent(getActivity(), LinkQinRenActivity.class);
                        startActivity(intent);
                        break;
                    case  2:
                        Intent intent2 = new Intent(getActivity(), LinkQinRenActivity.class);
                        startActivity(intent2);
                        break;
                }
            }
        });

        return v;
    }

    /**
     * Set in onCreateView from MyApplication. Type 0 is the value that prompts for login in every
     * switch.
     */
    private int xType;

    /**
     * Filled by HomeFragment$$ViewBinder during ButterKnife.bind and set back to null in
     * onDestroyView.
     */
    @Bind(R.id.tv_one_phone)
    TextView tvOnePhone;
    @Bind(R.id.tv_myfamly)
    TextView tvMyfamly;
    @Bind(R.id.tv_gohome)
    TextView tvGohome;
    @Bind(R.id.tv_doc)
    TextView tvDoc;
    @Bind(R.id.tv_loc)
    TextView tvLoc;
    @Bind(R.id.tv_weilan)
    TextView tvWeilan;
    @Bind(R.id.tv_showhand)
    TextView tvShowhand;
    /**
     * Links the call button's request to getMultiYes and getMultiNo through their annotations, so
     * the same constant must be used in all three places.
     */
    private static final int REQUEST_CODE_PERMISSION_PHONE = 101;
    /**
     * Passed as the request code of the settings dialog in getMultiNo.
     */
    private static final int REQUEST_CODE_SETTING = 300;

    public static final String PHONENUM = "000-00000000";

    /**
     * AndPermission calls this when the phone permission for this request code is granted. This is
     * the only path into callPhone, whose ACTION_CALL intent needs that permission.
     */
    @PermissionYes(REQUEST_CODE_PERMISSION_PHONE)
    private void getMultiYes(@NonNull List<String> grantedPermissions) {
        callPhone();
    }

    private void callPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+PHONENUM));
        startActivity(intent);
    }


    /**
     * Called when the request is refused. A toast is always shown. The settings dialog appears
     * only when a permission was permanently denied, because the system prompt can no longer
     * appear for it.
     */
    @PermissionNo(REQUEST_CODE_PERMISSION_PHONE)
    private void getMultiNo(@NonNull List<String> deniedPermissions) {
        Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
        // 是否有不再提示并拒绝的权限。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING)
                    .setTitle("提示")
                    .setMessage("我们需要的一些必要权限被禁止，请授权给我们。")
                    .setPositiveButton("好的")
                    .setNegativeButton("不行", null)
                    .show();
        }
    }
    /**
     * 一键关注
     */
    private void toGuanzhuLink() {
        // Fetches the follow link with type 1. On status 1 the returned url is passed to
        // ToWeChatActivity under the extra "url".
        OkHttpUtils
                .get()
                .url("http://api.example/api.php/Login/link")
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The reply can arrive after the fragment is detached. getActivity is null
                        // then, and there would be no context for the toast.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(),"链接出现故障",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        LinkBean registOne = gson.fromJson(response, LinkBean.class);
                        // Any status other than 1 shows the server's info text and opens nothing.
                        if(registOne.getStatus()!=1){
                            Toast.makeText(getActivity(),registOne.getInfo(),Toast.LENGTH_SHORT).show();
                        }else{
                            String url = registOne.getData().getUrl();
                            Intent intent = new Intent(getActivity(),ToWeChatActivity.class);
                            intent.putExtra("url",url);
                            startActivity(intent);
                        }
                    }
                });
    }

    private void getBanner(){
        OkHttpUtils
                .get()
                .url("http://api.example/api.php/Board/index")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(),"链接出现故障",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Checks getView rather than getActivity because the banner created with
                        // the view is used below, and getView is null once the view is destroyed.
                        if (getView() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        BannerBean registOne = gson.fromJson(response, BannerBean.class);
                        if(registOne.getStatus()!=1){
                            Toast.makeText(getActivity(),registOne.getInfo(),Toast.LENGTH_SHORT).show();
                        }else {
                            List<String> bannerlist = new ArrayList<>();
                            final List<String> urlList = new ArrayList<>();
                            // An empty data list leaves the banner unstarted and without a click
                            // listener.
                            if(registOne.getData().size()>0){
                                // The image and link lists are filled in step, so index i in one
                                // matches index i in the other. OnBannerClick relies on this when
                                // it looks up the link by position.
                                for (int i = 0;i<registOne.getData().size();i++){
                                    bannerlist.add(registOne.getData().get(i).getBoard_img());
                                    urlList.add(registOne.getData().get(i).getBoard_url());
                                }
                                //设置图片加载器
                                mBanner.setImageLoader(new GlideImageLoader());
                                //设置图片集合
                                mBanner.setImages(bannerlist);
                                //banner设置方法全部调用完毕时最后调用
                                mBanner.start();
                                //设置点击事件
                                mBanner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // The position indexes urlList directly; for example,
                                        // tapping the third image opens the third board_url.
                                        String s = urlList.get(position);
                                        Intent intent = new Intent(getActivity(), BannerInfoActivity.class);
                                        intent.putExtra("url",s);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        // Only the confirm button acts here. It opens LoginActivity and finishes the host
        // activity, which takes it off the back stack. Any other id falls through with no action.
        switch (view.getId()) {
            case R.id.dialog_sure:// 确认按钮
                Intent intent = new Intent(getActivity(),LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the seven bound fields through the binder's unbind, so code running after this
        // must not use them.
        ButterKnife.unbind(this);
    }
}
