/*
 * Confirms an order for one goods item described by a JSON string in the "res" intent extra.
 * initDate fills the seller, goods, price and delivery views from that JSON and stores the unit
 * prices, express fee, stock limit and coupon id in fields. The text watcher and the plus and
 * minus buttons share those fields to keep the quantity within 1 and the stock and to recompute
 * both totals. For express delivery the default address is fetched at start, and a picked address
 * or remark comes back through onActivityResult. addOrder posts the order and, on success, opens
 * ShopOrderConfim and closes this screen and ShopDetail1.
 */
package com.alrovan.swplus.find;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.MydizhiAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ShopOrder extends BaseActivity {
	//title
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.right_text)
	TextView right_text;
	@BindView(R.id.tv_address)
	TextView tv_address;
	@BindView(R.id.tv_shouhuoren)
	TextView tv_shouhuoren;
	@BindView(R.id.tv_shouhuophone)
	TextView tv_shouhuophone;
	@BindView(R.id.iv_head)
	RoundedImageView iv_head;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_fenlei)
	TextView tv_fenlei;
	@BindView(R.id.tv_jiancheng)
	TextView tv_jiancheng;
	@BindView(R.id.tv_huidou)
	TextView tv_huidou;
	@BindView(R.id.tv_money)
	TextView tv_money;
	@BindView(R.id.tv_kuaidi)
	TextView tv_kuaidi;
	@BindView(R.id.tv_fangshi)
	TextView tv_fangshi;
	@BindView(R.id.tv_money1)
	TextView tv_money1;
	@BindView(R.id.tv_huidou1)
	TextView tv_huidou1;
	@BindView(R.id.et_count)
	EditText et_count;
	@BindView(R.id.tv_jia)
	TextView tv_jia;
	@BindView(R.id.tv_jian)
	TextView tv_jian;
	@BindView(R.id.tv_liuyan)
	TextView tv_liuyan;

	@BindView(R.id.ll_shouhuo)
	LinearLayout ll_shouhuo;
	@BindView(R.id.ll_ziti)
	LinearLayout ll_ziti;
	@BindView(R.id.ll_online)
	LinearLayout ll_online;

	@BindView(R.id.tv_shouhuoren1)
	TextView tv_shouhuoren1;
	@BindView(R.id.tv_shouhuophone1)
	TextView tv_shouhuophone1;
	@BindView(R.id.tv_address1)
	TextView tv_address1;
	@BindView(R.id.tv_online)
	TextView tv_online;

	@BindView(R.id.ll_yh)
	LinearLayout ll_yh;

	/**
	 * Upper bound for the quantity, parsed from goodsAvailableCount; the watcher and the plus
	 * button clamp to it.
	 */
	int allCount=0;
	int maiCount=1;
	/**
	 * danPrice stays 0 when payType is "0", and kuaiPrice stays 0 unless pickupMethod is "0"; the
	 * cash total is always danPrice times count plus kuaiPrice.
	 */
	float danPrice=0;
	float kuaiPrice=0;
	int huidouPrice=0;

	/**
	 * String copies of the amounts for the order request; addOrder sends each only when it is
	 * non-empty, so payType "1" sends no huidouCount and payType "0" sends no cashAmount.
	 */
	String huidouCount;
	String cashAmount;
	String presentAcceptId;
	String pickupMethod;
	String payType;
	String goodsId;
	/**
	 * Raw goods JSON, kept so it can be forwarded unchanged to ShopOrderConfim.
	 */
	String res1;

	@Override
	public void setView() {
		setContentView(R.layout.shop_order);
	}

	@Override
	protected void initDate() {
		//标题
		title.setText("订单确认");
		// The extra must hold a JSON object; every field shown below is read from it.
		res1=getIntent().getStringExtra("res");
		JSONObject res=JSON.parseObject(res1);
		goodsId=res.getString("goodsId");
		tv_title.setText(res.getString("nickname"));
		GlideUtils.into(res.getString("headImgUrl"),iv_head);
		tv_fenlei.setText(res.getString("categoryLabel"));
		tv_jiancheng.setText(res.getString("goodsName"));
		payType=res.getString("payType");
		// payType "0" shows only the huidou price, "1" only the cash price, and any other value
		// shows both; Integer.parseInt and Float.parseFloat throw if the matching amount is
		// missing or not numeric.
		if ("0".equals(res.getString("payType"))){
			ll_money.setVisibility(View.GONE);
			ll_huidou.setVisibility(View.VISIBLE);
			tv_huidou.setText(res.getString("huidouCount")+"慧豆");
			huidouPrice=Integer.parseInt(res.getString("huidouCount"));
			huidouCount=res.getString("huidouCount");
		}else if ("1".equals(res.getString("payType"))){
			ll_huidou.setVisibility(View.GONE);
			ll_money.setVisibility(View.VISIBLE);
			tv_money.setText(res.getString("cashAmount")+"元");
			danPrice=Float.parseFloat(res.getString("cashAmount"));
			cashAmount=res.getString("cashAmount");
		}else {
			ll_huidou.setVisibility(View.VISIBLE);
			ll_money.setVisibility(View.VISIBLE);
			tv_huidou.setText(res.getString("huidouCount")+"慧豆");
			tv_money.setText(res.getString("cashAmount")+"元");
			huidouPrice=Integer.parseInt(res.getString("huidouCount"));
			danPrice=Float.parseFloat(res.getString("cashAmount"));
			cashAmount=res.getString("cashAmount");
			huidouCount=res.getString("huidouCount");
		}
		pickupMethod=res.getString("pickupMethod");
		// pickupMethod "1" shows the seller's pickup contact with a zero fee, "0" shows the
		// express fee and loads the default address, and any other value shows the online phone
		// while kuaiPrice stays 0.
		if ("1".equals(res.getString("pickupMethod"))){
			tv_kuaidi.setText("0元");
			tv_fangshi.setText("自取");
			kuaiPrice=0;
			ll_shouhuo.setVisibility(View.GONE);
			ll_ziti.setVisibility(View.VISIBLE);
			ll_online.setVisibility(View.GONE);
			//自取信息
			tv_shouhuoren1.setText("联系人"+res.getString("sellerName"));
			tv_shouhuophone1.setText(res.getString("sellerPhone"));
			tv_address1.setText(res.getString("sellerAddress"));
		}else if ("0".equals(res.getString("pickupMethod"))){
			tv_kuaidi.setText(res.getString("expressFee")+"元");
			tv_fangshi.setText("快递");
			kuaiPrice=Float.parseFloat(res.getString("expressFee"));
			ll_shouhuo.setVisibility(View.VISIBLE);
			ll_ziti.setVisibility(View.GONE);
			ll_online.setVisibility(View.GONE);
			findByIsDefault();
		}else {
			//线上服务信息
			ll_shouhuo.setVisibility(View.GONE);
			ll_ziti.setVisibility(View.GONE);
			ll_online.setVisibility(View.VISIBLE);
			tv_online.setText(res.getString("onLinePhone"));
			tv_fangshi.setText("线上服务");
		}
		// goodsAvailableCount must parse as an int, or setup stops here.
		allCount=Integer.parseInt(res.getString("goodsAvailableCount"));
		// The float sum is widened and rounded half up to two places; for example 12.5 plus 6
		// gives 18.5, shown as "¥18.5" because the float prints without a trailing zero.
		BigDecimal bigDecimal = new BigDecimal(danPrice+kuaiPrice);
		float bind = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		tv_money1.setText("¥"+bind);
		tv_huidou1.setText(huidouPrice+"慧豆");

		//全额优惠券：价格显示为0
		if (StringUtils.isNotEmpty(res.getString("presentAcceptId"))){
			presentAcceptId=res.getString("presentAcceptId");
			ll_yh.setVisibility(View.VISIBLE);
			tv_money1.setText("¥"+0);
			tv_huidou1.setText(0+"慧豆");
		}else {
			ll_yh.setVisibility(View.GONE);
		}

		et_count.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				//全额优惠券：只能购买一件，价格显示为0
				if (StringUtils.isNotEmpty(presentAcceptId)){
					if (!"1".equals(s.toString())){
						et_count.setText("1");
					}
					tv_money1.setText("¥"+0);
					tv_huidou1.setText(0+"慧豆");
					return;
				}
				// Empty text is reset to "1" and counts above allCount are clamped; each setText
				// re-enters the watcher, so the totals are computed for the corrected text.
				if(!StringUtils.isNotEmpty(s.toString())){
					et_count.setText("1");
				}else {
					if (Integer.parseInt(s.toString())>allCount){
						et_count.setText(allCount+"");
					}
				}
				// The count is read back from the field after any correction; for example danPrice
				// 9.9, count 3 and kuaiPrice 5 give about 34.7, shown as "¥34.7".
				float allPrice=danPrice*Integer.parseInt(et_count.getText().toString().trim())+kuaiPrice;
				BigDecimal bigDecimal1 = new BigDecimal(allPrice);
				float bind1 = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
				tv_money1.setText("¥"+bind1);
				// The huidou total is an integer product with no rounding, for example 20 times 3
				// gives 60.
				int allPrice1=huidouPrice*Integer.parseInt(et_count.getText().toString().trim());
				tv_huidou1.setText(allPrice1+"慧豆");
			}
		});
	}

	@OnClick({R.id.back,R.id.tv_order,R.id.tv_jian,R.id.tv_jia,R.id.tv_liuyan,R.id.ll_address,R.id.rl_add})
	public void Onclick(View view){
		switch (view.getId()){
			//返回按钮
			case R.id.back:
				finish();
				break;
			// Both address entries open MydizhiAty with flag "1" under request 1002, and the
			// chosen address is applied in onActivityResult.
			case R.id.ll_address:
				startActivityForResult(new Intent(this,MydizhiAty.class).putExtra("flag","1"),1002);
				break;
			case R.id.rl_add:
				startActivityForResult(new Intent(this,MydizhiAty.class).putExtra("flag","1"),1002);
				break;
			// The current remark is passed in so it can be edited; the new text returns under
			// request 1001.
			case R.id.tv_liuyan:
				startActivityForResult(new Intent(this,LiuyanAty.class).putExtra("name",tv_liuyan.getText().toString()),1001);
				break;
			// Plus: refused with a toast when a coupon is present; otherwise it adds one while the
			// count is below allCount, else pins it at allCount, and turns empty text into 1. Each
			// setText also fires the watcher, which repeats the same totals.
			case R.id.tv_jia:
				//首先判断是否存在优惠券
				if (StringUtils.isNotEmpty(presentAcceptId)){
					UIHelper.showToast("含有全额优惠卷，只能购买一件");
					return;
				}
				if (StringUtils.isNotEmpty(et_count.getText().toString().trim())){
					if (Integer.parseInt(et_count.getText().toString().trim())<allCount){
						et_count.setText((Integer.parseInt(et_count.getText().toString().trim())+1)+"");
						float allPrice=danPrice*Integer.parseInt(et_count.getText().toString().trim())+kuaiPrice;
						BigDecimal bigDecimal1 = new BigDecimal(allPrice);
						float bind1 = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
						tv_money1.setText("¥"+bind1);
						int allPrice1=huidouPrice*Integer.parseInt(et_count.getText().toString().trim());
						tv_huidou1.setText(allPrice1+"慧豆");
					}else {
						et_count.setText(allCount+"");
						float allPrice=danPrice*Integer.parseInt(et_count.getText().toString().trim())+kuaiPrice;
						BigDecimal bigDecimal1 = new BigDecimal(allPrice);
						float bind1 = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
						tv_money1.setText("¥"+bind1);
						int allPrice1=huidouPrice*Integer.parseInt(et_count.getText().toString().trim());
						tv_huidou1.setText(allPrice1+"慧豆");
					}
				}else {
					et_count.setText("1");
					BigDecimal bigDecimal1 = new BigDecimal(danPrice+kuaiPrice);
					float bind1 = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
					tv_money1.setText("¥"+bind1);
					tv_huidou1.setText(huidouPrice+"慧豆");
				}
				break;
			// Minus: refused with a coupon; otherwise it subtracts one while the count is above 1,
			// else pins it at 1, and also turns empty text into 1.
			case R.id.tv_jian:
				//首先判断是否存在优惠券
				if (StringUtils.isNotEmpty(presentAcceptId)){
					UIHelper.showToast("含有全额优惠卷，只能购买一件");
					return;
				}
				if (StringUtils.isNotEmpty(et_count.getText().toString().trim())){
					if (Integer.parseInt(et_count.getText().toString().trim())>1){
						et_count.setText((Integer.parseInt(et_count.getText().toString().trim())-1)+"");
						float allPrice=danPrice*Integer.parseInt(et_count.getText().toString().trim())+kuaiPrice;
						BigDecimal bigDecimal1 = new BigDecimal(allPrice);
						float bind1 = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
						tv_money1.setText("¥"+bind1);
						int allPrice1=huidouPrice*Integer.parseInt(et_count.getText().toString().trim());
						tv_huidou1.setText(allPrice1+"慧豆");
					}else {
						et_count.setText("1");
						BigDecimal bigDecimal1 = new BigDecimal(danPrice+kuaiPrice);
						float bind1 = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
						tv_money1.setText("¥"+bind1);
						tv_huidou1.setText(huidouPrice+"慧豆");						}
				}else {
					et_count.setText("1");
					BigDecimal bigDecimal1 = new BigDecimal(danPrice+kuaiPrice);
					float bind1 = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
					tv_money1.setText("¥"+bind1);
					tv_huidou1.setText(huidouPrice+"慧豆");
				}
				break;
			// All three delivery modes show the loading dialog, send the order and log the
			// analytics event; only express ("0") first requires a receiver name, which comes from
			// the default address or the address picker. addOrder's callbacks close the dialog.
			case R.id.tv_order:
				if ("1".equals(pickupMethod)){
					LoadingDialog.getInstance(this).showLoadDialog("");
					addOrder();
					UIHelper.collectEventLog(this,
							AnalyticsEvent.ConfirmOrderClick, AnalyticsEvent.ConfirmOrderClickRemark, goodsId);
				}else if ("0".equals(pickupMethod)){
					if (!StringUtils.isNotEmpty(tv_shouhuoren.getText().toString())){
						UIHelper.showToast(this,"请先添加收货信息");
						return;
					}
					LoadingDialog.getInstance(this).showLoadDialog("");
					addOrder();
					UIHelper.collectEventLog(this,
							AnalyticsEvent.ConfirmOrderClick, AnalyticsEvent.ConfirmOrderClickRemark, goodsId);
				}else {
					LoadingDialog.getInstance(this).showLoadDialog("");
					addOrder();
					UIHelper.collectEventLog(this,
							AnalyticsEvent.ConfirmOrderClick, AnalyticsEvent.ConfirmOrderClickRemark, goodsId);
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 1001 returns the remark. Request 1002 returns the address and swaps the add
		// prompt for the address block. With RESULT_OK, data must be non-null.
		if (resultCode==RESULT_OK&&requestCode==1001){
			tv_liuyan.setText(data.getStringExtra("name"));
		}else if (resultCode==RESULT_OK&&requestCode==1002){
			ll_address.setVisibility(View.VISIBLE);
			rl_add.setVisibility(View.GONE);
			tv_shouhuoren.setText(data.getStringExtra("name"));
			tv_shouhuophone.setText(data.getStringExtra("phone"));
			tv_address.setText(data.getStringExtra("detailAddress"));
		}
	}

	/**
	 * Loads the user's default address with the token and userId stored in SharedPreferences. On
	 * code 200 with data it fills the receiver views; without data it shows the add prompt
	 * instead.
	 */
	public void findByIsDefault(){
		Map<String, String> map = new HashMap<>();
		map.put("access_token", SharedPreferencesUtils.getString("token",""));
		map.put("receiverUserId", SharedPreferencesUtils.getString("userId",""));
		L.e(map.get("receiverUserId"));
		HttpUtil.getInstance().createReq(RetrofitService.class).findByIsDefault(map)
				.enqueue(new retrofit2.Callback<ResponseBody>() {
					@Override
					public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
						// Retrofit leaves the body null for unsuccessful HTTP statuses, so those
						// responses end here with a toast.
						if (response.body()==null){
							UIHelper.showToast(ShopOrder.this, "加载失败,请重新加载~");
							return;
						}
						String errorMsg = "";
						try {
							String res = response.body().string();
							L.e(res);
							JSONObject object = JSON.parseObject(res);
							// The response must carry a numeric code, since getInteger is unboxed
							// to int; a non-200 code shows the server's message as a toast.
							int errorCode = object.getInteger("code");
							if(errorCode!=200){
								errorMsg = object.getString("message");
							}else{
								JSONObject data=object.getJSONObject("data");
								if (data!=null){
									ll_address.setVisibility(View.VISIBLE);
									rl_add.setVisibility(View.GONE);
									tv_shouhuoren.setText(data.getString("consignor"));
									tv_shouhuophone.setText(data.getString("phone"));
									tv_address.setText(data.getString("detailAddress"));
								}else {
									ll_address.setVisibility(View.GONE);
									rl_add.setVisibility(View.VISIBLE);
								}
							}
						} catch (IOException e) {
							e.printStackTrace();
							errorMsg = "服务器返回数据失败!";
						}
						if(StringUtils.isNotEmpty(errorMsg)){
							UIHelper.showToast(ShopOrder.this, errorMsg);
						}
					}

					@Override
					public void onFailure(Call<ResponseBody> call, Throwable t) {
						UIHelper.showToast(ShopOrder.this, "无法连接服务器,请检查网络连接!");
					}
				});
	}

	//确认下单
	private void addOrder(){
		// The request is built from what the screen shows: the remark, the receiver fields and the
		// quantity text, not from the parsed fields.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("remark",tv_liuyan.getText().toString());
		jsonObject.put("receiverName",tv_shouhuoren.getText().toString());
		jsonObject.put("reveiverPhone",tv_shouhuophone.getText().toString());
		jsonObject.put("createBy",SharedPreferencesUtils.getString("userId",""));
		jsonObject.put("receiverAddress",tv_address.getText().toString());
		jsonObject.put("goodsId",goodsId);
		jsonObject.put("goodsBuyCount",et_count.getText().toString());
		jsonObject.put("payType",payType);
		// shareUserId is added only when the intent carries a non-empty shareId.
		if (StringUtils.isNotEmpty(getIntent().getStringExtra("shareId"))){
			jsonObject.put("shareUserId",getIntent().getStringExtra("shareId"));
		}
		if (StringUtils.isNotEmpty(huidouCount)){
			jsonObject.put("huidouCount",huidouCount);
		}
		if (StringUtils.isNotEmpty(cashAmount)){
			jsonObject.put("cashAmount",cashAmount);
		}
		if (StringUtils.isNotEmpty(presentAcceptId)){
			jsonObject.put("presentAcceptId",presentAcceptId);
		}
		L.e(jsonObject.toJSONString());
		// mediaType 的数据格式
		// create()里的参数是发送的 json 格式的请求参数
		MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
		// 以 json 的格式请求的数据
		RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toJSONString());
		// The token goes as a separate argument next to the JSON body.
		HttpUtil.getInstance().createReq(RetrofitService.class).addOrder(requestBody,SharedPreferencesUtils.getString("token",""))
				.enqueue(new retrofit2.Callback<ResponseBody>() {
					@Override
					public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
						// The dialog is closed first in both callbacks, so it is dismissed
						// whatever the outcome.
						LoadingDialog.closeLoadDialog();
						if (response.body()==null){
							UIHelper.showToast(ShopOrder.this, "请求失败,请重试!");
							return;
						}
						String errorMsg = "";
						try {
							String res = response.body().string();
							L.e(res);
							JSONObject object = JSON.parseObject(res);
							int errorCode = object.getInteger("code");
							if(errorCode!= 200){
								errorMsg = object.getString("message");
							}else{
								// The server's order id and number, the original goods JSON, and
								// the displayed count and total strings, including the "¥" and
								// huidou suffixes, go to the confirmation screen.
								startActivity(new Intent(ShopOrder.this,ShopOrderConfim.class)
										.putExtra("goodsOrderId",object.getString("goodsOrderId"))
										.putExtra("orderNo",object.getString("orderNo"))
										.putExtra("res",res1)
										.putExtra("count",et_count.getText().toString())
										.putExtra("price",tv_money1.getText().toString())
										.putExtra("price1",tv_huidou1.getText().toString()));
								// Closes this screen and, if ActivityCollector still holds one,
								// the ShopDetail1 screen, so going back from the confirmation
								// skips both.
								finish();
								 ShopDetail1 activity1 = ActivityCollector.getActivity(ShopDetail1.class);
								if(activity1!=null){
									activity1.finish();
								}
							}
						} catch (IOException e) {
							e.printStackTrace();
							errorMsg = "服务器返回数据失败!";
						}
						if(StringUtils.isNotEmpty(errorMsg)){
							UIHelper.showToast(ShopOrder.this, errorMsg);
						}
					}

					@Override
					public void onFailure(Call<ResponseBody> call, Throwable t) {
						LoadingDialog.closeLoadDialog();
						UIHelper.showToast(ShopOrder.this, "无法连接服务器,请检查网络连接!");
					}
				});
	}
	/**
	 * These four bindings are declared after the methods but are bound with the others; initDate,
	 * the callbacks and onActivityResult toggle their visibility.
	 */
	@BindView(R.id.ll_huidou)
	LinearLayout ll_huidou;
	@BindView(R.id.ll_money)
	LinearLayout ll_money;
	@BindView(R.id.ll_address)
	LinearLayout ll_address;
	@BindView(R.id.rl_add)
	RelativeLayout rl_add;
}
