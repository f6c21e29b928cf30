/*
 * Lets the user delete their account. Back and cancel close the screen. Confirm asks again in an
 * alert dialog, and only that dialog's positive button shows a loading dialog and calls
 * deleteAccount. deleteAccount sends the stored token and user id and closes the loading dialog
 * when the reply or the failure arrives. On a 200 code it shows a success toast and calls
 * UIHelper.clearApp.
 */
package com.alrovan.swplus.mine;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注销账号
 */
public class LogoutUserAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initDate() {
        title.setText("账号注销");
    }

    @Override
    public void setView() {
        setContentView(R.layout.logout_user_aty);
    }

    @OnClick({R.id.back, R.id.tv_cancel, R.id.tv_queding})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
            // Back falls through to cancel, so both just finish the activity.
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_queding:
                new AlertDialog.Builder(this).setMessage("账号注销后，所有数据都将清除，确定注销吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The loading dialog opened here is closed by both callbacks of
                        // deleteAccount.
                        LoadingDialog.getInstance(LogoutUserAty.this).showLoadDialog("");
                        deleteAccount();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Dismissing leaves the account and the screen unchanged.
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    /**
     * 注销账户
     */
    private void deleteAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The logged copy leaves out the access token.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).deleteAccount(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed before any check, so no early return can leave it open.
                LoadingDialog.closeLoadDialog();
                // A missing body ends silently: no toast is shown and the screen stays open.
                if (response.body() == null) return;
                String errorMsg = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject object = JSON.parseObject(json);
                    if (object.getInteger("code") != 200) {
                        errorMsg = object.getString("message");
                    } else {
                        UIHelper.showToast("注销成功!");
                        // clearApp runs only on a 200 code. Any other code shows the server's
                        // message instead.
                        UIHelper.clearApp(LogoutUserAty.this);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A body that can't be read gets a generic error toast, and the callback does
                    // not check whether the account was deleted.
                    errorMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMsg)) UIHelper.showToast(LogoutUserAty.this, errorMsg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A connection failure closes the dialog and shows a network error. The user can
                // confirm again to retry.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LogoutUserAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
