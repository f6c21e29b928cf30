/*
 * Binds a list of goods maps, one string-keyed map per row, to item_shop rows in a ListView-style
 * adapter, and lets the user toggle each item's favourite state from the row. getView reuses
 * inflated rows through a ViewHolder kept in the view tag. It then fills the image, title, counts,
 * prices and favourite icon from the map at that position. Tapping the icon calls likeSet, which
 * posts the new state to the server and, on a 200 code, swaps the icon and writes the new
 * "isStore" value back into the same map. The list is read on every bind and changed in place by
 * likeSet, so the caller and this adapter share its maps.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * Held by reference, not copied. getCount, getView and likeSet all read it, and likeSet writes
     * "isStore" into its maps.
     */
    List<Map<String, String>> list;

    public ShopAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row position doubles as the id, so ids shift if items are inserted or removed.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {
        ViewHolder vh = null;
        // A null convertView means no recycled row is available, so one is inflated and its child
        // views are cached in a ViewHolder on the tag, letting later binds skip findViewById.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_shop, null);
            vh.iv_img = (RoundedImageView) convertView.findViewById(R.id.iv_img);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.iv_sc = (ImageView) convertView.findViewById(R.id.iv_sc);
            vh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            vh.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            vh.tv_paytype = (TextView) convertView.findViewById(R.id.tv_paytype);
            vh.tv_haoping = (TextView) convertView.findViewById(R.id.tv_haoping);
            vh.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            vh.tv_oriprice = (TextView) convertView.findViewById(R.id.tv_oriprice);//原价
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        GlideUtils.into1(list.get(position).get("goodsPoster"), vh.iv_img);
        if (StringUtils.isNotEmpty(list.get(position).get("goodsName"))) {
            vh.tv_title.setText(list.get(position).get("goodsName"));
        } else {
            vh.tv_title.setText("");
        }

        // Each count line falls back to 0 when its key is missing or empty, as in "好评数:0".
        if (StringUtils.isNotEmpty(list.get(position).get("favourableCount"))) {
            vh.tv_haoping.setText("好评数:" + list.get(position).get("favourableCount"));
        } else {
            vh.tv_haoping.setText("好评数:0");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("sellCount"))) {
            vh.tv_content.setText("可销售数:" + list.get(position).get("goodsAvailableCount") + "件 | 已成交数:" + list.get(position).get("sellCount") + "件");
        } else {
            vh.tv_content.setText("可销售数:" + list.get(position).get("goodsAvailableCount") + "件 | 已成交数:" + "0" + "件");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("viewCount"))) {
            vh.tv_count.setText("浏览量:" + list.get(position).get("viewCount"));
        } else {
            vh.tv_count.setText("浏览量:0");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("originalPrice"))) {
            vh.tv_oriprice.setVisibility(View.VISIBLE);
            String oriprice = list.get(position).get("originalPrice");
            // Trailing zero decimals are dropped for display: "59.0" becomes "59" and "59.00"
            // becomes "59", while "59.50" is kept as is. The ".0" test cannot match "59.00",
            // because its last two characters are "00".
            if (oriprice.endsWith(".0")) {
                oriprice = oriprice.substring(0, oriprice.length() - 2);
            } else if (oriprice.endsWith(".00")) {
                oriprice = oriprice.substring(0, oriprice.length() - 3);
            }
            vh.tv_oriprice.setText("(¥" + oriprice + ")");
            // setFlags replaces every paint flag with strike-through plus anti-aliasing, so the
            // original price is drawn crossed out.
            vh.tv_oriprice.getPaint().
                    setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            vh.tv_oriprice.setVisibility(View.GONE);
        }

        // An empty or missing flag and "0" both show the not-favourited icon; any other value
        // shows the favourited one.
        if (StringUtils.isNotEmpty(list.get(position).get("isStore"))) {
            if ("0".equals(list.get(position).get("isStore"))) {
                vh.iv_sc.setImageResource(R.mipmap.sc_wsc);
            } else {
                vh.iv_sc.setImageResource(R.mipmap.sc_ysc);
            }
        } else {
            vh.iv_sc.setImageResource(R.mipmap.sc_wsc);
        }
        // A final copy of the holder is needed because the anonymous listener below can only
        // capture final locals.
        final ViewHolder finalVh = vh;

        // The listener is reattached on every bind, so it carries the current position. It reads
        // "isStore" at click time rather than bind time, which lets a toggle completed by likeSet
        // flip the direction of the next click.
        vh.iv_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact "0" sends status "1" to add; any other value, including a missing
                // one, sends "0" to cancel. An analytics event tagged with the goodsId is logged
                // alongside.
                if ("0".equals(list.get(position).get("isStore"))) {
                    likeSet(position, "1", finalVh.iv_sc);
                    UIHelper.collectEventLog(context, AnalyticsEvent.GoodsCollectClick, AnalyticsEvent.GoodsCollectClickRemark,
                            list.get(position).get("goodsId"));
                } else {
                    likeSet(position, "0", finalVh.iv_sc);
                    UIHelper.collectEventLog(context, AnalyticsEvent.GoodsCancleCollectClick, AnalyticsEvent.GoodsCancleCollectClickRemark,
                            list.get(position).get("goodsId"));
                }
            }
        });
        // "0" shows the pay-type label, "1" hides it, and "2" shows it only when a huidouCount
        // exists. Other values, or an empty payType, leave the label as the reused row last set
        // it.
        if (StringUtils.isNotEmpty(list.get(position).get("payType"))) {
            switch (list.get(position).get("payType")) {
                case "0":
                    vh.tv_paytype.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    vh.tv_paytype.setVisibility(View.GONE);
                    break;
                case "2":
                    if (StringUtils.isNotEmpty(list.get(position).get("huidouCount"))) {
                        vh.tv_paytype.setVisibility(View.VISIBLE);
                    } else {
                        vh.tv_paytype.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        //cashAmount
        if (StringUtils.isNotEmpty(list.get(position).get("cashAmount"))) {
            String num = list.get(position).get("cashAmount");
            if (num.endsWith(".0")) {
                num = num.substring(0, num.length() - 2);
            } else if (num.endsWith(".00")) {
                num = num.substring(0, num.length() - 3);
            }
            // With cashAmount "9.0" and huidouCount "20" the text is "¥9+20"; with only
            // huidouCount it is "20"; with neither it is "0".
            if (StringUtils.isNotEmpty(list.get(position).get("huidouCount"))) {
                vh.tv_price.setText("¥" + num + "+" + list.get(position).get("huidouCount"));
            } else {
                vh.tv_price.setText("¥" + num);
            }
        } else {
            if (StringUtils.isNotEmpty(list.get(position).get("huidouCount"))) {
                vh.tv_price.setText(list.get(position).get("huidouCount"));
            } else {
                vh.tv_price.setText("0");
            }
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_sc;
        RoundedImageView iv_img;
        TextView tv_title, tv_haoping, tv_price, tv_content, tv_count, tv_paytype, tv_oriprice;//原价
    }

    /**
     * Sends a favourite change for the goods at position: flag "1" adds and "0" cancels. The JSON
     * body carries goodsId, status and the userId from shared preferences, and the saved token
     * goes with the request. The call runs asynchronously, and its callback updates iv and the
     * list.
     */
    private void likeSet(final int position, final String flag, final ImageView iv) {
        JSONObject jb = new JSONObject();
        jb.put("goodsId", list.get(position).get("goodsId"));
        jb.put("status", flag);
        jb.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(jb.toJSONString());
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jb.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).getObject(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String msg = "";
                // The shared loading dialog is closed first so it does not stay open whatever the
                // outcome.
                LoadingDialog.closeLoadDialog();
                // A null body, which Retrofit gives for non-2xx responses, ends here with a retry
                // toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(context, "请求失败,请重试!");
                    return;
                }
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jObject = JSON.parseObject(string);
                    // Any code other than 200 takes the server's message for the toast at the end;
                    // only 200 changes the icon and the map.
                    if (200 != jObject.getInteger("code")) {
                        msg = jObject.getString("message");
                    } else {
                        if ("1".equals(flag)) {
                            UIHelper.showToast(context, "收藏成功");
                            iv.setImageResource(R.mipmap.sc_ysc);
                            // Writing the new flag into the row map keeps getView and the next
                            // click consistent with the server.
                            list.get(position).put("isStore", "1");
                        } else {
                            UIHelper.showToast(context, "取消收藏成功");
                            iv.setImageResource(R.mipmap.sc_wsc);
                            list.get(position).put("isStore", "0");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // msg stays empty on success, so only errors produce this toast.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(context, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
