/*
 * A three-level label picker: it loads a label tree from the server, shows levels one and two as
 * horizontal lists and level three as a vertical list, and lets the user toggle up to ten
 * level-three labels, with optional remarks. The incoming "res" extra seeds the chosen list,
 * userIntroLabel fills three parallel structures indexed by the current level-one and level-two
 * positions, and the item-click listeners swap adapter data by those positions. On confirm, the
 * chosen labels are returned to the caller as JSON. An edit flag makes both back paths ask for
 * confirmation before discarding changes.
 */
package com.alrovan.swplus.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Labellevel1Adapter;
import com.alrovan.swplus.adapter.Labellevel2Adapter;
import com.alrovan.swplus.adapter.Labellevel3Adapter;
import com.alrovan.swplus.bean.Label;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.Comment2Dialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class EditlabelAty2 extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_bq)
    TextView tv_bq;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.recycler_view3)
    RecyclerView recyclerView3;
    Labellevel1Adapter adapter1;
    Labellevel2Adapter adapter2;
    Labellevel3Adapter adapter3;
    /**
     * Top-level labels, in the order the server returned them.
     */
    List<Label> label1List = new ArrayList<>();
    /**
     * Entry i holds the second-level children of label1List entry i.
     */
    private List<List<Label>> label2List = new ArrayList<>();
    /**
     * Entry [i][j] holds the third-level children of label2List entry [i][j]; these objects carry
     * the selected and remark state that the third list shows.
     */
    private List<List<List<Label>>> label3List = new ArrayList<>();
    /**
     * Positions of the highlighted level-one and level-two items; together they choose which
     * level-three list is shown and edited.
     */
    int index1 = 0;
    int index2 = 0;
    /**
     * Labels to return, at most ten; they are separate copies matched to tree entries by code.
     */
    List<Label> addList = new ArrayList<>();
    String res;
    /**
     * Set when a third-level label is toggled; editing a remark alone does not set it.
     */
    boolean flag =false;
    @Override
    public void setView() {
        setContentView(R.layout.edit_label_aty2);
    }

    @Override
    protected void initDate() {

        // Expected to be a JSON array of Label; three labels passed in would start the counter at
        // "3/10".
        res = getIntent().getStringExtra("res");

        // A missing or empty extra leaves addList empty and the counter text unchanged.
        if (StringUtils.isNotEmpty(res)){
            List<Label> list = JSON.parseObject(res, new TypeReference<List<Label>>() {
            });
            if (list!=null && list.size()>0){
               addList.addAll(list);
                tv_bq.setText(addList.size()+"/10");
            }
        }


        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter1 = new Labellevel1Adapter();
        recyclerView1.setLayoutManager(llm);
        // Adds a 12dp gap, converted to pixels, between horizontal items.
        recyclerView1.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this, 12), 0, 0, 0));
        recyclerView1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a level-one item resets level two to its first entry: clicking position
                // 2 shows label2List[2], highlights entry 0 and lists label3List[2][0].
                index1 = position;
                index2 = 0;
                adapter1.changeSelect(index1);
                adapter2.setNewData(label2List.get(index1));
                adapter2.changeSelect(index2);
                adapter3.setNewData(label3List.get(index1).get(index2));
            }
        });

        LinearLayoutManager llm2 = new LinearLayoutManager(this);
        llm2.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter2 = new Labellevel2Adapter();
        recyclerView2.setLayoutManager(llm2);
        recyclerView2.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this, 12), 0, 0, 0));
        recyclerView2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // index1 is kept here, so only the level-three list changes.
                index2 = position;
                adapter2.changeSelect(index2);
                adapter3.setNewData(label3List.get(index1).get(index2));
            }
        });

        LinearLayoutManager llm3 = new LinearLayoutManager(this);
        llm3.setOrientation(LinearLayoutManager.VERTICAL);
        adapter3 = new Labellevel3Adapter();
        recyclerView3.setLayoutManager(llm3);
        recyclerView3.setAdapter(adapter3);
        // Child clicks are used so one row can offer two actions: iv_bq toggles selection and
        // tv_remark edits the remark.
        adapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_bq:
                        // Deselecting also clears the remark and removes the first addList entry
                        // with the same code; the counter only changes if a match was found.
                        if (label3List.get(index1).get(index2).get(position).isSelected()){
                            label3List.get(index1).get(index2).get(position).setSelected(false);
                            label3List.get(index1).get(index2).get(position).setRemark("");
                            String code = label3List.get(index1).get(index2).get(position).getCode();
                            for (int i=0;i<addList.size();i++){
                                if (code.equals(addList.get(i).getCode())){
                                    addList.remove(addList.get(i));
                                    tv_bq.setText(addList.size()+"/10");
                                    break;
                                }
                            }
                            flag = true;
                        }else {
                            // With ten labels already chosen, a tap only shows a toast and changes
                            // nothing.
                            if (addList.size()==10){
                                UIHelper.showToast("您的标签已选择10个");
                            }else {
                                label3List.get(index1).get(index2).get(position).setSelected(true);
                                // The copy's desc records the path from the level names, for
                                // example "A->B->C".
                                Label label = new Label();
                                label.setName(label3List.get(index1).get(index2).get(position).getName());
                                label.setCode(label3List.get(index1).get(index2).get(position).getCode());
                                label.setDesc(label1List.get(index1).getName()+"->"+label2List.get(index1).get(index2).getName()+"->"+label3List.get(index1).get(index2).get(position).getName());
                                addList.add(label);
                                tv_bq.setText(addList.size()+"/10");
                                flag = true;
                            }
                        }
                        // The whole list is redrawn so the row shows its new selected state.
                        adapter3.notifyDataSetChanged();
                        break;
                    case R.id.tv_remark:
                        // The dialog opens with empty text, and the listener below uses dialog1 to
                        // dismiss it.
                        Comment2Dialog dialog1 = new Comment2Dialog(EditlabelAty2.this, "");
                        dialog1
                                .setOnCommitListener(new Comment2Dialog.OnCommitListener() {
                                    @Override
                                    public void onCommit(EditText editText, View v) {
                                        // Empty input leaves the dialog open and changes nothing.
                                        if (StringUtils.isNotEmpty(editText.getText().toString())){
                                            hideKeyboard(EditlabelAty2.this);
                                            dialog1.dismiss();
                                            // The remark is stored on the tree entry and copied to
                                            // every addList entry with that code; an unselected
                                            // label keeps it on the tree entry only.
                                            label3List.get(index1).get(index2).get(position).setRemark(editText.getText().toString());
                                            for (int i=0;i<addList.size();i++){
                                                if (addList.get(i).getCode().equals(label3List.get(index1).get(index2).get(position).getCode())){
                                                    addList.get(i).setRemark(label3List.get(index1).get(index2).get(position).getRemark());
                                                }
                                            }
                                            adapter3.notifyDataSetChanged();
                                        }
                                    }
                                });
                        dialog1.show();
                        break;
                }

            }
        });
        // Runs after the adapters exist, because the response callback calls setNewData on all
        // three.
        userIntroLabel();
    }



    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // With unsaved toggles, a dialog asks first: the positive button finishes without
                // a result, and the negative button stays on the screen.
                if (flag){
                    new ConfimDialog(this).builder().setMessage("取消此次编辑").setPosText("确定").setNeg("取消").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            di.dismiss();
                            finish();
                        }
                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            di.dismiss();
                        }
                    }).show();

                }else {
                    finish();
                }
                break;
            case R.id.right_text:
                L.e(JSONObject.toJSONString(addList));
                Intent intent = new Intent();
                // An empty selection is returned as "" rather than "[]".
                if (addList.size()==0){
                    intent.putExtra("name","");
                }else {
                    intent.putExtra("name",JSONObject.toJSONString(addList));
                }
                // The caller reads the selection from the "name" extra.
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * 获取用户标签数据
     */
    private void userIntroLabel() {
        Map<String, String> map = new HashMap<>();
        // A missing token or user id is sent as an empty string.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).userIntroLabel(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String errMsg = "";
                // Retrofit gives a null body for unsuccessful HTTP responses, so this shows a
                // toast and stops without filling any list.
                if (response.body() == null) {
                    UIHelper.showToast("请求失败，请重试");
                    return;
                }
                try {
                    String resp = response.body().string();
                    L.e(resp);
                    JSONObject jsonObject = JSON.parseObject(resp);
                    int code = jsonObject.getInteger("code");
                    // A code other than 200 shows the server's message through the errMsg toast
                    // below.
                    if (code != 200) {
                        errMsg = jsonObject.getString("message");
                    } else  {

                        // Each level-one object becomes one entry in each parallel list. For
                        // example, data [{A, childList:[{B, childList:[x,y]}]}] gives label1List
                        // [A], label2List [[B]] and label3List [[[x,y]]].
                        JSONArray jsonArray = JSON.parseArray(jsonObject.getString("data"));

                        for (int i=0;i<jsonArray.size();i++){
                            Label label = new Label();
                            label.setCode(jsonArray.getJSONObject(i).getString("code"));
                            label.setName(jsonArray.getJSONObject(i).getString("name"));
                            label1List.add(label);
                            List<Label> list2 = new ArrayList<>();
                            List<List<Label>> list3 = new ArrayList<>();
                            for (int j=0;j<jsonArray.getJSONObject(i).getJSONArray("childList").size();j++){
                                Label label1 = new Label();
                                label1.setName(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("name"));
                                label1.setCode(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("code"));
                                list2.add(label1);
                                List<Label> list4 = new ArrayList<>();
                                for (int k=0;k<jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").size();k++){
                                    Label label2 = new Label();
                                    label2.setName(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").getJSONObject(k).getString("name"));
                                    label2.setCode(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").getJSONObject(k).getString("code"));
                                    // Selection, remark fields and remark flags are read only at
                                    // level three; the server's selected value, not addList,
                                    // decides which items start checked.
                                    label2.setSelected(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").getJSONObject(k).getBoolean("selected"));
                                    label2.setCanRemark(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").getJSONObject(k).getBoolean("canRemark"));
                                    label2.setRemark(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").getJSONObject(k).getString("remark"));
                                    label2.setRemarkTitle(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").getJSONObject(k).getString("remarkTitle"));
                                    list4.add(label2);
                                }
                                list3.add(list4);
                            }
                            label2List.add(list2);
                            label3List.add(list3);

                        }
                        // Shows the first group at each level, matching index1 and index2, which
                        // are still 0.
                        adapter1.setNewData(label1List);
                        adapter2.setNewData(label2List.get(0));
                        adapter3.setNewData(label3List.get(0).get(0));
                        adapter1.changeSelect(0);
                        adapter2.changeSelect(0);

                        // Returns early so the error toast below is skipped on success.
                        return;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Failing to read the body is reported with a generic message.
                    errMsg = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(errMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure, only a toast is shown and the lists stay empty.
                UIHelper.showToast("无法连接服务器,请检查网络!");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (flag){
                new ConfimDialog(this).builder().setMessage("取消此次编辑").setPosText("确定").setNeg("取消").setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                        finish();
                    }
                }).setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                    }
                }).show();
                return true;
            }else {
                // Without edits, the activity finishes and the key still goes on to the default
                // handling below.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
