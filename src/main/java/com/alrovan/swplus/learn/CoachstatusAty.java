/*
 * Shows one coaching booking, either to the member who booked it (isUser "1") or to the coach
 * receiving it, and lets either side move it through its statuses. initDate reads the intent
 * extras, wires the timeline list and every button, then calls orderDetail. orderDetail fetches
 * the booking and redraws the header, the main button and the timeline, and it stores orderStatus,
 * steps, rongUserId and detail in fields. The click handlers read those fields to choose a dialog
 * or request. sendOrder, updateOrderStatus, commentOrder and updateOsaAppointmentTime each call
 * orderDetail again after a code 200 reply, so the screen shows the new state.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CoachstatusAdapter;
import com.alrovan.swplus.dialog.CoachcommentDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Question1Dialog;
import com.alrovan.swplus.dialog.QuestionDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.coach.CoachStep0Aty;
import com.alrovan.swplus.learn.coach.OsaFlowAty;
import com.alrovan.swplus.learn.coach.OsarecordAty;
import com.alrovan.swplus.learn.coach.WebOsaAty;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class CoachstatusAty extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.iv_level)
    ImageView iv_level;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    @BindView(R.id.tv_btn1)
    TextView tv_btn1;
    @BindView(R.id.tv_btn2)
    TextView tv_btn2;
    @BindView(R.id.tv_chat)
    TextView tv_chat;

    /**
     * The adapter and orderDetail share the same list instance. orderDetail clears and refills it
     * in place and then notifies the adapter, so the list reference must never be replaced.
     */
    CoachstatusAdapter adapter;
    /**
     * Each row is a flat string map. The item click handler reads its "clickType" key, and the
     * adapter presumably reads the other keys for display.
     */
    List<Map<String,String>> list = new ArrayList<>();
    /**
     * Only the exact value "1" selects the member view. Any other value, null included, falls into
     * the coach branches of both orderDetail and the main button handler.
     */
    String isUser;//是否是用户的预约
    /**
     * Null or empty while the member is drafting a new booking. sendOrder fills it from the server
     * reply, and later requests identify the booking by it.
     */
    String orderId;
    /**
     * Holds the intent's "itemType" extra. sendOrder maps it to the server item type: "1" stays
     * "1", "0" becomes "3" with extra fields, and any other value becomes "2".
     */
    String itemType2;//项目类型
    String itemPrice2;
    /**
     * In the member view this is the coach. In the coach view it is the member who booked.
     * orderDetail swaps it with the own id accordingly.
     */
    String toUserId;
    /**
     * Chat id of the other party, taken from the last orderDetail reply. It stays null until the
     * first successful load.
     */
    String rongUserId;
    /**
     * Progress marker from the last orderDetail reply. It decides where a clickType "2" row leads:
     * "20" opens WebOsaAty, empty opens CoachStep0Aty, and anything else opens OsaFlowAty.
     */
    String steps;
    /**
     * Last status from the server. It is null before the first load and is forced to "" when a
     * member's booking has no status yet, which the main button treats as "submit".
     */
    String orderStatus;
    /**
     * Raw JSON text of the reply's "detail" object. It is handed unchanged to the question and
     * comment dialogs.
     */
    String detail;
    @Override
    public void setView() {
        setContentView(R.layout.coach_status);
    }

    @Override
    protected void initDate() {
        // Load-more is turned off because orderDetail replaces the whole timeline each time. Only
        // pull-to-refresh reloads it.
        refreshLayout.setEnableLoadMore(false);
        isUser = getIntent().getStringExtra("isUser");
        orderId = getIntent().getStringExtra("orderId");
        toUserId = getIntent().getStringExtra("toUserId");
        itemType2 = getIntent().getStringExtra("itemType");
        itemPrice2 = getIntent().getStringExtra("itemPrice");
        // The adapter keeps a reference to list, so later in-place refills by orderDetail show up
        // after notifyDataSetChanged.
        adapter = new CoachstatusAdapter(CoachstatusAty.this,list);
        LinearLayoutManager manager = new LinearLayoutManager(CoachstatusAty.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);
        // Each timeline row decides its own action by "clickType". "1" picks a meeting time, "2"
        // opens the flow screen for the current steps, "3" opens the web page, and "4" opens the
        // records screen. Rows with an empty or other clickType do nothing.
        adapter.setOnItemclickListener(new CoachstatusAdapter.OnItemclickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                if(StringUtils.isNotEmpty(list.get(position).get("clickType"))){
                    if("1".equals(list.get(position).get("clickType"))){
                        // The picker opens at the current moment and only allows dates from one
                        // year before to one year after it. For example, opened in March it allows
                        // March a year back through March a year ahead.
                        Calendar selectedDate = Calendar.getInstance();
                        Calendar startDate = Calendar.getInstance();
                        startDate.add(Calendar.YEAR, -1);
                        Calendar endDate = Calendar.getInstance();
                        endDate.add(Calendar.YEAR, 1);
                        OnTimeSelectListener listener= new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // A second confirmation is asked before anything is sent, so a
                                // scroll of the picker alone never changes the appointment.
                                new AlertDialog.Builder(CoachstatusAty.this).setMessage("您确定预约本次会议的时间吗")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The loading dialog shown here is closed by
                                                // updateOsaAppointmentTime's callbacks. The date is
                                                // formatted with the Contains.formatAllA1 pattern
                                                // before sending.
                                                LoadingDialog.getInstance(CoachstatusAty.this).showLoadDialog("");
                                                updateOsaAppointmentTime(UIHelper.formatTime(Contains.formatAllA1, date));
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        };
                        TimePickerBuilder pickerBuilder = new TimePickerBuilder(CoachstatusAty.this,listener);
                        // The six flags enable year, month, day, hour and minute columns and hide
                        // seconds. So the seconds label passed below is never shown, and outside
                        // taps cannot dismiss the picker.
                        TimePickerView pickerView = pickerBuilder.setType(new boolean[]{true, true, true, true, true, false})
                                .setCancelText("取消").setSubmitText("确认").setContentTextSize(18).setTitleSize(20).setTitleText("")
                                .setOutSideCancelable(false).isCyclic(false).setTitleColor(0xFF333333)
                                .setSubmitColor(0xFF226CFF).setCancelColor(0xFF999999).setTitleBgColor(0xFFFFFFFF).setBgColor(0xFFFFFFFF)
                                .setDate(selectedDate).setRangDate(startDate, endDate).setLabel("年", "月", "日", "时", "分", "秒")
                                .isCenterLabel(false).isDialog(false).build();
                        pickerView.show();
                    }else if("2".equals(list.get(position).get("clickType"))){
                        // Routing depends on steps from the last orderDetail reply. If the screen
                        // has not loaded yet, steps is null and the branch for empty steps is
                        // taken.
                        if(StringUtils.isNotEmpty(steps)){
                            // With steps "20" the web page opens without finishing this screen, so
                            // returning lands back here with the old data until a refresh.
                            if("20".equals(steps)){
                                startActivity(new Intent(CoachstatusAty.this,WebOsaAty.class).putExtra("orderId",orderId).putExtra("toUserId",toUserId).putExtra("isUser",isUser).putExtra("flag","1"));
                            }else {
                                startActivity(new Intent(CoachstatusAty.this, OsaFlowAty.class).putExtra("orderId", orderId).putExtra("steps", steps).putExtra("toUserId", toUserId).putExtra("isUser", isUser));
                                // Finishing here removes this screen from the back stack, so the
                                // flow screen returns to whatever came before it.
                                finish();
                            }
                        }else {
                            startActivity(new Intent(CoachstatusAty.this,CoachStep0Aty.class).putExtra("orderId", orderId).putExtra("toUserId", toUserId).putExtra("isUser", isUser));
                            finish();
                        }
                    }else if("3".equals(list.get(position).get("clickType"))){
                        // clickType "3" goes to the web page regardless of steps, and unlike the
                        // steps "20" path it also closes this screen.
                        startActivity(new Intent(CoachstatusAty.this,WebOsaAty.class).putExtra("orderId",orderId).putExtra("toUserId",toUserId).putExtra("isUser",isUser).putExtra("flag","1"));
                        finish();
                    }else if("4".equals(list.get(position).get("clickType"))){
                        // The records screen needs only orderId, and this screen stays open
                        // beneath it.
                        startActivity(new Intent(CoachstatusAty.this,OsarecordAty.class).putExtra("orderId",orderId));
                    }
                }
            }
        });
        // The full-screen loader is closed in both callbacks of orderDetail, so it disappears
        // whether the first load succeeds or fails.
        LoadingActivityDialog.getInstance(CoachstatusAty.this).showLoadDialog();
        orderDetail();
        tv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses rongUserId and the displayed name from the last load. Tapping before the
                // first reply passes a null id to the chat SDK.
                RongIM.getInstance().startPrivateChat(CoachstatusAty.this,
                        rongUserId, tv_name.getText().toString());
            }
        });
        // Reject button, sending status "8". It lives in ll_btn, which orderDetail makes visible
        // only in the coach view while the status is "10".
        tv_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(CoachstatusAty.this).setMessage("您确定要拒绝预约吗")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LoadingDialog.getInstance(CoachstatusAty.this).showLoadDialog("");
                                updateOrderStatus("8");
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        // Accept button, sending status "1". Like the reject button, it is visible only to the
        // coach while the status is "10".
        tv_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(CoachstatusAty.this).setMessage("您确定要接受预约吗")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LoadingDialog.getInstance(CoachstatusAty.this).showLoadDialog("");
                                updateOrderStatus("1");
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        // The main button's action mirrors the label orderDetail gave it. In the member view,
        // empty status submits, "10" cancels, "2" confirms completion and "3" opens the rating
        // dialog. In the coach view only "1" does anything. Other statuses make the tap a no-op.
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("1".equals(isUser)){//是用户进入预约的
                    // An empty status means the booking does not exist yet. Item type "0" uses
                    // Question1Dialog, which also collects name, company and a number. Every other
                    // type uses QuestionDialog with just the question text.
                    if(!StringUtils.isNotEmpty(orderStatus)){//是提交预约
                        if("0".equals(itemType2)){
                            Question1Dialog dialog1 = new Question1Dialog(CoachstatusAty.this,R.style.inputDialog,detail,itemType2,itemPrice2);
                            dialog1.setOnCommitListener(new Question1Dialog.OnCommitListener() {
                                @Override
                                public void onCommit(EditText et_name,EditText et_compamy,TextView tv_num,EditText et, View view) {
                                    // Name, company and question must all be non-empty, checked in
                                    // that order, so only the first missing field is reported. The
                                    // tv_num value is passed on without a check.
                                    if(!StringUtils.isNotEmpty(et_name.getText().toString())){
                                        UIHelper.showToast("请输入姓名");
                                    }else if(!StringUtils.isNotEmpty(et_compamy.getText().toString())){
                                        UIHelper.showToast("请输入公司名称");
                                    }else if(!StringUtils.isNotEmpty(et.getText().toString())) {
                                        UIHelper.showToast("请输入相关问题");
                                    }else {
                                        // The keyboard is hidden before the price sheet opens at
                                        // the top of the screen. The question dialog stays open
                                        // underneath until the sheet's confirm button dismisses
                                        // both.
                                        hideKeyboard(view.getWindowToken());
                                        DialogFactory.showAllDialog1(CoachstatusAty.this, R.layout.dialog_coachprice, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP,0.7f,0, new DialogFactory.DialogListener() {
                                            @Override
                                            public void OnInitViewListener(View view, Dialog dialog) {
                                                ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                                                TextView tv_count1 = (TextView) view.findViewById(R.id.tv_count1);
                                                // Shows the price exactly as it came in the intent
                                                // extra, without formatting.
                                                tv_count1.setText(itemPrice2);
                                                Button btn1 = (Button) view.findViewById(R.id.btn1);
                                                iv_close.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                // A tap on the sheet's root view closes it just like
                                                // the close icon. The confirm button handles its own
                                                // click, so its taps do not reach this listener.
                                                view.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                btn1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Both dialogs close right after the request is
                                                        // queued. The result arrives later in sendOrder's
                                                        // callback, which closes the loading dialog and
                                                        // reloads the booking.
                                                        LoadingDialog.getInstance(CoachstatusAty.this).showLoadDialog("");
                                                        sendOrder(et.getText().toString(),et_name.getText().toString(),et_compamy.getText().toString(),tv_num.getText().toString());
                                                        dialog.dismiss();
                                                        dialog1.dismiss();
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }
                            });
                            dialog1.show();
                        }else {
                            // Types other than "0" ask only for the question text. No field is
                            // checked here, so an empty question can be submitted.
                            QuestionDialog dialog1 = new QuestionDialog(CoachstatusAty.this,R.style.inputDialog,detail,itemType2,itemPrice2);
                            dialog1.setOnCommitListener(new QuestionDialog.OnCommitListener() {
                                @Override
                                public void onCommit(EditText et,View view) {
                                    hideKeyboard(view.getWindowToken());
                                    DialogFactory.showAllDialog1(CoachstatusAty.this, R.layout.dialog_coachprice, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP,0.7f,0, new DialogFactory.DialogListener() {
                                        @Override
                                        public void OnInitViewListener(View view, Dialog dialog) {
                                            ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                                            TextView tv_count1 = (TextView) view.findViewById(R.id.tv_count1);
                                            tv_count1.setText(itemPrice2);
                                            Button btn1 = (Button) view.findViewById(R.id.btn1);
                                            iv_close.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            btn1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    LoadingDialog.getInstance(CoachstatusAty.this).showLoadDialog("");
                                                    // Name, company and number are sent as empty
                                                    // strings. sendOrder adds them to the request only
                                                    // when itemType2 is "0", so they are dropped here.
                                                    sendOrder(et.getText().toString(),"","","");
                                                    dialog.dismiss();
                                                    dialog1.dismiss();
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                            dialog1.show();
                        }
                    }else if("10".equals(orderStatus)){//预约状态为提交，则可提交取消
                        // A submitted booking (status "10") can be cancelled by the member, which
                        // requests status "6".
                        new AlertDialog.Builder(CoachstatusAty.this).setMessage("您确定要取消预约吗，取消后您的慧豆将原路返回")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        LoadingDialog.getInstance(CoachstatusAty.this).showLoadDialog("");
                                        updateOrderStatus("6");
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }else if("2".equals(orderStatus)){//教练确认结束，确认
                        // After the coach marks the talk finished (status "2"), the member
                        // confirms it, which requests status "3".
                        new AlertDialog.Builder(CoachstatusAty.this).setMessage("是否确定完成沟通？")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        LoadingDialog.getInstance(CoachstatusAty.this).showLoadDialog("");
                                        updateOrderStatus("3");
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }else if("3".equals(orderStatus)){//确认结束，去评价
                        // At status "3" the member rates the coach. A zero star count is refused
                        // with a toast and the dialog stays open. Otherwise the stars are sent as
                        // text, and the dialog's open flag maps to isAnonymous "1" or "0".
                        CoachcommentDialog dialog2 = new CoachcommentDialog(CoachstatusAty.this,R.style.inputDialog,detail);
                        dialog2.setOnCommitListener(new CoachcommentDialog.OnCommitListener() {
                            @Override
                            public void onCommit(EditText et,View view) {
                                hideKeyboard(view.getWindowToken());
                                if(dialog2.getStarcount() == 0){
                                    UIHelper.showToast("请进行打分");
                                }else {
                                    LoadingDialog.getInstance(CoachstatusAty.this).showLoadDialog("");
                                    commentOrder(et.getText().toString(), "" + dialog2.getStarcount(), dialog2.getOpen() ? "1" : "0");
                                    dialog2.dismiss();
                                }
                            }
                        });
                        dialog2.show();
                    }
                }else {//是教练进入预约的
                    // The coach can only act from status "1", marking the talk finished with
                    // status "2". At status "10" the coach uses the accept and reject buttons
                    // instead.
                    if("1".equals(orderStatus)){//教练确认结束，确认
                        new AlertDialog.Builder(CoachstatusAty.this).setMessage("是否确定完成沟通？")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        LoadingDialog.getInstance(CoachstatusAty.this).showLoadDialog("");
                                        updateOrderStatus("2");
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }

                }
            }
        });
        // A pull simply reruns orderDetail. Both of its callbacks call finishRefresh, so the
        // spinner stops on success and failure alike.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                orderDetail();
            }
        });
    }
    @OnClick({R.id.back})
    public void Onclick(View view){
        if(view.getId() == R.id.back){
            finish();
        }
    }

    /**
     * A null token, for example from a view not attached to a window, skips the call instead of
     * passing null to the input manager.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Fetches the booking and redraws the screen. The ids are arranged so that userId is always
     * the member and toUserId the coach. For example, a coach with own id A viewing member B sends
     * userId=B and toUserId=A.
     */
    private void orderDetail(){
        Map<String,String> map = new HashMap<>();
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        if("1".equals(isUser)){
            map.put("userId",SharedPreferencesUtils.getString("userId",""));
            map.put("toUserId",toUserId);
        }else {
            map.put("userId",toUserId);
            map.put("toUserId",SharedPreferencesUtils.getString("userId",""));
        }
        // A missing orderId is sent as an empty string rather than omitted, so the server always
        // receives the key. Empty means a booking not yet created.
        if(StringUtils.isNotEmpty(orderId)){
            map.put("orderId",orderId);
        }else {
            map.put("orderId","");
        }
        map.put("isUser",isUser);
        // the access token is left out of the log
        Map<String,String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map",logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .orderDetailV1(map)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both loaders are cleared before the body is checked, so no exit path
                        // leaves a spinner running.
                        LoadingActivityDialog.closeLoadDialog();
                        refreshLayout.finishRefresh();
                        L.e(response.code() + "zzzz");
                        // Retrofit gives a null body for non-2xx HTTP replies. That case only
                        // shows a toast and keeps the current screen contents.
                        if (response.body() == null) {
                            UIHelper.showToast(CoachstatusAty.this,"加载失败，请重试");
                            return;
                        }
                        String msg="";
                        String body;
                        JSONObject json;
                        try {
                            body = response.body().string();
                            L.e(body);
                            json = JSON.parseObject(body);
                            // Only a code of 200 in the JSON counts as success. Any other code
                            // shows the server's message through msg at the end.
                            int status = json.getInteger("code");
                            if (status != 200) {
                                msg = json.getString("message");
                            } else {
                                // The local detail object shadows the field of the same name, so
                                // the raw text is saved through CoachstatusAty.this for the
                                // dialogs.
                                JSONObject detail = json.getJSONObject("detail");
                                CoachstatusAty.this.detail = json.getString("detail");
                                // When the reply has no detail object, nothing is redrawn, not
                                // even the timeline list below.
                                if(detail != null){
                                    GlideUtils.into(detail.getString("headImgUrl"),iv_head);
                                    tv_name.setText(detail.getString("nickname"));
                                    orderStatus = detail.getString("orderStatus");
                                    rongUserId = detail.getString("rongUserId");
                                    steps = detail.getString("steps");
                                    if("1".equals(isUser)){
                                        // The accept and reject row belongs only to the coach
                                        // view, so it is hidden for members at every status.
                                        ll_btn.setVisibility(View.GONE);
                                        title.setText("与 "+detail.getString("nickname")+" 教练的预约");
                                        // Level badge for the coach. A coachType other than "1" to
                                        // "3" leaves the badge visible with whatever image it had
                                        // before.
                                        if(StringUtils.isNotEmpty(detail.getString("coachType"))){
                                            iv_level.setVisibility(View.VISIBLE);
                                            if("1".equals(detail.getString("coachType"))){//初级
                                                iv_level.setImageResource(R.mipmap.icon_coach_level1);
                                            }else  if("2".equals(detail.getString("coachType"))){//中级
                                                iv_level.setImageResource(R.mipmap.icon_coach_level2);
                                            }else  if("3".equals(detail.getString("coachType"))){//高级
                                                iv_level.setImageResource(R.mipmap.icon_coach_level3);
                                            }
                                        }else {
                                            iv_level.setVisibility(View.GONE);
                                        }

                                        // An existing booking names its item from the server's
                                        // itemTypeRemark. An "OSA会议" item hides the level badge
                                        // even when coachType set it above.
                                        if(StringUtils.isNotEmpty(orderId)) {//已有预约
                                            tv_job.setText("预约项目："+detail.getString("itemTypeRemark"));
                                            if("OSA会议".equals(detail.getString("itemTypeRemark"))){
                                                iv_level.setVisibility(View.GONE);
                                            }
                                        }else {
                                            // A new booking has no server remark, so the label
                                            // comes from the intent's item type. "1" and "0" have
                                            // their own texts, and any other non-empty value gets
                                            // the third label.
                                            if(StringUtils.isNotEmpty(itemType2)){
                                                if("1".equals(itemType2)){
                                                    tv_job.setText("预约项目：一对一沟通");
                                                }else if("0".equals(itemType2)){
                                                    tv_job.setText("预约项目：OSA会议");
                                                    iv_level.setVisibility(View.GONE);
                                                }else {
                                                    tv_job.setText("预约项目：私董会");
                                                }
                                            }
                                        }
                                        // Each member-side status gets its own label, style and
                                        // chat visibility. Statuses "6", "7" and "8" all read as
                                        // cancelled. Any status not listed keeps the button as it
                                        // was.
                                        if(StringUtils.isNotEmpty(detail.getString("orderStatus"))){
                                            if ("10".equals(orderStatus)) {//预约已提交，可取消预约
                                                tv_btn.setText("取消预约");
                                                tv_btn.setBackgroundResource(R.drawable.tv_red23_bg);
                                                tv_btn.setTextColor(Color.parseColor("#ffffff"));
                                                tv_chat.setVisibility(View.GONE);
                                            }else if("6".equals(orderStatus)||"7".equals(orderStatus)||"8".equals(orderStatus)){
                                                tv_btn.setText("已取消");
                                                tv_btn.setBackground(null);
                                                tv_btn.setTextColor(Color.parseColor("#226CFF"));
                                                tv_chat.setVisibility(View.GONE);
                                            }else if("1".equals(orderStatus)){
                                                tv_btn.setText("预约进行中");
                                                tv_btn.setBackground(null);
                                                tv_chat.setVisibility(View.VISIBLE);
                                                tv_btn.setTextColor(Color.parseColor("#226CFF"));
                                            }else if("2".equals(orderStatus)){
                                                tv_btn.setText("确认完成");
                                                tv_chat.setVisibility(View.VISIBLE);
                                                tv_btn.setBackgroundResource(R.drawable.btn_blueshape_20_bg);
                                                tv_btn.setTextColor(Color.parseColor("#ffffff"));
                                            }else if("3".equals(orderStatus)){
                                                tv_btn.setText("去评价");
                                                tv_chat.setVisibility(View.GONE);
                                                tv_btn.setBackgroundResource(R.drawable.btn_blueshape_20_bg);
                                                tv_btn.setTextColor(Color.parseColor("#ffffff"));
                                            }else if("4".equals(orderStatus)){
                                                tv_btn.setText("已完成");
                                                tv_chat.setVisibility(View.GONE);
                                                tv_btn.setBackground(null);
                                                tv_btn.setTextColor(Color.parseColor("#226CFF"));
                                            }
                                        }else {
                                            // Normalising to "" makes the main button take the
                                            // submit path and label the button for submitting.
                                            orderStatus = "";
                                            tv_btn.setText("提交预约");
                                            tv_btn.setBackgroundResource(R.drawable.btn_blueshape_20_bg);
                                            tv_btn.setTextColor(Color.parseColor("#ffffff"));
                                            tv_chat.setVisibility(View.GONE);
                                        }

                                    }else {
                                        title.setText(detail.getString("nickname")+" 的预约");
                                        // The coach view badges the member by tempType. Values
                                        // "0", "1" and "2" choose an icon, and any other value
                                        // hides the badge.
                                        if("0".equals(detail.getString("tempType"))){//SVIP
                                            iv_level.setVisibility(View.VISIBLE);
                                            iv_level.setImageResource(R.mipmap.icon_svip);
                                        }else if("1".equals(detail.getString("tempType"))){//VIP
                                            iv_level.setVisibility(View.VISIBLE);
                                            iv_level.setImageResource(R.mipmap.icon_vip);
                                        }else if("2".equals(detail.getString("tempType"))){
                                            iv_level.setVisibility(View.VISIBLE);
                                            iv_level.setImageResource(R.mipmap.icon_nvip);
                                        }else {
                                            iv_level.setVisibility(View.GONE);
                                        }
                                        if(StringUtils.isNotEmpty(detail.getString("itemTypeRemark"))) {
                                            tv_job.setText("预约项目："+detail.getString("itemTypeRemark"));
                                        }else {
                                            tv_job.setText("");
                                        }
                                        // Coach-side mapping: "10" shows the price per session
                                        // with accept and reject visible. Every other listed
                                        // status hides that row. "3" and "4" both read as
                                        // completed. Unlisted statuses leave the previous state.
                                        if(StringUtils.isNotEmpty(detail.getString("orderStatus"))) {
                                            if ("10".equals(orderStatus)) {//待教练接受或拒绝预约
                                                tv_btn.setText((detail.getString("itemPrice")+"慧豆/次"));
                                                tv_btn.setTextColor(Color.parseColor("#226CFF"));
                                                tv_chat.setVisibility(View.GONE);
                                                tv_btn.setBackground(null);
                                                ll_btn.setVisibility(View.VISIBLE);
                                            }else if("1".equals(orderStatus)){//预约进行中//确认完成
                                                tv_btn.setText("确认完成");
                                                tv_chat.setVisibility(View.VISIBLE);
                                                tv_btn.setBackgroundResource(R.drawable.btn_blueshape_20_bg);
                                                tv_btn.setTextColor(Color.parseColor("#ffffff"));
                                                ll_btn.setVisibility(View.GONE);
                                            }else if("2".equals(orderStatus)){//等待用户确认完成
                                                tv_btn.setText("等待对方确认完成");
                                                tv_btn.setTextColor(Color.parseColor("#226CFF"));
                                                tv_chat.setVisibility(View.VISIBLE);
                                                tv_btn.setBackground(null);
                                                ll_btn.setVisibility(View.GONE);
                                            }else if("3".equals(orderStatus)||"4".equals(orderStatus)){
                                                tv_btn.setText("已完成");
                                                tv_btn.setTextColor(Color.parseColor("#226CFF"));
                                                tv_chat.setVisibility(View.GONE);
                                                tv_btn.setBackground(null);
                                                ll_btn.setVisibility(View.GONE);
                                            }else if("6".equals(orderStatus)){
                                                tv_btn.setText("用户已取消");
                                                tv_btn.setTextColor(Color.parseColor("#226CFF"));
                                                tv_chat.setVisibility(View.GONE);
                                                tv_btn.setBackground(null);
                                                ll_btn.setVisibility(View.GONE);
                                            }else if("7".equals(orderStatus)){
                                                tv_btn.setText("超时已取消");
                                                tv_btn.setTextColor(Color.parseColor("#226CFF"));
                                                tv_chat.setVisibility(View.GONE);
                                                ll_btn.setVisibility(View.GONE);
                                                tv_btn.setBackground(null);
                                            }else if("8".equals(orderStatus)){
                                                tv_btn.setText("已拒绝");
                                                tv_btn.setTextColor(0xFFFD4F4F);
                                                tv_chat.setVisibility(View.GONE);
                                                tv_btn.setBackground(null);
                                                ll_btn.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                    // A missing or empty list leaves the old timeline in place.
                                    // Otherwise the rows are replaced and the view scrolls to the
                                    // newest row. The size check makes the target index at least
                                    // 0.
                                    List<Map<String,String>> list1 = JSON.parseObject(json.getString("list"), new TypeReference<List<Map<String,String>>>(){});
                                    if(list1 != null && list1.size() > 0){
                                        list.clear();
                                        list.addAll(list1);
                                        adapter.notifyDataSetChanged();
                                        recycler_view.smoothScrollToPosition(adapter.getItemCount() -1);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        // msg stays empty on the success path, so a toast appears only for server
                        // errors or read failures.
                        if(StringUtils.isNotEmpty(msg)){
                            UIHelper.showToast(CoachstatusAty.this,msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        LoadingActivityDialog.closeLoadDialog();
                        refreshLayout.finishRefresh();
                        UIHelper.showToast(CoachstatusAty.this,"无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Creates a booking as a JSON body, with the token sent separately. Example: itemType2 "0"
     * sends itemType "3" plus orderName, companyName and teamNum. Any other value sends only the
     * sender, receiver, content and itemType.
     */
    private void sendOrder(String content,String orderName,String companyName,String teamNum){
        JSONObject json = new JSONObject();
        json.put("fromUserId",SharedPreferencesUtils.getString("userId",""));
        json.put("toUserId",toUserId);
        json.put("content",content);
        if("1".equals(itemType2)){
            json.put("itemType","1");
        }else if("0".equals(itemType2)){//osa
            json.put("itemType","3");
            json.put("orderName",orderName);
            json.put("companyName",companyName);
            json.put("teamNum",teamNum);
        }else {
            json.put("itemType","2");
        }
        L.e(json.toJSONString());
        // The body is sent as UTF-8 JSON text built from the same object that was logged just
        // above.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .sendOrder(body,SharedPreferencesUtils.getString("token",""))
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code() + "zzz");
                        if (response.body() == null) {
                            UIHelper.showToast("请求失败，请重试！");
                            return;
                        }
                        String msg="";
                        String body;
                        JSONObject json;
                        try {
                            body = response.body().string();
                            L.e(body);
                            json = JSON.parseObject(body);
                            int status = json.getInteger("code");
                            if (status != 200) {
                                msg = json.getString("message");
                            } else {
                                UIHelper.showToast("提交成功");
                                // The new orderId is stored before the reload, so orderDetail
                                // fetches the created booking and the screen switches from submit
                                // mode to status mode.
                                orderId = json.getString("orderId");
                                orderDetail();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if(StringUtils.isNotEmpty(msg)){
                            UIHelper.showToast(CoachstatusAty.this,msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(CoachstatusAty.this,"无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Sends a status change for the current booking. The parameter shadows the field, so the
     * callback's toast choice depends on the requested status, not on the last loaded one. The
     * screen uses "1", "2", "3", "6" and "8".
     */
    private void updateOrderStatus(String orderStatus){
        Map<String,String> map = new HashMap<>();
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("orderId",orderId);
        map.put("orderStatus",orderStatus);
        // the access token is left out of the log
        Map<String,String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map",logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .updateOrderStatus(map)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code() + "qqq");
                        if (response.body() == null) {
                            UIHelper.showToast("加载失败，请重试！");
                            return;
                        }
                        String msg="";
                        String body;
                        JSONObject json;
                        try {
                            body = response.body().string();
                            L.e(body);
                            json = JSON.parseObject(body);
                            int status = json.getInteger("code");
                            if (status != 200) {
                                msg = json.getString("message");
                            } else {
                                // Each requested status has its own success toast. Any other value
                                // just reloads without one.
                                if(orderStatus.equals("6")){
                                    UIHelper.showToast("取消预约成功");
                                }else if(orderStatus.equals("3")){
                                    UIHelper.showToast("完成沟通");
                                }else if(orderStatus.equals("8")){//拒绝预约
                                    UIHelper.showToast("拒绝预约成功");
                                }else if(orderStatus.equals("1")){//接受预约
                                    UIHelper.showToast("接受预约成功");
                                }else if(orderStatus.equals("2")){//确定完成沟通成功
                                    UIHelper.showToast("确定完成沟通成功");
                                }
                                // The reload after success updates the orderStatus field and the
                                // button labels. Until it returns, the field still holds the old
                                // status.
                                orderDetail();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if(StringUtils.isNotEmpty(msg)){
                            UIHelper.showToast(CoachstatusAty.this,msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(CoachstatusAty.this,"无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Posts the member's rating for the current booking as a JSON body. starNum and isAnonymous
     * arrive already converted to strings by the rating dialog's handler.
     */
    private void commentOrder(String content,String starNum,String isAnonymous){
        JSONObject json = new JSONObject();
        json.put("fromUserId",SharedPreferencesUtils.getString("userId",""));
        json.put("toUserId",toUserId);
        json.put("content",content);
        json.put("starNum",starNum);//数字几就是几个星星
        json.put("isAnonymous",isAnonymous);//是否匿名1是
        json.put("orderId",orderId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .commentOrder(body,SharedPreferencesUtils.getString("token",""))
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        // Unlike the other callbacks, a null body here returns without a toast, so
                        // a failed HTTP reply only closes the loader.
                        if (response.body() == null) {
                            return;
                        }
                        String msg="";
                        String body;
                        JSONObject json;
                        try {
                            body = response.body().string();
                            L.e(body);
                            json = JSON.parseObject(body);
                            int status = json.getInteger("code");
                            if (status != 200) {
                                msg = json.getString("message");
                            } else {
                                // On success the server's own message is shown too, because msg is
                                // set on both branches.
                                msg = json.getString("message");
                                orderDetail();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if(StringUtils.isNotEmpty(msg)){
                            UIHelper.showToast(CoachstatusAty.this,msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(CoachstatusAty.this,"无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Sends the chosen meeting time for the current booking. On success it reloads the screen so
     * the timeline shows the new time.
     */
    private void updateOsaAppointmentTime(String appointmentTime){
        Map<String,String> map = new HashMap<>();
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("orderId",orderId);
        map.put("appointmentTime",appointmentTime);
        // the access token is left out of the log
        Map<String,String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map",logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .updateOsaAppointmentTime(map)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The loading dialog opened in the time picker's confirm handler is closed
                        // here first, before any result is checked.
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code() + "qqq");
                        if (response.body() == null) {
                            UIHelper.showToast("加载失败，请重试！");
                            return;
                        }
                        String msg="";
                        String body;
                        JSONObject json;
                        try {
                            body = response.body().string();
                            L.e(body);
                            json = JSON.parseObject(body);
                            int status = json.getInteger("code");
                            if (status != 200) {
                                msg = json.getString("message");
                            } else {
                                UIHelper.showToast("设置预约时间成功");
                                orderDetail();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if(StringUtils.isNotEmpty(msg)){
                            UIHelper.showToast(CoachstatusAty.this,msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(CoachstatusAty.this,"无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
