/*
 * Drives the membership purchase screen for three tiers chosen by the "type" extra: "0" gold
 * trainee, "1" platinum member, "2" diamond member. initDate fills the labels for that tier and
 * then calls memberPriceDetail, which stores the server price in the price field that the order
 * methods later send. Tiers "0" and "1" are paid through the Alipay SDK: an order request returns
 * an order string, PayTask runs on a worker thread, and the result goes back to mHandler, which
 * records a new tempType and closes the screen with result -1. Tier "0" can also be paid with
 * huidou via huidouBuyStu, and tier "2" only submits an application via checkaddApply.
 */
package com.alrovan.swplus.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.PayResult;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.Jifen1Dialog;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenVipAty extends Base4Activity {

    /**
     * The three values are read once from the launching Intent's extras ("id", "type",
     * "buyNumber"); id is reused as the productId of every request.
     */
    String id,type,buyNum;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_kt_count)
    TextView tv_kt_count;
    /**
     * Null until memberPriceDetail gets a code 200 reply. Both order methods send it as
     * totalAmount, so an order placed before the price arrives goes out without a loaded price.
     */
    String price;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.tv_shuoming)
    TextView tv_shuoming;
    @BindView(R.id.tv_danwei)
    TextView tv_danwei;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_ali1)
    ImageView iv_ali1;
    @BindView(R.id.iv_hd1)
    ImageView iv_hd1;
    @BindView(R.id.ll_pay1)
    LinearLayout ll_pay1;
    @BindView(R.id.ll_ali)
    LinearLayout ll_ali;

    @BindView(R.id.ll_ali1)
    LinearLayout ll_ali1;
    @BindView(R.id.ll_hd1)
    LinearLayout ll_hd1;

    /**
     * Payment choice for the gold tier: true means the PayTask order path, false means the huidou
     * path. It starts true, and the ll_ali1 and ll_hd1 clicks flip it along with the two check
     * icons.
     */
    boolean aflag = true;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.ll_name1)
    LinearLayout ll_name1;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.iv_tijiao)
    ImageView iv_tijiao;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.view1)
    View view1;


    /**
     * Runs before any network call, so the labels set here are placeholders. The hard-coded prices
     * "518" and "9900" are overwritten by memberPriceDetail when it succeeds.
     */
    @Override
    protected void initDate() {
        UIHelper.setMargins(rl_title, 0, barHeight, 0, 0);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        buyNum=getIntent().getStringExtra("buyNumber");
        // Each branch shows a different set of panels. Gold hides ll_ali and shows ll_pay1, the
        // choice between the two payment methods. Platinum hides ll_pay1, so aflag is never asked
        // for. Diamond hides the payment and vip panels and shows the name and company form with
        // the iv_tijiao submit button.
        if ("0".equals(type)) {//金卡
            tv_shuoming.setText("将为该账号开通黄金学员权益，确认无误后点击支付");
            iv_vip.setImageResource(R.mipmap.icon_vip_card);
            tv_title.setText("十万+创业商邦黄金学员");
            tv_price.setText("518");
            title.setText("开通黄金学员");
            tv_phone.setText(SharedPreferencesUtils.getString("phone",""));
            tv_nickname.setText(SharedPreferencesUtils.getString("nickname",""));
            ll_ali.setVisibility(View.GONE);
            ll_pay1.setVisibility(View.VISIBLE);
            tv_danwei.setText("/年");
            // The count line is changed only when the extra is non-empty. For example, buyNum
            // "120" shows "已有120人开通". Otherwise the layout's default text and color stay.
            if (StringUtils.isNotEmpty(buyNum)){
                tv_kt_count.setText("已有"+buyNum+"人开通");
                tv_kt_count.setTextColor(Color.parseColor("#333333"));
            }
        } else if ("1".equals(type)) {
            tv_shuoming.setText("将为该账号开通铂金会员权益，确认无误后点击支付");
            iv_vip.setImageResource(R.mipmap.icon_nvip_card);
            tv_title.setText("十万+创业商邦铂金会员");
            tv_price.setText("9900");
            tv_phone.setText(SharedPreferencesUtils.getString("phone",""));
            tv_nickname.setText(SharedPreferencesUtils.getString("nickname",""));
            ll_pay1.setVisibility(View.GONE);
            tv_danwei.setText("/年");
            title.setText("开通铂金会员");
            if (StringUtils.isNotEmpty(buyNum)){
                tv_kt_count.setText("已有"+buyNum+"人开通");
                tv_kt_count.setTextColor(Color.parseColor("#FFDCEBFF"));
            }
        } else if ("2".equals(type)) {
            // The diamond tier never sets tv_nickname. It swaps ll_name1 for the editable ll_name
            // and ll_company rows that checkaddApply reads.
            ll_name1.setVisibility(View.GONE);
            ll_name.setVisibility(View.VISIBLE);
            ll_company.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            tv_shuoming.setText("只有法人/股东才有资格申请成为钻石会员");
            ll_ali.setVisibility(View.GONE);
            ll_pay1.setVisibility(View.GONE);
            iv_tijiao.setVisibility(View.VISIBLE);
            ll_vip.setVisibility(View.GONE);
            tv_phone.setText(SharedPreferencesUtils.getString("phone",""));

            tv_danwei.setText("/终身");
            title.setText("开通钻石会员");
            tv_title.setText("十万+创业商邦钻石会员");

        }
        // Called for every tier, including diamond, whose time label becomes the fixed lifetime
        // text in the response handler.
        memberPriceDetail();
    }

    @Override
    public void setView() {
        setContentView(R.layout.open_vip_aty);
    }

    /**
     * One listener for all five bound views. Loading dialogs are shown here, before each request
     * starts, and each request's callbacks close them again.
     */
    @OnClick({R.id.back, R.id.ll_ali1, R.id.ll_hd1, R.id.iv_confim, R.id.iv_tijiao})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_confim:
                if ("0".equals(type)) {
                    // tempType is read from SharedPreferences with -1 as the default, so a user
                    // with no stored value passes both checks. Value 0 or 2 stops the gold
                    // purchase with a toast before any request is made.
                    if (SharedPreferencesUtils.getInt("tempType",-1)==0){
                        UIHelper.showToast("您是钻石会员，不需要开通黄金学员");
                        return;
                    }else if (SharedPreferencesUtils.getInt("tempType",-1)==2){
                        UIHelper.showToast("您是铂金会员，不需要开通黄金学员");
                        return;
                    }

                    // With aflag true the order request starts at once. With aflag false,
                    // huidouBuyStu only runs after the user confirms the dialog.
                    if (aflag){
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        handleTempOrder();
                    }else {
                        // The positive button shows the loading dialog before calling
                        // huidouBuyStu, then dismisses itself. The negative button only dismisses.
                        ConfimDialog dialog = new ConfimDialog(this).builder().setMessage("您确定要使用慧豆购买吗？");
                        dialog.setPositiveButton(new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface d, int arg0)
                            {
                                LoadingDialog.getInstance(OpenVipAty.this).showLoadDialog("");
                                huidouBuyStu(id);
                                d.dismiss();
                            }
                        });
                        dialog.setNegativeButton(new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface d, int arg0)
                            {
                                d.dismiss();
                            }
                        }).show();
                    }

                } else if ("1".equals(type)) {
                    // The platinum path checks only tempType 0. Any other stored value lets
                    // handleYearFeeOrder run.
                    if (SharedPreferencesUtils.getInt("tempType",-1)==0){
                        UIHelper.showToast("您是钻石会员，不需要开通黄金学员");
                        return;
                    }
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    handleYearFeeOrder();
                }
                break;
            case R.id.iv_tijiao:
                // Both fields must be non-empty, checked by StringUtils.isNotEmpty on the raw
                // text. The first empty field stops the click with its own toast, so the loading
                // dialog and request start only when both are filled.
                if (!StringUtils.isNotEmpty(et_name.getText().toString())){
                    UIHelper.showToast(this,"请输入真实姓名");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_company.getText().toString())){
                    UIHelper.showToast(this,"请输入公司名");
                    return;
                }
                LoadingDialog.getInstance(this).showLoadDialog("");
                checkaddApply();
                break;
            // These two cases only change which check icon is selected and set aflag. No request
            // is made until iv_confim is pressed.
            case R.id.ll_ali1:
                iv_ali1.setImageResource(R.mipmap.icon_card_xz);
                iv_hd1.setImageResource(R.mipmap.icon_card_wxz);
                aflag=true;
                break;
            case R.id.ll_hd1:
                iv_hd1.setImageResource(R.mipmap.icon_card_xz);
                iv_ali1.setImageResource(R.mipmap.icon_card_wxz);
                aflag=false;
                break;
        }
    }



    /**
     * Values of msg.what that tell mHandler which order produced a PayTask result. SDK_PAY_FLAG
     * comes from handleYearFeeOrder (platinum) and SDK_PAY_FLAG2 from handleTempOrder (gold), and
     * each success path stores a different tempType.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_PAY_FLAG2 = 2;



    /**
     * Posts the diamond application as a JSON body, with the token passed as a separate argument.
     * On code 200 it opens ApplySuccessAty and finishes this screen. Any other code shows the
     * server's "message" as a toast.
     */
    private void checkaddApply(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cnname",et_name.getText().toString());
        jsonObject.put("companyName",et_company.getText().toString());
        // applyType is always sent as "0" from this screen. Its meaning is not shown here.
        jsonObject.put("applyType","0");
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId",""));

        L.e(jsonObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .checkaddApply(body,SharedPreferencesUtils.getString("token",""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        String errorString = "";
                        L.e(response.code());
                        // A null body (for example, a non-2xx HTTP status, where Retrofit leaves
                        // body() null) ends the callback with a retry toast. The loading dialog
                        // was already closed above.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(OpenVipAty.this,"请求失败,请重试!");
                            return;
                        }
                        try {
                            String responseString = response.body().string();
                            L.e(responseString);
                            JSONObject fromObject = JSON.parseObject(responseString);
                            // Success is decided by the JSON "code" field, not the HTTP status.
                            // Only an IOException while reading the body is caught, and it is
                            // turned into a generic toast.
                            int status = fromObject.getInteger("code");
                            if (status != 200) {
                                errorString = fromObject.getString("message");
                            } else {
                                startActivity(new Intent(OpenVipAty.this,ApplySuccessAty.class));
                                finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorString = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorString)) {
                            UIHelper.showToast(OpenVipAty.this, errorString);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(OpenVipAty.this,"无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Sends token, userId and productId as a map and, on code 200, copies data.price into the
     * price field and both price labels. The expiry label uses data.endDateLabel unless type is
     * "2". This must finish before an order is placed, or totalAmount has no price.
     */
    private void memberPriceDetail() {

        Map<String, String> map = new HashMap<>();
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("productId",id);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .memberPriceDetail(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closes LoadingActivityDialog, not the LoadingDialog that the click
                        // handlers open. Nothing in this class shows a dialog before this request.
                        LoadingActivityDialog.closeLoadDialog();
                        String errorString = "";
                        L.e(response.code() + "zzzz");
                        if (response.body() == null) {
                            UIHelper.showToast(OpenVipAty.this, "加载失败，请重试");
                            return;
                        }
                        try {
                            String responseString = response.body().string();
                            L.e(responseString);
                            JSONObject fromObject = JSON.parseObject(responseString);
                            int status = fromObject.getInteger("code");
                            if (status != 200) {
                                errorString = fromObject.getString("message");
                            } else {
                                JSONObject jsonObject = fromObject.getJSONObject("data");
                                // The same string goes to the field and to tv_price and tv_price1.
                                // For example, data {"price":"518"} makes totalAmount "518" in a
                                // later order.
                                price=jsonObject.getString("price");
                                tv_price.setText(jsonObject.getString("price"));
                                tv_price1.setText(jsonObject.getString("price"));
                                // type is compared with type.equals here, unlike the null-tolerant
                                // "2".equals(type) checks elsewhere, so this line expects the
                                // extra to be present.
                                if (type.equals("2")) {
                                    tv_time.setText("有效期至 终身");
                                }else {
                                    tv_time.setText("有效期至 " + jsonObject.getString("endDateLabel") + "");
                                }

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorString = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorString)) {
                            UIHelper.showToast(OpenVipAty.this, errorString);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        LoadingActivityDialog.closeLoadDialog();
                        UIHelper.showToast(OpenVipAty.this,"无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Buys the product with huidou in one server call, with no PayTask step. Its success path
     * matches the platinum PayTask success: tempType set to 1, Jifen1Dialog shown, then result -1
     * and finish.
     */
    private void huidouBuyStu(String productId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("productId",productId);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .huidouBuyStu(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        String errorString = "";
                        L.e(response.code());
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(OpenVipAty.this,"请求失败，请重试");
                            return;
                        }
                        try {
                            String responseString = response.body().string();
                            L.e(responseString);
                            JSONObject fromObject = JSON.parseObject(responseString);
                            int status = fromObject.getInteger("code");
                            if (status != 200) {
                                errorString = fromObject.getString("message");
                            } else {
                                // Stored before the delay, so the value is already written if the
                                // user leaves during the 1500 ms pause.
                                SharedPreferencesUtils.commitInt("tempType",1);
                                Jifen1Dialog.getInstance(OpenVipAty.this).showLoadDialog("","");
                                // The Handler is created on the callback thread. That is the main
                                // thread for Retrofit's enqueue on Android, so the delayed close
                                // and finish run there too, 1500 ms after the dialog appears.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        Jifen1Dialog.closeLoadDialog();
                                        setResult(-1);
                                        finish();
                                    }

                                }, 1500);

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorString = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorString)) {
                            UIHelper.showToast(errorString);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(OpenVipAty.this,"无法连接服务器,请检查网络!");

                    }
                });
    }

    /**
     * Gold-tier order. The server returns an order string in "data", which is passed unchanged to
     * PayTask. Its result comes back tagged SDK_PAY_FLAG2, so success stores tempType 2.
     */
    private void handleTempOrder() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId",""));
        jsonObject.put("body","十万个创始人-黄金学员");
        jsonObject.put("subject","十万个创始人-黄金学员");
        // price is a String from memberPriceDetail. If that call failed or has not returned yet,
        // this value was never loaded.
        jsonObject.put("totalAmount",price);
        jsonObject.put("productId",id);
        jsonObject.put("sourceFrom", SharedPreferencesUtils.getString("sourcefrom","0"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .handleTempOrder(body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        String errorString = "";
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(OpenVipAty.this,"请求失败,请重试!");
                            return;
                        }
                        try {
                            String responseString = response.body().string();
                            L.e(responseString);
                            JSONObject fromObject = JSON.parseObject(responseString);
                            int status = fromObject.getInteger("code");
                            if (status != 200) {
                                errorString = fromObject.getString("message");
                            } else {
                                // The whole "data" value is read as a string and handed to
                                // PayTask.pay as the order info, so the server must return it
                                // already signed and encoded.
                                final String orderinfo=fromObject.getString("data");
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(OpenVipAty.this);
                                        // pay blocks until the payment UI returns, which is why it
                                        // runs on a new Thread. The true argument asks the SDK to
                                        // show its loading indicator. The raw result string is
                                        // passed on as msg.obj.
                                        String result = alipay.pay(orderinfo, true);

                                        Message msg = new Message();
                                        // Only msg.what differs from the platinum runnable, and it
                                        // decides which tempType mHandler writes on success.
                                        msg.what = SDK_PAY_FLAG2;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorString = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorString)) {
                            UIHelper.showToast(OpenVipAty.this, errorString);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(OpenVipAty.this,"无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Platinum-tier order. It matches handleTempOrder except for the request endpoint, the body
     * and subject text, and the SDK_PAY_FLAG tag that sends its result to the first case of
     * mHandler.
     */
    private void handleYearFeeOrder() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId",""));
        jsonObject.put("body","十万个创始人-铂金会员");
        jsonObject.put("subject","十万个创始人-铂金会员");
        jsonObject.put("totalAmount",price);
        jsonObject.put("productId",id);
        jsonObject.put("sourceFrom", SharedPreferencesUtils.getString("sourcefrom","0"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .handleYearFeeOrder(body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        String errorString = "";
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(OpenVipAty.this,"请求失败,请重试!");
                            return;
                        }
                        try {
                            String responseString = response.body().string();
                            L.e(responseString);
                            JSONObject fromObject = JSON.parseObject(responseString);
                            int status = fromObject.getInteger("code");
                            if (status != 200) {
                                errorString = fromObject.getString("message");
                            } else {
                                final String orderinfo=fromObject.getString("data");
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(OpenVipAty.this);
                                        String result = alipay.pay(orderinfo, true);

                                        Message msg = new Message();
                                        // SDK_PAY_FLAG marks this result as a platinum payment, so
                                        // a "9000" status stores tempType 1.
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorString = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorString)) {
                            UIHelper.showToast(OpenVipAty.this, errorString);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(OpenVipAty.this,"无法连接服务器,请检查网络连接!");
                    }
                });
    }


    /**
     * Created as a field while the activity is constructed, so it is bound to the main looper.
     * handleMessage therefore runs on the UI thread even though the pay threads send the messages.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the SDK's result string. Only resultStatus drives the
                    // branch; resultInfo is read but not used.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On "9000" the new tier is stored at once, then after 1000 ms the dialog
                        // closes and the activity returns result -1 and finishes. Both "8000" and
                        // every other status only show the same failure toast and leave the screen
                        // open.
                        SharedPreferencesUtils.commitInt("tempType",1);
                        Jifen1Dialog.getInstance(OpenVipAty.this).showLoadDialog("","");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Jifen1Dialog.closeLoadDialog();
                                setResult(-1);
                                finish();
                            }

                        }, 1000);
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为"8000"则代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        UIHelper.showToast(OpenVipAty.this, "支付失败");
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        UIHelper.showToast(OpenVipAty.this, "支付失败");
                    }
                    break;
                }
                // Same flow as SDK_PAY_FLAG. Only the stored tempType differs: 2 here instead of
                // 1.
                case SDK_PAY_FLAG2: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // With tempType 2 stored, a later gold click on this screen is blocked by
                        // the check in Onclick, which shows the platinum-member toast.
                        SharedPreferencesUtils.commitInt("tempType",2);
                        Jifen1Dialog.getInstance(OpenVipAty.this).showLoadDialog("","");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Jifen1Dialog.closeLoadDialog();
                                setResult(-1);
                                finish();
                            }

                        }, 1000);
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为"8000"则代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        UIHelper.showToast(OpenVipAty.this, "支付失败");
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        UIHelper.showToast(OpenVipAty.this, "支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

}
