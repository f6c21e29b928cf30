/*
 * Shows one trade order, passed in as the JSON string extra "res", and lets the buyer or seller
 * act on it. initDate parses that JSON once into jsonObject1 and fills the text views. It picks
 * which sections to show from the payment type, the pickup method and the order status, and it
 * works out the totals. It also sets the captions of right_text and tv_10, which Onclick later
 * compares to decide whether to open chat, payment, receipt confirmation or the shipping form, or
 * to post a delivery confirmation through checkDelivery. When a child screen started with request
 * code 1001 returns RESULT_OK, or the direct confirmation succeeds, this activity returns
 * RESULT_OK to its own caller and closes.
 */
package com.alrovan.swplus.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ImgAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.find.ShopOrderConfim;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyGridView;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JiaoyiOrder extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_6)
    TextView tv_6;
    @BindView(R.id.tv_7)
    TextView tv_7;
    @BindView(R.id.tv_8)
    TextView tv_8;
    @BindView(R.id.tv_9)
    TextView tv_9;
    @BindView(R.id.tv_10)
    TextView tv_10;
    @BindView(R.id.tv_alipay)
    TextView tv_alipay;
    @BindView(R.id.tv_kuaididan)
    TextView tv_kuaididan;
    @BindView(R.id.tv_kuaidiname)
    TextView tv_kuaidiname;
    @BindView(R.id.tv_shouhuophone)
    TextView tv_shouhuophone;
    @BindView(R.id.tv_shouhuoren)
    TextView tv_shouhuoren;
    @BindView(R.id.tv_shouhuophone1)
    TextView tv_shouhuophone1;
    @BindView(R.id.tv_shouhuoren1)
    TextView tv_shouhuoren1;
    @BindView(R.id.tv_address1)
    TextView tv_address1;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_allprice)
    TextView tv_allprice;
    @BindView(R.id.tv_shuliang)
    TextView tv_shuliang;
    @BindView(R.id.tv_zongjia)
    TextView tv_zongjia;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.gridview)
    MyGridView gridView;
    @BindView(R.id.gridview1)
    MyGridView gridView1;
    @BindView(R.id.ll_huoliu)
    LinearLayout ll_huoliu;
    @BindView(R.id.ll_shouhuo)
    LinearLayout ll_shouhuo;
    @BindView(R.id.ll_dianhua)
    LinearLayout ll_dianhua;
    @BindView(R.id.ll_kuaidi)
    LinearLayout ll_kuaidi;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.ll_ziti)
    LinearLayout ll_ziti;
    @BindView(R.id.ll_online)
    LinearLayout ll_online;
    /**
     * res keeps the raw order JSON so it can be forwarded unchanged to the payment and receipt
     * screens; flag "1" means the viewer is the buyer, and any other value, or none, is handled as
     * the seller.
     */
    String res, flag, buyNickname, sellNickname;
    JSONObject jsonObject1;
    /**
     * Chat peer id for the other party; it stays empty when the order carries no id for that side,
     * and right_text is then blank so no chat can start.
     */
    String rongUserId = "";
    /**
     * Holds at most one entry, the express receipt image URL, filled only when the order has an
     * express number.
     */
    ArrayList<String> list2 = new ArrayList<>();
    /**
     * Unit cash price and express fee; each stays 0 when the payment type or pickup method does
     * not set it, so the totals below still compute.
     */
    float danPrice = 0, kuaiPrice = 0;
    /**
     * Unit 慧豆 price and the bought quantity; the 慧豆 total is their product.
     */
    int huidouPrice = 0, count = 0;

    @Override
    public void setView() {
        setContentView(R.layout.jiaoyi_order);
    }

    @Override
    protected void initDate() {
        title.setText("查看订单");
        // res must be a JSON object string, because every later line reads its fields from
        // jsonObject1.
        res = getIntent().getStringExtra("res");
        flag = getIntent().getStringExtra("flag");
        jsonObject1 = JSON.parseObject(res);
        tv_order.setText(jsonObject1.getString("goodsOrderNumber"));
        tv_1.setText(jsonObject1.getString("sellNickname"));
        tv_2.setText(jsonObject1.getString("goodsName"));
        tv_3.setText(jsonObject1.getString("buyNickname"));
        tv_shuliang.setText(jsonObject1.getString("goodsBuyCount"));
        // goodsBuyCount must be an integer string, or parseInt throws and the screen fails to
        // fill.
        count = Integer.parseInt(jsonObject1.getString("goodsBuyCount"));
        if (StringUtils.isNotEmpty(jsonObject1.getString("sellNickname")))
            sellNickname = jsonObject1.getString("sellNickname");
        if (StringUtils.isNotEmpty(jsonObject1.getString("buyNickname")))
            buyNickname = jsonObject1.getString("buyNickname");

        // The viewer's role picks which side to chat with: a buyer ("1") sees 联系卖家, and anyone
        // else sees 联系买家. The caption must match the literal strings compared in Onclick.
        if (StringUtils.isNotEmpty(flag)) {
            if ("1".equals(flag)) {//1-买家，否则-卖家
                if (StringUtils.isNotEmpty(jsonObject1.getString("sellRongUserId"))) {
                    right_text.setText("联系卖家");
                    rongUserId = jsonObject1.getString("sellRongUserId");
                } else
                    right_text.setText("");
            } else {
                if (StringUtils.isNotEmpty(jsonObject1.getString("buyRongUserId"))) {
                    right_text.setText("联系买家");
                    rongUserId = jsonObject1.getString("buyRongUserId");
                } else
                    right_text.setText("");
            }
        } else {
            if (StringUtils.isNotEmpty(jsonObject1.getString("buyRongUserId"))) {
                right_text.setText("联系买家");
                rongUserId = jsonObject1.getString("buyRongUserId");
            } else
                right_text.setText("");
        }

        // payType must be present, because a switch on a null string throws. An unknown value
        // leaves tv_4 and tv_5 unset and both unit prices at 0. For example, payType "2" with
        // huidouCount "50" and cashAmount "12.5" shows "50慧豆12.5元".
        switch (jsonObject1.getString("payType")) {//支付方式 0-慧豆，1-现金，2-慧豆+现金
            case "0":
                tv_4.setText(jsonObject1.getString("huidouCount") + "慧豆");
                tv_5.setText("慧豆");
                ll_alipay.setVisibility(View.GONE);
                huidouPrice = Integer.parseInt(jsonObject1.getString("huidouCount"));
                break;
            case "1":
                tv_4.setText(jsonObject1.getString("cashAmount") + "元");
                tv_5.setText("现金");
                ll_alipay.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(jsonObject1.getString("alipayName"))) {
                    tv_alipay.setText(jsonObject1.getString("alipayName"));
                }
                danPrice = Float.parseFloat(jsonObject1.getString("cashAmount"));
                break;
            case "2":
                tv_4.setText(jsonObject1.getString("huidouCount") + "慧豆" + jsonObject1.getString("cashAmount") + "元");
                tv_5.setText("现金+慧豆");
                ll_alipay.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(jsonObject1.getString("alipayName"))) {
                    tv_alipay.setText(jsonObject1.getString("alipayName"));
                }
                huidouPrice = Integer.parseInt(jsonObject1.getString("huidouCount"));
                danPrice = Float.parseFloat(jsonObject1.getString("cashAmount"));
                break;
        }
        // "1" shows the seller's contact details for pickup, and "0" shows the receiver and the
        // express fee. Any other value, including a missing field, falls through to the
        // online-service layout with no fee.
        if ("1".equals(jsonObject1.getString("pickupMethod"))) {
            //提货方式 0-发货，1-自取，其他-线上服务
            //自取
            ll_dianhua.setVisibility(View.VISIBLE);
            tv_7.setText("0元");
            kuaiPrice = 0;
            tv_6.setText("自取");
            ll_kuaidi.setVisibility(View.GONE);
            ll_ziti.setVisibility(View.VISIBLE);
            ll_shouhuo.setVisibility(View.GONE);
            ll_online.setVisibility(View.GONE);
            tv_shouhuoren.setText("联系人:" + jsonObject1.getString("sellerName"));
            tv_shouhuophone.setText(jsonObject1.getString("sellerPhone"));
            tv_address.setText(jsonObject1.getString("sellerAddress"));

        } else if ("0".equals(jsonObject1.getString("pickupMethod"))) {
            tv_7.setText(jsonObject1.getString("expressFee") + "元");
            // expressFee must parse as a float for express orders; it is the only case where
            // kuaiPrice becomes nonzero.
            kuaiPrice = Float.parseFloat(jsonObject1.getString("expressFee"));
            ll_dianhua.setVisibility(View.VISIBLE);
            tv_6.setText("快递");
            ll_kuaidi.setVisibility(View.VISIBLE);
            ll_ziti.setVisibility(View.GONE);
            ll_online.setVisibility(View.GONE);
            ll_shouhuo.setVisibility(View.VISIBLE);
            tv_shouhuoren1.setText(jsonObject1.getString("receiverName"));
            tv_shouhuophone1.setText(jsonObject1.getString("reveiverPhone"));
            tv_address1.setText(jsonObject1.getString("receiverAddress"));
        } else {
            tv_6.setText("线上服务");
            kuaiPrice = 0;
            ll_dianhua.setVisibility(View.GONE);
            ll_kuaidi.setVisibility(View.GONE);
            ll_ziti.setVisibility(View.GONE);
            ll_online.setVisibility(View.VISIBLE);
            tv_online.setText(jsonObject1.getString("onLinePhone"));
        }

        // Cash totals go through float and BigDecimal rounding to two places and then back to
        // float, so the text drops trailing zeros. For example, 12.5 × 3 = 37.5 shows "¥37.5", and
        // with an 8 fee the grand total shows "¥45.5".
        float danPriceall = danPrice * count;
        String str = new BigDecimal(danPriceall).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "";
        // The 慧豆 total has no fee part, so it is the same in the subtotal and the grand total; for
        // example, 50 × 3 = 150.
        int num = huidouPrice * count;
        tv_allprice.setText("¥" + str + "   " + num + "慧豆");
        float all = danPrice * count + kuaiPrice;
        String str1 = new BigDecimal(all).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "";
        tv_zongjia.setText("¥" + str1 + "   " + num + "慧豆");

        tv_8.setText(jsonObject1.getString("phone"));
        tv_9.setText(jsonObject1.getString("remark"));

        // Only three status and role pairs show the action button: buyer with status 0 (pay),
        // buyer with status 2 (confirm receipt) and seller with status 1 (confirm shipment).
        // Onclick acts on the caption, so a hidden button keeps whatever text it had.
        if ("1".equals(flag)) {//1-买家，否则-卖家
            if ("0".equals(jsonObject1.getString("orderStatus"))) {
                tv_10.setVisibility(View.VISIBLE);
                tv_10.setText("去支付");
            } else if ("1".equals(jsonObject1.getString("orderStatus"))) {
                tv_10.setVisibility(View.GONE);
            } else if ("2".equals(jsonObject1.getString("orderStatus"))) {
                tv_10.setVisibility(View.VISIBLE);
                tv_10.setText("确认收货");
            } else {
                tv_10.setVisibility(View.GONE);
            }
        } else {
            if ("0".equals(jsonObject1.getString("orderStatus"))) {
                tv_10.setVisibility(View.GONE);
            } else if ("1".equals(jsonObject1.getString("orderStatus"))) {
                tv_10.setVisibility(View.VISIBLE);
                tv_10.setText("确认发货");
            } else if ("2".equals(jsonObject1.getString("orderStatus"))) {
                tv_10.setVisibility(View.GONE);
            } else {
                tv_10.setVisibility(View.GONE);
            }
        }

        // The logistics section appears only when an express number exists. The image grid is then
        // given the receipt URL list, which is empty when there is no image URL.
        if (StringUtils.isNotEmpty(jsonObject1.getString("expressNo"))) {
            ll_huoliu.setVisibility(View.VISIBLE);
            tv_kuaididan.setText(jsonObject1.getString("expressNo"));
            if (StringUtils.isNotEmpty(jsonObject1.getString("expressName")))
                tv_kuaidiname.setText(jsonObject1.getString("expressName"));
            else
                tv_kuaidiname.setText("");
            if (StringUtils.isNotEmpty(jsonObject1.getString("expressImgUrl"))) {
                list2.add(jsonObject1.getString("expressImgUrl"));
            }
            ImgAdapter mGridViewAdapter = new ImgAdapter(this, list2);
            gridView1.setAdapter(mGridViewAdapter);
            // A tap opens the image viewer on the whole list at the tapped position;
            // overridePendingTransition(0, 0) turns off the switch animation.
            gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(JiaoyiOrder.this, ImageshowActivity.class);
                    intent.putStringArrayListExtra("pic", list2);
                    intent.putExtra("position", position);
                    JiaoyiOrder.this.startActivity(intent);
                    JiaoyiOrder.this.overridePendingTransition(0, 0);
                }
            });
        } else {
            ll_huoliu.setVisibility(View.GONE);
        }
        // cashPayImgs is a comma-separated list of image URLs, one grid cell each. When it is
        // empty, gridView gets no adapter at all.
        if (StringUtils.isNotEmpty(jsonObject1.getString("cashPayImgs"))) {
            String[] imgUrls = jsonObject1.getString("cashPayImgs").split(",");
            // The list is captured by the click listener below, so it is declared final.
            final ArrayList<String> list1 = new ArrayList<>(Arrays.asList(imgUrls));
            ImgAdapter mGridViewAdapter = new ImgAdapter(this, list1);
            gridView.setAdapter(mGridViewAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(JiaoyiOrder.this, ImageshowActivity.class);
                    intent.putStringArrayListExtra("pic", list1);
                    intent.putExtra("position", position);
                    JiaoyiOrder.this.startActivity(intent);
                    JiaoyiOrder.this.overridePendingTransition(0, 0);
                }
            });
        }

    }

    /**
     * Dispatch for back, the chat link, the action button and the copy button; the last three rely
     * on state set in initDate.
     */
    @OnClick({R.id.back, R.id.right_text, R.id.tv_10, R.id.tv_copy})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // The caption set in initDate decides the peer label. An empty caption matches
                // neither branch and does nothing. A missing nickname falls back to a generic 买家
                // or 卖家 label.
                if ("联系买家".equals(right_text.getText().toString())) {
                    if (StringUtils.isNotEmpty(buyNickname))
                        RongIM.getInstance().startPrivateChat(this, rongUserId, buyNickname);
                    else
                        RongIM.getInstance().startPrivateChat(this, rongUserId, "买家");
                } else if ("联系卖家".equals(right_text.getText().toString())) {
                    if (StringUtils.isNotEmpty(sellNickname))
                        RongIM.getInstance().startPrivateChat(this, rongUserId, sellNickname);
                    else
                        RongIM.getInstance().startPrivateChat(this, rongUserId, "卖家");
                }
                break;
            case R.id.tv_10:
                // Pay flow: "price" and "price1" are first set to the raw unit values, then
                // overwritten below with formatted totals, because a later putExtra with the same
                // key replaces the earlier one.
                if (tv_10.getText().toString().equals("去支付")) {
                    Intent intent = new Intent(this, ShopOrderConfim.class);
                    intent.putExtra("goodsOrderId", jsonObject1.getString("goodsOrderId"));
                    intent.putExtra("orderNo", jsonObject1.getString("goodsOrderNumber"));
                    intent.putExtra("res", res);
                    intent.putExtra("price", jsonObject1.getString("cashAmount"));
                    intent.putExtra("price1", jsonObject1.getString("huidouCount"));
                    intent.putExtra("count", jsonObject1.getString("goodsBuyCount"));
                    if (StringUtils.isNotEmpty(jsonObject1.getString("cashAmount"))) {
                        // For example, cashAmount "12.5", count "3" and expressFee "8" give 37.5
                        // after rounding and an extra of "¥45.5". With no cash amount, only the
                        // fee is sent, or "¥0.0" when there is no fee either.
                        float price = Float.parseFloat(jsonObject1.getString("cashAmount")) * (Integer.parseInt(jsonObject1.getString("goodsBuyCount")));
                        float price1 = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        if (StringUtils.isNotEmpty(jsonObject1.getString("expressFee"))) {
                            intent.putExtra("price", "¥" + (price1 + Float.parseFloat(jsonObject1.getString("expressFee"))));
                        } else
                            intent.putExtra("price", "¥" + price1);
                    } else {
                        if (StringUtils.isNotEmpty(jsonObject1.getString("expressFee"))) {
                            intent.putExtra("price", "¥" + Float.parseFloat(jsonObject1.getString("expressFee")));
                        } else
                            intent.putExtra("price", "¥" + 0.0);
                    }
                    if (StringUtils.isNotEmpty(jsonObject1.getString("huidouCount"))) {
                        // The 慧豆 total also passes through float, so it carries a decimal; for
                        // example, 50 × 3 gives "150.0慧豆".
                        float price = Float.parseFloat(jsonObject1.getString("huidouCount")) * (Integer.parseInt(jsonObject1.getString("goodsBuyCount")));
                        float price1 = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        intent.putExtra("price1", price1 + "慧豆");
                    } else {
                        intent.putExtra("price1", "0慧豆");
                    }
                    // Tells ShopOrderConfim the request comes from this order screen.
                    intent.putExtra("flag", "1");
                    startActivity(intent);
                } else if (tv_10.getText().toString().equals("确认收货")) {
                    // Receipt confirmation screen; its result comes back through onActivityResult
                    // under request code 1001.
                    startActivityForResult(new Intent(this, Jiaoyishou.class).putExtra("res", res), 1001);
                } else if (tv_10.getText().toString().equals("确认发货")) {
                    // Express orders open FahuoAty with the order id so tracking details can be
                    // entered. Other pickup methods confirm at once, with the loading dialog shown
                    // first and closed in checkDelivery's callbacks.
                    if ("0".equals(jsonObject1.getString("pickupMethod")))
                        startActivityForResult(new Intent(this, FahuoAty.class).putExtra("id", jsonObject1.getString("goodsOrderId")), 1001);
                    else {//非快递订单直接调用确认发货的接口
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        checkDelivery();
                    }
                }
                break;
            case R.id.tv_copy:
                // Copies receiver name, phone and address joined by two spaces, using the same
                // reveiverPhone key that initDate reads.
                ClipboardManager cm = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", jsonObject1.getString("receiverName") + "  " + jsonObject1.getString("reveiverPhone") + "  " + jsonObject1.getString("receiverAddress"));
                cm.setPrimaryClip(mClipData);
                UIHelper.showToast("已复制到剪切板");
                break;
        }
    }

    /*确认发货（无快递信息）*/
    private void checkDelivery() {
        // Posts a delivery confirmation for this order with the express number, name and image
        // fields sent as empty strings, for orders that have no shipment to track.
        Map<String, String> map = new HashMap<>();
        map.put("id", jsonObject1.getString("goodsOrderId"));
        map.put("expressNo", "");
        map.put("expressName", "");
        map.put("expressImgUrl", "");

        L.e(map.toString());
        // The map is turned into a JSONObject so its JSON text can become the request body.
        JSONObject jsonObject2 = JSONObject.parseObject(JSON.toJSONString(map));
        L.e(map.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject2.toJSONString());
        RetrofitService service = HttpUtil.getInstance().createReq(RetrofitService.class);
        // The stored "token" preference goes with the request, and the call runs asynchronously,
        // reporting back through the callback below.
        service.checkDelivery(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closing the dialog first means every response path, including the null-body
                // early return, clears the loading state.
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                String data = "";
                // Retrofit gives a null body for unsuccessful HTTP responses, so any non-2xx
                // status ends here with a retry toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(JiaoyiOrder.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    // A code other than 200 shows the server's message. Success reports RESULT_OK
                    // and closes the screen, the same outcome as a completed FahuoAty.
                    if ((jsonObject.getInteger("code") != 200)) {
                        data = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast(JiaoyiOrder.this, "确认成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    data = "服务器返回数据失败!";
                }
                // At most one error toast per response; success leaves data empty.
                if (StringUtils.isNotEmpty(data))
                    UIHelper.showToast(JiaoyiOrder.this, data);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(JiaoyiOrder.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * Both Jiaoyishou and FahuoAty are started with code 1001. RESULT_OK from either is passed up
     * and closes this screen; any other result leaves it open with its old data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
