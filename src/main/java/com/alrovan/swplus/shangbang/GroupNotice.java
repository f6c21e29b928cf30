/*
 * Lets the user write a group announcement and post it into a RongIM conversation. initDate reads
 * the conversation type and target id from intent extras. On save, empty input is rejected with a
 * toast. Otherwise a confirmation dialog appears, and its positive button sends a text message
 * that mentions all members and then closes the screen.
 */
package com.alrovan.swplus.shangbang;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class GroupNotice extends BaseActivity {
    Conversation.ConversationType mConversationType;
    String mTargetId;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @Override
    protected void initDate() {
        title.setText("群公告");
        right_text.setText("保存");
        // A missing "conversationType" extra passes 0 to setValue; mTargetId is null if "targetId"
        // is absent.
        mConversationType = Conversation.ConversationType.setValue(getIntent().getIntExtra("conversationType", 0));
        mTargetId = getIntent().getStringExtra("targetId");
    }

    @Override
    public void setView() {
        setContentView(R.layout.group_notice);
    }

    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // Text that fails StringUtils.isNotEmpty stops here with a toast and no dialog.
                if (!StringUtils.isNotEmpty(et_name.getText().toString())) {
                    UIHelper.showToast(this, "请输入群公告");
                    return;
                }
                new ConfimDialog(this).builder()
                        .setMessage("该公告会通知全部群成员，是否发布？")
                        .setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The message body is the group_notice_prefix string resource followed by
                        // the typed text.
                        TextMessage content = TextMessage.obtain(RongContext.getInstance().getString(R.string.group_notice_prefix) + et_name.getText().toString());
                        // MentionedType.ALL with no user list and no mention text mentions every
                        // group member.
                        content.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null));
                        Message message = Message.obtain(mTargetId, mConversationType, content);
                        // Push content and push data are passed as null; the send callbacks take
                        // no action, so the result of the send does not change this screen.
                        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                            }
                        });

                        // Finishes right after the send is requested, without waiting for
                        // onSuccess or onError.
                        finish();
                    }
                })
                        .show();
                break;
            default:
                break;
        }
    }

}
