package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Coach1Adapter extends BaseAdapter {
    Context context;
    List<Map<String, String>> list;
    LayoutInflater inflater;

    public Coach1Adapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are inflated and their views looked up only once; recycled rows get the cached
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_coach, null);
            holder.iv_cover = (RoundedImageView) convertView.findViewById(R.id.iv_cover);
            holder.tv_zixun = (TextView) convertView.findViewById(R.id.tv_zixun);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_jieshao = (TextView) convertView.findViewById(R.id.tv_jieshao);
            holder.tv_biaoqian = (TextView) convertView.findViewById(R.id.tv_biaoqian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String userPoster = list.get(position).get("userPoster");
        GlideUtils.intoCourse(userPoster, holder.iv_cover);
        // The name falls back from cnname to nickname to "". For example, an empty cnname with a
        // nickname of "Lee" shows "Lee".
        if (StringUtils.isNotEmpty(list.get(position).get("cnname"))) {
            holder.tv_name.setText(list.get(position).get("cnname"));
        } else {
            if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
                holder.tv_name.setText(list.get(position).get("nickname"));
            } else {
                holder.tv_name.setText("");
            }

        }
        if (StringUtils.isNotEmpty(list.get(position).get("coachIntroduction"))) {
            holder.tv_jieshao.setText(list.get(position).get("coachIntroduction"));
        } else {
            holder.tv_jieshao.setText("");
        }
        // The label is hidden when field1 is empty, because a recycled row may still have it
        // visible from an earlier coach.
        if (StringUtils.isNotEmpty(list.get(position).get("field1"))) {
            holder.tv_biaoqian.setVisibility(View.VISIBLE);
            holder.tv_biaoqian.setText(list.get(position).get("field1"));
        } else {
            holder.tv_biaoqian.setVisibility(View.GONE);
        }
        // The listener is set again on each getView, so the final position it captures matches the
        // coach now shown in this row.
        holder.tv_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged with the coach id before any check, so failed attempts are
                // counted too.
                UIHelper.collectEventLog(context, AnalyticsEvent.coach_zixun, AnalyticsEvent.coach__zixunRemark, list.get(position).get("id"));
                // A chat needs a context and a non-empty rongUserId; otherwise only a toast is
                // shown.
                if (null != context && !TextUtils.isEmpty(list.get(position).get("rongUserId"))) {
                    // A null RongContext instance means the Rong library has not been initialised
                    // yet, so no conversation is opened.
                    if (RongContext.getInstance() == null) {
                        UIHelper.showToast("startPrivateChat. RongIM SDK not init, please do after init.");
                    } else {
                        String packageName = context.getApplicationInfo().packageName;
                        Uri uri = Uri.parse("rong://" + packageName).buildUpon().appendPath("conversation")
                                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                                .appendQueryParameter("targetId", list.get(position).get("rongUserId"))
                                .appendQueryParameter("title", list.get(position).get("nickname"))
                                .build();
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        // Limiting the intent to this app's package sends the URI only to this
                        // app's own conversation screen.
                        intent.setPackage(packageName);
                        intent.putExtra("flag", "1");
                        context.startActivity(intent);
                    }
                } else {
                    UIHelper.showToast("startPrivateChat. context or targetUserId can not be empty!!!");
                }
            }
        });


        return convertView;
    }

    class ViewHolder {
        RoundedImageView iv_cover;
        TextView tv_name, tv_jieshao, tv_zixun, tv_biaoqian;
    }
}
