/*
 * Shows one comment and the replies under it. initDate reads the parent comment from the "res"
 * intent extra, fills the header views, and loads page 1 of replies into list, which backs
 * PinglunwAdapter. Pull-to-refresh and load-more call getList with tag 1 or 2; pageNum tracks the
 * page and is rolled back when a load-more fails. Replying to the parent (ll_pinglun) or to a row
 * (item click) goes through sendComment, which reloads page 1 on success. The like toggle and row
 * delete update the header or list in place once the server answers with code 200.
 */
package com.alrovan.swplus.find;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.PinglunwAdapter;
import com.alrovan.swplus.dialog.CommentDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PinglunList extends Base1Activity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.head)
    RoundedImageView head;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_zan)
    TextView tv_zan;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    PinglunwAdapter adapter;
    /**
     * Rows of the reply list, each a string map read by keys such as id, userId and nickname. The
     * adapter renders it, and getList, deleteComment and the click handlers index into it by
     * position.
     */
    List<Map<String,String>> list = new ArrayList<>();

    /**
     * commentJson is the raw parent JSON. commentId and userId are read from it, while id comes from
     * the "id" extra and is sent as the publish id.
     */
    String commentJson;
    /**
     * name is the parent author's display name, used in the reply prompt. commentId and userId
     * become the target of a reply to the parent.
     */
    String commentId,userId,name,id;
    /**
     * Page number sent to the server, starting at 1. getList reads it rather than taking it as an
     * argument, so callers set it first.
     */
    int pageNum = 1;//页数
    @Override
    public void setView() {
        setContentView(R.layout.pinglun_list);
    }

    @Override
    protected void initDate() {
        title.setText("全部回复");
        commentJson = getIntent().getStringExtra("res");
        id = getIntent().getStringExtra("id");
        adapter = new PinglunwAdapter(this,list);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PinglunwAdapter.OnItemClickListener() {
            @Override
            public void onItemClickDelete(View view, int index) {
                PopupMenu menu = new PopupMenu(PinglunList.this, view);
                menu.getMenuInflater().inflate(R.menu.delete_menu, menu.getMenu());
                // Hides the complain entry of the shared delete_menu for replies.
                menu.getMenu().findItem(R.id.complain).setVisible(false);
                menu.show();
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the delete item opens the confirmation. Every item click returns
                        // true, so the event counts as handled.
                        if (item.getItemId()==R.id.delete){
                            new AlertDialog.Builder(PinglunList.this).setMessage("删除评论后将不可恢复，是否继续？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // index is the row position captured when the menu opened.
                                    // deleteComment removes that same position from list once the
                                    // server confirms.
                                    deleteComment(list.get(index).get("id"),index);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                        return true;
                    }
                });
            }
        });

        // Header fields come from the parent comment JSON. Each text falls back to an empty
        // string, and the like count to "0", when its value is empty.
        JSONObject jsonObject1 = JSON.parseObject(commentJson);
        GlideUtils.into( jsonObject1.getString("headImgUrl"),head);
        commentId = jsonObject1.getString("id");
        userId = jsonObject1.getString("userId");
        // nickname is preferred and cnname is the fallback. name keeps whichever was shown so the
        // "回复@" prompt matches the header.
        if (StringUtils.isNotEmpty(jsonObject1.getString("nickname")))
        {
            tv_name.setText(jsonObject1.getString("nickname"));
            name = jsonObject1.getString("nickname");
        }
        else
        {
            tv_name.setText(jsonObject1.getString("cnname"));
            name = jsonObject1.getString("cnname");
        }
        if (StringUtils.isNotEmpty(jsonObject1.getString("commentTimeLabel")))
        {
            tv_time.setText(jsonObject1.getString("commentTimeLabel"));
        }
        else
        {
            tv_time.setText("");
        }

        if (StringUtils.isNotEmpty(jsonObject1.getString("replyContent")))
        {
            tv_content.setText(jsonObject1.getString("replyContent"));
        }
        else
        {
            tv_content.setText("");
        }
        if (StringUtils.isNotEmpty(jsonObject1.getString("likeCount")))
        {
            tv_zan.setText(jsonObject1.getString("likeCount"));
        }
        else
        {
            tv_zan.setText("0");
        }

        // "1" means liked and selects the filled icon dzn_icon1; any other value selects dzn_icon.
        likeStatus = jsonObject1.getString("likeStatus");
        if ("1".equals(jsonObject1.getString("likeStatus")))
        {
            tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon1, 0);
        }
        else
        {
            tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
        }
        // The click asks for the opposite of likeStatus: with "1" it sends "0", otherwise "1". The
        // header and likeStatus change only in ReplyDianzan after the server accepts.
        tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(likeStatus))
                {
                    ReplyDianzan("0",jsonObject1.getString("id"));
                }
                else
                {
                    ReplyDianzan("1",jsonObject1.getString("id"));
                }
            }
        });

        // Tag 1 replaces list with page 1; tag 2 appends the page that pageNum has just been
        // advanced to.
        pageNum = 1;
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is advanced before the request, and getList decrements it on any failure
                // so the next attempt retries the same page. Example: after page 2, load-more sets
                // 3; if it fails, pageNum goes back to 2.
                pageNum++;
                getList(2);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A reply to a row targets that row's userId and id, with the parent's commentId
                // as root, so the reply stays under the same thread.
                CommentDialog dialog = new CommentDialog(PinglunList.this, "回复@"+list.get(position).get("nickname"));
                dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText editText, View view) {
                        dialog.dismiss();
                        sendComment(editText.getText().toString(),list.get(position).get("userId"),list.get(position).get("id"),commentId);
                    }

                    @Override
                    public void onOnback() {
                        dialog.dismiss();

                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * Starts at "0", is replaced from the parent JSON in initDate, and is then flipped by
     * ReplyDianzan on success.
     */
    String likeStatus = "0";//0未点赞
    /**
     * Handles the back and ll_pinglun clicks. ll_pinglun opens a reply to the parent comment and
     * passes commentId as both target and root.
     */
    @OnClick({R.id.back,R.id.ll_pinglun})
    public void Onclick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;
            case R.id.ll_pinglun:
                CommentDialog dialog = new CommentDialog(PinglunList.this, "回复@"+name);
                dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText editText, View view) {
                        dialog.dismiss();
                        sendComment(editText.getText().toString(),userId,commentId,commentId);
                    }

                    @Override
                    public void onOnback() {
                        dialog.dismiss();

                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches one page of up to 30 replies for commentId, using the page in pageNum. Tag 1
     * replaces list (refresh) and tag 2 appends to it (load more). On a null body, a non-200 code,
     * a read error or a network failure, a tag-2 call decrements pageNum back. Both the refresh
     * and load-more spinners are stopped whatever the outcome.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        // 30 is the page size; the size check after a refresh compares against the same number.
        map.put("length", "30");
        map.put("page", "" + pageNum);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("commentId", commentId);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).commentChildList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Retrofit gives a null body for non-2xx responses. Here a refresh empties the data
                // list, a load-more keeps it, and a toast is shown.
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    if (tag == 1) list.clear();
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(PinglunList.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    // A non-200 code shows the server's message field and leaves list unchanged.
                    if (jsonObject.getInteger("code") != 200) {
                        if (tag == 2) pageNum--;
                        msg = jsonObject.getString("message");
                    } else {
                        List<Map<String, String>> temp = JSON.parseObject(jsonObject.getString("commentChildList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty or missing commentChildList turns off load-more and leaves list
                        // as it was, even on a refresh.
                        if (temp == null || temp.isEmpty()) {
                            adapter.notifyDataSetChanged();
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            L.e(temp.size());
                            // Load-more is re-enabled for any non-empty page, so a refresh after
                            // an earlier empty page turns it back on.
                            refreshLayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(temp);
                                    adapter.notifyDataSetChanged();
                                    // A first page shorter than 30 means there are no more pages.
                                    // For example, 12 rows disables load-more, while exactly 30
                                    // leaves it on.
                                    if (list.size() < 30) {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;
                                case 2:
                                    if (temp.size() == 0) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        // Appends after the existing rows; load-more stays enabled
                                        // until a later page comes back empty.
                                        list.addAll(temp);
                                        adapter.notifyDataSetChanged();
                                    }

                                    break;
                                default:
                                    break;
                            }

                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) pageNum--;
                    msg = "服务器返回数据失败!";
                }
                // msg is set only on error paths, so a successful load shows no toast.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(PinglunList.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Only the tag-2 path rolls back, because a refresh always requests page 1 again.
                if (tag == 2) pageNum--;
                UIHelper.showToast(PinglunList.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Posts a reply as JSON. infoPublishId is the publish id from the intent, toUserId and
     * toCommentId name the comment being answered, and rootCommentId is the parent thread. The
     * token is passed as a separate argument. On code 200 it resets pageNum and reloads page 1, so
     * list is rebuilt from the server.
     */
    private void sendComment(String content,String userId,String commentId,String rootCommentId)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("infoPublishId",id);
        jsonObject.put("toUserId",userId);
        jsonObject.put("toCommentId",commentId);
        jsonObject.put("rootCommentId",rootCommentId);
        jsonObject.put("replyContent",content);
        // The sender is the signed-in user read from SharedPreferences, or an empty string if none
        // is stored.
        jsonObject.put("userId",SharedPreferencesUtils.getString("userId",""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).comment_add(body,SharedPreferencesUtils.getString("token",""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The loading dialog is closed on both the response and the failure path.
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            UIHelper.showToast(PinglunList.this, "加载失败,请重新加载~");
                            return;
                        }
                        String msg = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            if (jsonObject.getInteger("code") != 200) {
                                msg = jsonObject.getString("message");
                            } else {
                                UIHelper.showToast(PinglunList.this, "评论成功");
                                // The reset must come before getList(1), because getList sends
                                // whatever pageNum holds.
                                pageNum = 1;
                                getList(1);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(PinglunList.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(PinglunList.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Sets the like state of the parent comment: status "1" likes and "0" unlikes. On code 200 the
     * icon, the count in tv_zan and likeStatus are updated locally, without reloading from the
     * server.
     */
    private void ReplyDianzan(String status,String commentId)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("commentId",commentId);
        jsonObject.put("status",status);
        jsonObject.put("userId",SharedPreferencesUtils.getString("userId",""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).infoCommentFinlikeSet(body,SharedPreferencesUtils.getString("token",""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            UIHelper.showToast(PinglunList.this, "加载失败,请重新加载~");
                            return;
                        }
                        String msg = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            if (jsonObject.getInteger("code") != 200) {
                                msg = jsonObject.getString("message");
                            } else {
                                if ("1".equals(status))
                                {
                                    UIHelper.showToast(PinglunList.this, "点赞成功");
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon1, 0);
                                    // The new count is derived from tv_zan's current text, so "4"
                                    // becomes "5".
                                    tv_zan.setText((Integer.parseInt(tv_zan.getText().toString())+1)+"");
                                    likeStatus = "1";
                                }
                                else
                                {
                                    UIHelper.showToast(PinglunList.this, "取消点赞成功");
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
                                    // Unliking never shows a negative count: "0" stays "0", and
                                    // "3" becomes "2".
                                    if (Integer.parseInt(tv_zan.getText().toString())-1<0)
                                    {
                                        tv_zan.setText("0");
                                    }
                                    else
                                    {
                                        tv_zan.setText((Integer.parseInt(tv_zan.getText().toString())-1)+"");
                                    }
                                    // likeStatus is flipped only after success, so the next tap on
                                    // tv_zan sends the opposite status.
                                    likeStatus = "0";
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(PinglunList.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(PinglunList.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Deletes the reply with commentId under the publish id id. On code 200 it removes the row at
     * position from list and refreshes the adapter. A null body returns without a toast, and a
     * non-200 code shows the response's "msg" field.
     */
    public void deleteComment(String commentId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("commentId",commentId);
        map.put("publishId",id);
        HttpUtil.getInstance().createReq(RetrofitService.class).deleteComment(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                String msg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    if (jsonObject.getInteger("code")!= 200) {
                        msg = jsonObject.getString("msg");
                    } else {
                        UIHelper.showToast("删除成功");
                        // position must still match the row that was confirmed. list is indexed by
                        // position, and the row is removed only after the server reports success.
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(PinglunList.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PinglunList.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
