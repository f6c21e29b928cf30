/*
 * A group-chat helper screen. On start it fetches the user's groups by posting the stored access
 * token and rongUserId, and keeps the parsed rows in list. The right header text is labelled as
 * the send action; clicking it builds an io.rong TextMessage from the text in et_1. Problems are
 * reported by toast, using the server message for non-200 codes, and back closes the screen.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupChatAty extends Base1Activity {

    @Override
    protected void initDate() {
       title.setText("群聊小助手");
       right_text.setText("发送");
        // Mode 1 replaces list with the groups that are fetched.
        getList(1);

    }

    @Override
    public void setView() {
        setContentView(R.layout.group_chat);
    }
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.et_1)
    EditText et_1;

    @OnClick({R.id.back,R.id.right_text})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // TextMessage.obtain wraps the current contents of et_1, which may be empty.
                TextMessage.obtain(et_1.getText().toString());

                break;
        }
    }
    /**
     * Holds group rows as string maps, replaced in mode 1 and appended in mode 2.
     */
    private List<Map<String,String>>list = new ArrayList<>();
    /**
     * There is no paging or refresh indicator here, so mode only chooses replace or append, and a
     * failure changes nothing but shows a toast.
     */
    public void getList(int mode) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // rongUserId is read from the same preferences store as the token, and an absent value is
        // sent as an empty string.
        map.put("rongUserId", SharedPreferencesUtils.getString("rongUserId", ""));
        // keep the access token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        RetrofitService service = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = service.findMyGroup(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, such as for a non-2xx status, shows a fixed toast and leaves list
                // unchanged.
                if (response.body() == null) {
                    UIHelper.showToast(GroupChatAty.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String str = response.body().string();
                    L.e(str);
                    com.alibaba.fastjson.JSONObject json = JSON
                            .parseObject(str);
                    int code = json.getInteger("code");
                    if (code == 200) {
                        List<Map<String, String>> jsonArray;
                        jsonArray = JSON.parseObject(json.getString("data"),
                                new TypeReference<List<Map<String, String>>>() {
                                });
                        // An empty or null data array leaves list as it was, even in mode 1.
                        if (jsonArray != null && !jsonArray.isEmpty()) {
                            switch (mode) {

                                case 1:
                                    list.clear();
                                    list.addAll(jsonArray);
                                    break;
                                case 2:
                                    list.addAll(jsonArray);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // Only non-200 replies set msg, so a successful load shows no toast.
                        msg = json.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg))
                    UIHelper.showToast(GroupChatAty.this, msg);
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(GroupChatAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
