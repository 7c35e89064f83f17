/*
 * Shows and edits the signed-in user's profile. In onCreate it reads the stored username, loads
 * the profile from the server with a GET, and fills the form from the reply. Two radio groups keep
 * the chosen sex and social-insurance state in int fields, and two text views open date pickers.
 * The submit button POSTs every form value; a reply with status 1 shows the server's message and
 * closes the screen, and any other status shows the message and leaves the form open.
 */
package com.my.chengjiabang.activity;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.my.chengjiabang.R;
import com.my.chengjiabang.model.GeRenInfo;
import com.my.chengjiabang.model.LoginRep;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

public class MoreInfoActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.et_nicheng)
    EditText etNicheng;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.et_age)
    EditText etAge;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.rb_men)
    RadioButton rbMen;
    @Bind(R.id.rb_women)
    RadioButton rbWomen;
    @Bind(R.id.rg_adduser_activity)
    RadioGroup rgSex;
    @Bind(R.id.rl_mnianling)
    RelativeLayout rlMnianling;
    @Bind(R.id.tv_tell)
    TextView tvTell;
    @Bind(R.id.et_phonenum)
    EditText etPhonenum;
    @Bind(R.id.rl_mjuzhudi)
    RelativeLayout rlMjuzhudi;
    @Bind(R.id.tv_xuexing)
    TextView tvXuexing;
    @Bind(R.id.et_xuexing)
    EditText etXuexing;
    @Bind(R.id.rl_xuexing)
    RelativeLayout rlXuexing;
    @Bind(R.id.tv_birth)
    TextView tvBirth;
    @Bind(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @Bind(R.id.tv_danwei)
    TextView tvDanwei;
    @Bind(R.id.et_danwei)
    EditText etDanwei;
    @Bind(R.id.rl_danwei)
    RelativeLayout rlDanwei;
    @Bind(R.id.rb_shebao0_activity)
    RadioButton rbShebao0Activity;
    @Bind(R.id.rb_shebao1_activity)
    RadioButton rbShebao1Activity;
    @Bind(R.id.rg_shebao_activity)
    RadioGroup rgShebaoActivity;
    @Bind(R.id.rl_shebao)
    RelativeLayout rlShebao;
    @Bind(R.id.tv_tijian)
    TextView tvTijian;
    @Bind(R.id.rl_tijian)
    RelativeLayout rlTijian;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.tv_lishi)
    TextView tvLishi;
    @Bind(R.id.rl_lishi)
    RelativeLayout rlLishi;
    @Bind(R.id.jia)
    TextView jia;
    @Bind(R.id.et_jiamember)
    EditText etJiamember;
    @Bind(R.id.rl_jiamenber)
    RelativeLayout rlJiamenber;
    @Bind(R.id.yao)
    TextView yao;
    @Bind(R.id.et_yaowu)
    EditText etYaowu;
    @Bind(R.id.rl_yaowu)
    RelativeLayout rlYaowu;
    @Bind(R.id.jjlianxi)
    TextView jjlianxi;
    @Bind(R.id.et_jingjiname)
    EditText etJingjiname;
    @Bind(R.id.rl_jingjiname)
    RelativeLayout rlJingjiname;
    @Bind(R.id.jjdianhua)
    TextView jjdianhua;
    @Bind(R.id.et_jingjinum)
    EditText etJingjinum;
    @Bind(R.id.rl_jingjinum)
    RelativeLayout rlJingjinum;
    @Bind(R.id.et_beizhu)
    EditText etBeizhu;
    @Bind(R.id.rl_beizhu)
    RelativeLayout rlBeizhu;
    @Bind(R.id.btn_tijiao)
    Button btnTijiao;
    @Bind(R.id.et_lishibingq)
    EditText etLishibingq;

    /**
     * Holds the "login" preferences, the source of the username used to fetch the profile.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * The username read in onCreate, or "" if none is stored.
     */
    private String name;
    /**
     * Sex code sent on submit: 1 when rbMen is checked, 2 for the other choice, and 0 until either
     * radio button becomes checked.
     */
    private int usex;
    /**
     * Insurance flag sent on submit: 1 when rbShebao0Activity is checked, 0 otherwise. It starts
     * at 0, the same value the second button gives.
     */
    private int mshebao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_info);
        ButterKnife.bind(this);
        // Private preferences named "login"; the username under key "username" is read from here.
        sp = getSharedPreferences("login", MODE_PRIVATE);
        editor = sp.edit();
        name = sp.getString("username", "");
        // This must run before gerenInfo(), because the request reads its username parameter from
        // this field. A missing username sends an empty parameter.
        etNicheng.setText(name);
        // The request is asynchronous, so its callback arrives after the listeners below are
        // registered. The setChecked calls in the reply therefore also update usex and mshebao.
        gerenInfo();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Any checked id other than rbMen's maps to 2, so only the two buttons in this group
        // should exist.
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rbMen.getId()) {
                    usex = 1;
                } else {
                    usex = 2;
                }
            }
        });
        // The first insurance button maps to 1 and any other checked id maps to 0. This matches
        // the way gerenInfo turns a server shebao of 1 into the first button.
        rgShebaoActivity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rbShebao0Activity.getId()) {
                    mshebao = 1;
                } else {
                    mshebao = 0;
                }
            }
        });
        tvTijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Calendar, so the dialog opens on the current day whatever text the field
                // already shows.
                final Calendar c = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(MoreInfoActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view,
                                                  int year,
                                                  int monthOfYear,
                                                  int dayOfMonth) {
                                // Picker months and Calendar months are both zero-based, so
                                // monthOfYear passes straight in. The "MM" pattern prints it
                                // one-based.
                                c.set(year, monthOfYear, dayOfMonth);
                                // The text shown here is sent unchanged as check_time by
                                // supplyInfo.
                                tvTijian.setText(DateFormat.format("yyy-MM-dd", c));
                            }
                        },
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH)
                );
                dialog.show();
            }
        });
        tvBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker flow as the check-up date, but it writes to tvBirth, which
                // supplyInfo sends as birth.
                final Calendar c = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(MoreInfoActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view,
                                                  int year,
                                                  int monthOfYear,
                                                  int dayOfMonth) {
                                c.set(year, monthOfYear, dayOfMonth);
                                tvBirth.setText(DateFormat.format("yyy-MM-dd", c));
                            }
                        },
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH)
                );
                dialog.show();
            }
        });

        // The submit button does no validation. Empty fields go to the server as empty strings.
        btnTijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supplyInfo();
            }
        });
    }

    /**
     * Fetches the profile for the username in etNicheng and copies non-empty values into the form.
     * Fields the server leaves empty keep whatever they already show.
     */
    private void gerenInfo() {
        OkHttpUtils
                .get()
                .url("https://server.example/api.php/User/getInfo")
                .addParams("username", etNicheng.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP failure shows a fixed toast and leaves the form with
                        // only the stored username filled in.
                        Toast.makeText(MoreInfoActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // Parses the whole body as GeRenInfo. A body that is not that JSON shape
                        // makes Gson throw here.
                        GeRenInfo registOne = gson.fromJson(response, GeRenInfo.class);
                        // Any status other than 1 is treated as failure, and the server's info
                        // text is shown as-is.
                        if (registOne.getStatus() != 1) {
                            Toast.makeText(MoreInfoActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                        } else {
                            // The server's true_name replaces the username placed here in
                            // onCreate, so a later submit sends the real name.
                            etNicheng.setText(registOne.getData().getTrue_name());
                            etPhonenum.setText(registOne.getData().getPhone());
                            if (!TextUtils.isEmpty(registOne.getData().getMedical())) {
                                etLishibingq.setText(registOne.getData().getMedical());
                            }
                            if (!TextUtils.isEmpty("" + registOne.getData().getShebao())) {
                                // A shebao of 1 checks the first button; any other value checks
                                // the second. Through the listener this sets mshebao to 1 or 0.
                                if (registOne.getData().getShebao()==1) {
                                    rbShebao0Activity.setChecked(true);
                                } else {
                                    rbShebao1Activity.setChecked(true);
                                }
                            }
                            // A sex of 0 means unset, so neither button is checked and usex stays
                            // 0. A value of 1 checks rbMen, and any other non-zero value checks
                            // rbWomen.
                            if (registOne.getData().getSex() != 0) {
                                if (registOne.getData().getSex()==1) {
                                    rbMen.setChecked(true);
                                } else {
                                    rbWomen.setChecked(true);
                                }
                            }
                            // An age of 0 is taken as unknown and leaves the age field empty
                            // instead of showing "0".
                            if (registOne.getData().getAge() != 0) {
                                etAge.setText("" + registOne.getData().getAge());
                            }
                            // The birth and check-up dates arrive as strings and are shown
                            // unchanged. They are not parsed into the date pickers, which still
                            // open on today.
                            if (!TextUtils.isEmpty( registOne.getData().getBirth())) {
                                tvBirth.setText( registOne.getData().getBirth());
                            }
                            if (!TextUtils.isEmpty( registOne.getData().getAddress())) {
                                etAddress.setText( registOne.getData().getAddress());
                            }
                            if (!TextUtils.isEmpty( registOne.getData().getBlood())) {
                                etXuexing.setText( registOne.getData().getBlood());
                            }
                            if (!TextUtils.isEmpty( registOne.getData().getLast_compay())) {
                                etDanwei.setText( registOne.getData().getLast_compay());
                            }
                            if (!TextUtils.isEmpty( registOne.getData().getCheck_time())) {
                                tvTijian.setText( registOne.getData().getCheck_time());
                            }

                            if (!TextUtils.isEmpty( registOne.getData().getFamily())) {
                                etJiamember.setText( registOne.getData().getFamily());
                            }
                            if (!TextUtils.isEmpty( registOne.getData().getRegular())) {
                                etYaowu.setText( registOne.getData().getRegular());
                            }
                            if (!TextUtils.isEmpty( registOne.getData().getConnect())) {
                                etJingjiname.setText( registOne.getData().getConnect());
                            }

                            if (!TextUtils.isEmpty( registOne.getData().getConnect_phone())) {
                                etJingjinum.setText( registOne.getData().getConnect_phone());
                            }

                        }
                    }
                });
    }

    /**
     * Sends the whole form as POST parameters. Text fields go as typed, and usex and mshebao go as
     * decimal strings, for example "0" for a sex never chosen.
     */
    private void supplyInfo() {
        // Debug log of the two radio-derived codes just before they are sent.
        Log.d("xxxx: ", "sex" + usex + "  :shebao" + mshebao);
        OkHttpUtils
                .post()
                .url("https://server.example/api.php/User/supply")
                .addParams("true_name", etNicheng.getText().toString())
                .addParams("sex", usex + "")
                .addParams("shebao", mshebao + "")
                .addParams("phone", etPhonenum.getText().toString())
                .addParams("connect", etJingjiname.getText().toString())
                .addParams("connect_phone", etJingjinum.getText().toString())
                .addParams("check_time", tvTijian.getText().toString())
                .addParams("birth", tvBirth.getText().toString())
                .addParams("last_compay", etDanwei.getText().toString())
                .addParams("address", etAddress.getText().toString())
                .addParams("age", etAge.getText().toString())
                .addParams("blood", etXuexing.getText().toString())
                .addParams("medical", etLishibingq.getText().toString())
                .addParams("regular", etYaowu.getText().toString())
                .addParams("comment", etBeizhu.getText().toString())
                .addParams("family", etJiamember.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure leaves the screen open with the typed values intact, so the user
                        // can press submit again.
                        Toast.makeText(MoreInfoActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // The reply is parsed as LoginRep and only its status and info are used.
                        LoginRep registOne = gson.fromJson(response, LoginRep.class);
                        if (registOne.getStatus() != 1) {
                            Toast.makeText(MoreInfoActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                        } else {
                            // Both branches show the server's info text; only status 1 also closes
                            // the activity.
                            Toast.makeText(MoreInfoActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }
}
