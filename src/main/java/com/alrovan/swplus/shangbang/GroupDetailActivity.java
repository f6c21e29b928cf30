/*
 * Group settings screen. initDate reads the group id and conversation type from the intent, wires
 * six clickable rows and loads the members. The member request stores the raw data array in shared
 * preferences and puts the count in the title. Adding or removing members comes back through
 * onActivityResult, which reloads them, while the member list and rename screens are started with
 * no extras.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群组详情: the group chat's settings, opened from the chat with the group's RongCloud id ("id") and
 * conversation type. It loads the members and keeps them under "GroupMemberList", where the member
 * list, add-member and remove-member screens read them, and leads to those screens, the rename and
 * the group notice.
 */
public class GroupDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One request code serves both add and remove, since either result only calls for a reload.
     */
    private static final int REQUEST_MEMBERS = 1001;

    @BindView(R.id.title)
    TextView title;

    String groupId;
    Conversation.ConversationType conversationType;

    @Override
    public void setView() {
        setContentView(R.layout.group_detail_activity);
    }

    @Override
    protected void initDate() {
        groupId = getIntent().getStringExtra("id");
        // Null when the extra is absent; the notice click then sends 0 in its place.
        conversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
        title.setText("群组信息");
        // Every one of these ids must be in group_detail_activity, or findViewById returns null
        // and setting the listener throws.
        int[] ids = {R.id.back, R.id.tv_member, R.id.tv_add, R.id.tv_remove, R.id.tv_rename, R.id.tv_notice};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        getMembers();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_member:
                startActivity(new Intent(this, GroupMemberActivity.class));
                break;
            case R.id.tv_add:
                startActivityForResult(new Intent(this, Add2FriendAty.class).putExtra("groupId", groupId), REQUEST_MEMBERS);
                break;
            case R.id.tv_remove:
                startActivityForResult(new Intent(this, SelectFriend1Activity.class).putExtra("groupId", groupId), REQUEST_MEMBERS);
                break;
            case R.id.tv_rename:
                startActivity(new Intent(this, ModifyGroupName.class));
                break;
            case R.id.tv_notice:
                startActivity(new Intent(this, GroupNotice.class).putExtra("targetId", groupId)
                        .putExtra("conversationType", conversationType != null ? conversationType.getValue() : 0));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of RESULT_OK triggers a reload; a cancelled pick leaves the title count as
        // it was.
        if (requestCode == REQUEST_MEMBERS && resultCode == RESULT_OK) {
            getMembers();
        }
    }

    /** Loads the members and caches them as JSON under "GroupMemberList"; the title shows their count. */
    private void getMembers() {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        // Token and user id come from preferences, with empty strings when absent.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).findMemberByGId(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A response with no body, such as an HTTP error, returns silently.
                if (response.body() == null) {
                    return;
                }
                try {
                    String results = response.body().string();
                    L.e(results);
                    JSONObject jsonObject = JSON.parseObject(results);
                    // Any code but 200 shows the server's message as a toast and leaves the cache
                    // as it was.
                    if (jsonObject.getInteger("code") == 200) {
                        String data = jsonObject.getString("data");
                        SharedPreferencesUtils.commitString("GroupMemberList", data);
                        // The count is the length of the same stored array; for example, five
                        // members give 群组信息(5).
                        title.setText("群组信息(" + JSON.parseArray(data).size() + ")");
                    } else {
                        UIHelper.showToast(GroupDetailActivity.this, jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    // A failure to read the body is only printed; neither the title nor the cache
                    // changes.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure also leaves the cached list and the title untouched.
                UIHelper.showToast(GroupDetailActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
