/*
 * Binds a list of feed posts, each a string-to-string map, into recycled item views: author, time,
 * expandable text, media, like and comment counts, topic tag, membership badge and a pinned
 * marker. getView picks the media layout from the infoType field. It sizes a single image or video
 * cover from a "width*height" size string and wires taps to the detail, profile, topic, image
 * viewer and player screens. The like button calls likeSet, which posts the new state to the
 * server and, on a 200 code, updates both the shown count and the row map so the change survives
 * rebinding. Row and pin-icon taps go out through two optional listener interfaces, and per-row
 * text expansion lives in a Boolean list that callers fill through setList.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.find.PlayActivity;
import com.alrovan.swplus.find.TopicDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.ExpandTextView;
import com.alrovan.swplus.widget.MyGridView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dongtailv1Adapter extends BaseAdapter {
    /**
     * Rows shown by the adapter, kept as the caller's own list reference, so the caller's changes
     * to it and likeSet's writes into its maps are what the next getView call reads.
     */
    List<Map<String, String>> datas;
    Context context;
    LayoutInflater inflater;
    /**
     * Expansion flag per row, indexed by the same position as datas; getView reads and flips the
     * entry of each row whose infoContent is non-empty, so it needs an entry for every such
     * position.
     */
    private List<Boolean> list = new ArrayList<>();
    /**
     * Both listeners start null and are checked before each call, so a tap on the row or on the
     * pin icon does nothing until the matching setter has been called.
     */
    private OnItemclickListener mOnItemclickListener = null;
    private OnItemDingListener mOnItemDingclickListener = null;

    /**
     * The inflater comes from the context's system service. The same context is later cast to
     * Activity for the share panel and the fade transitions, so it must be an Activity for those
     * taps to work.
     */
    public Dongtailv1Adapter(Context context, List<Map<String, String>> datas) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datas = datas;
    }

    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }

    public void setOnItemDingclickListener(OnItemDingListener mOnItemDingclickListener) {
        this.mOnItemDingclickListener = mOnItemDingclickListener;
    }

    /**
     * Copies the flags into the adapter's own list rather than keeping the caller's, so toggles
     * made in getView do not reach the caller's list and each call replaces every stored flag.
     */
    public void setList(List<Boolean> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    @Override
    public int getCount() {
        // The row count follows datas alone and the flag list is never consulted here, so setList
        // has to be kept in step with datas whenever rows are added.
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names the same post only while the order of
        // datas stays unchanged.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A fresh view is inflated and its children looked up once, then the holder is stored as
        // the view's tag; recycled views fetch that holder and skip every findViewById call.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_dongtai, null);
            viewHolder.ll_item = view.findViewById(R.id.ll_item);
            viewHolder.iv_head = view.findViewById(R.id.iv_head);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_time = view.findViewById(R.id.tv_time);
            viewHolder.tv_content = view.findViewById(R.id.tv_content);
            viewHolder.tv_zhiding = view.findViewById(R.id.tv_zhiding);
            viewHolder.gridview = view.findViewById(R.id.gridview);
            viewHolder.img = view.findViewById(R.id.img);
            viewHolder.zhuanfa = view.findViewById(R.id.zhuanfa);
            viewHolder.pinlun = view.findViewById(R.id.pinlun);
            viewHolder.dianzan = view.findViewById(R.id.dianzan);
            viewHolder.iv_ding = view.findViewById(R.id.iv_ding);
            viewHolder.rl_video = view.findViewById(R.id.rl_video);
            viewHolder.iv_video = view.findViewById(R.id.iv_video);
            viewHolder.ll_tag = view.findViewById(R.id.ll_tag);
            viewHolder.tv_tag = view.findViewById(R.id.tv_tag);
            viewHolder.iv_vip = view.findViewById(R.id.iv_vip);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Listeners are set again on every bind, not only on inflate, so a recycled view reports
        // the position it shows now rather than the row it was first built for.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemclickListener != null) {
                    mOnItemclickListener.onItemclick(view, position);
                }
            }
        });
        // The pin icon reports the same bound position, but through the second listener.
        viewHolder.iv_ding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDingclickListener != null) {
                    mOnItemDingclickListener.onItemDingclick(v, position);
                }
            }
        });
        // The avatar tap opens the profile screen with the row's userId passed as the "id" extra.
        GlideUtils.into(datas.get(position).get("headImgUrl"), viewHolder.iv_head);
        viewHolder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PersonHomepageAty.class).putExtra("id", datas.get(position).get("userId")));
            }
        });
        // Each text field is reset to empty when its value is missing, because a recycled view
        // would otherwise keep the previous row's text.
        if (StringUtils.isNotEmpty(datas.get(position).get("nickname"))) {
            viewHolder.tv_name.setText(datas.get(position).get("nickname"));
        } else {
            viewHolder.tv_name.setText("");
        }
        if (StringUtils.isNotEmpty(datas.get(position).get("createTimeLabel"))) {
            viewHolder.tv_time.setText(datas.get(position).get("createTimeLabel"));
        } else {
            viewHolder.tv_time.setText("");
        }
        if (StringUtils.isNotEmpty(datas.get(position).get("infoContent"))) {
            // The stored flag decides whether the text opens expanded. Expand and collapse clicks
            // flip the flag and pass the new value to setChanged, so the state holds when the row
            // scrolls away and comes back.
            viewHolder.tv_content.setText(datas.get(position).get("infoContent"), list.get(position), new ExpandTextView.Callback() {
                @Override
                public void onExpand() {

                }

                @Override
                public void onCollapse() {

                }

                @Override
                public void onTextClick() {
                    // A tap on the text body itself only writes a log line; it opens nothing.
                    L.e("1231231");
                }

                @Override
                public void onExpandClick() {
                    // Flipping rather than setting a fixed value lets the same body serve both the
                    // expand and the collapse click.
                    list.set(position, !list.get(position));
                    viewHolder.tv_content.setChanged(list.get(position));
                }

                @Override
                public void onCollapseClick() {
                    list.set(position, !list.get(position));
                    viewHolder.tv_content.setChanged(list.get(position));
                }

                @Override
                public void onLoss() {

                }
            });
        } else {
            // Empty content is shown as plain empty text, and the row's expansion flag is neither
            // read nor changed.
            viewHolder.tv_content.setText("");
        }
        // Every branch sets the visibility of the grid, the single image and the video container,
        // since a recycled view may have shown another media type; a missing infoType hides all
        // three.
        if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
            switch (datas.get(position).get("infoType")) {
                case "2"://视频
                    viewHolder.gridview.setVisibility(View.GONE);
                    viewHolder.img.setVisibility(View.GONE);
                    viewHolder.rl_video.setVisibility(View.VISIBLE);
                    // For a video, element 0 of imgArr is passed to the player as the playback
                    // address and element 1 is used as the cover, so the cover appears only when
                    // there are at least two entries and a placeholder is shown otherwise.
                    List<String> lmap2 = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>() {
                    });
                    // videoSize is read as "width*height". An integer height-to-width ratio above
                    // 3 gets a fixed tall box 150dp high and half that wide. For example,
                    // "720*3000" gives 3000/720 = 4 in integer division, so that box is used.
                    if (StringUtils.isNotEmpty(datas.get(position).get("videoSize"))) {
                        String imgSize = datas.get(position).get("videoSize");
                        RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) viewHolder.iv_video.getLayoutParams();
                        int width;
                        int high;
                        if (Integer.parseInt(imgSize.split("\\*")[1]) / Integer.parseInt(imgSize.split("\\*")[0]) > 3) {
                            high = UIHelper.dip2px(context, 150);
                            width = UIHelper.dip2px(context, 150) / 2;
                        } else {
                            // Otherwise the width is 110dp and the height scales by the ratio,
                            // then is capped at 150dp with the width rescaled. With "1080*1920",
                            // 110dp as 330px and 150dp as 450px: 1920/1080 is 1, height =
                            // 1920*330/1080 = 586, above 450, so height becomes 450 and width
                            // 450*1080/1920 = 253.
                            width = UIHelper.dip2px(context, 110);
                            high = Integer.parseInt(imgSize.split("\\*")[1]) * UIHelper.dip2px(context, 110) / Integer.parseInt(imgSize.split("\\*")[0]);
                            if (high > UIHelper.dip2px(context, 150)) {
                                high = UIHelper.dip2px(context, 150);
                                width = UIHelper.dip2px(context, 150) * Integer.parseInt(imgSize.split("\\*")[0]) / Integer.parseInt(imgSize.split("\\*")[1]);
                            }
                        }
                        Params.width = width;
                        Params.height = high;
                        viewHolder.iv_video.setLayoutParams(Params);
                        if (lmap2.size() > 1) {
                            Glide.with(context).load(lmap2.get(1)).apply(Contains.options5).into(viewHolder.iv_video);
                        } else {
                            viewHolder.iv_video.setImageResource(R.mipmap.zwt_z);
                        }
                    } else {
                        // Without a size string the cover gets a fixed 130dp square, with the same
                        // cover-or-placeholder choice as above.
                        RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) viewHolder.iv_video.getLayoutParams();
                        Params.width = UIHelper.dip2px(context, 130);
                        Params.height = UIHelper.dip2px(context, 130);
                        viewHolder.iv_video.setLayoutParams(Params);
                        if (lmap2.size() > 1) {
                            Glide.with(context).load(lmap2.get(1)).apply(Contains.options5).into(viewHolder.iv_video);
                        } else {
                            viewHolder.iv_video.setImageResource(R.mipmap.zwt_z);
                        }
                    }
                    // Playback passes element 0 as "url" and, when present, the cover as "url1",
                    // then replaces the default transition with fade animations.
                    viewHolder.rl_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, PlayActivity.class);
                            intent.putExtra("url", lmap2.get(0));
                            if (lmap2.size() > 1) {
                                intent.putExtra("url1", lmap2.get(1));
                            }
                            context.startActivity(intent);
                            ((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    });
                    break;
                // One URL gives a single sized image, two or more fill the grid through an
                // ImgAdapter1, and an empty or null parse hides both.
                case "1"://多图
                    viewHolder.rl_video.setVisibility(View.GONE);
                    List<String> lmap3 = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>() {
                    });
                    if (lmap3 != null && lmap3.size() > 0) {
                        if (lmap3.size() > 1) {
                            viewHolder.gridview.setVisibility(View.VISIBLE);
                            viewHolder.img.setVisibility(View.GONE);
                            // The parsed list is cast to ArrayList here and again for
                            // putStringArrayListExtra, which takes that type.
                            ImgAdapter1 imgAdapter1 = new ImgAdapter1(context, (ArrayList<String>) lmap3);
                            viewHolder.gridview.setAdapter(imgAdapter1);
                            viewHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(context, ImageshowActivity.class);
                                    intent.putStringArrayListExtra("pic", (ArrayList<String>) lmap3);
                                    intent.putExtra("position", position);
                                    context.startActivity(intent);
                                    ((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            });
                        } else {
                            viewHolder.gridview.setVisibility(View.GONE);
                            viewHolder.img.setVisibility(View.VISIBLE);
                            // Same sizing rule as the video cover, read from img1Size instead and
                            // cast to LinearLayout params to match the image's parent.
                            if (StringUtils.isNotEmpty(datas.get(position).get("img1Size"))) {
                                String imgSize = datas.get(position).get("img1Size");
                                LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) viewHolder.img.getLayoutParams();
                                int width;
                                int high;
                                if (Integer.parseInt(imgSize.split("\\*")[1]) / Integer.parseInt(imgSize.split("\\*")[0]) > 3) {
                                    high = UIHelper.dip2px(context, 150);
                                    width = UIHelper.dip2px(context, 150) / 2;
                                } else {
                                    width = UIHelper.dip2px(context, 110);
                                    high = Integer.parseInt(imgSize.split("\\*")[1]) * UIHelper.dip2px(context, 110) / Integer.parseInt(imgSize.split("\\*")[0]);
                                    if (high > UIHelper.dip2px(context, 150)) {
                                        high = UIHelper.dip2px(context, 150);
                                        width = UIHelper.dip2px(context, 150) * Integer.parseInt(imgSize.split("\\*")[0]) / Integer.parseInt(imgSize.split("\\*")[1]);
                                    }
                                }
                                Params.width = width;
                                Params.height = high;
                                viewHolder.img.setLayoutParams(Params);
                            } else {
                                LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) viewHolder.img.getLayoutParams();
                                Params.width = UIHelper.dip2px(context, 130);
                                Params.height = UIHelper.dip2px(context, 130);
                                viewHolder.img.setLayoutParams(Params);
                            }
                            // The single image opens the viewer on index 0 of its one-element
                            // list.
                            GlideUtils.into1(lmap3.get(0), viewHolder.img);
                            viewHolder.img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(context, ImageshowActivity.class);
                                    intent.putStringArrayListExtra("pic", (ArrayList<String>) lmap3);
                                    intent.putExtra("position", 0);
                                    context.startActivity(intent);
                                    ((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            });
                        }
                    } else {
                        // With no parsable URLs the grid and image are hidden; the video container
                        // was already hidden at the top of this case.
                        viewHolder.gridview.setVisibility(View.GONE);
                        viewHolder.img.setVisibility(View.GONE);
                    }
                    break;
                // Text-only posts and unknown types show no media at all.
                case "0"://文字
                    viewHolder.gridview.setVisibility(View.GONE);
                    viewHolder.img.setVisibility(View.GONE);
                    viewHolder.rl_video.setVisibility(View.GONE);
                    break;
                default:
                    viewHolder.gridview.setVisibility(View.GONE);
                    viewHolder.img.setVisibility(View.GONE);
                    viewHolder.rl_video.setVisibility(View.GONE);
                    break;
            }
        } else {
            viewHolder.gridview.setVisibility(View.GONE);
            viewHolder.img.setVisibility(View.GONE);
            viewHolder.rl_video.setVisibility(View.GONE);
        }
        // An empty like count is shown as "0", so the label always holds a number when likeSet
        // later parses it with Integer.parseInt.
        if (StringUtils.isNotEmpty(datas.get(position).get("likeCount"))) {
            viewHolder.dianzan.setText(datas.get(position).get("likeCount"));
        } else {
            viewHolder.dianzan.setText("0");
        }
        // An empty comment count falls back to a fixed word label instead of a number.
        if (StringUtils.isNotEmpty(datas.get(position).get("commentCount"))) {
            viewHolder.pinlun.setText(datas.get(position).get("commentCount"));
        } else {
            viewHolder.pinlun.setText("评论");
        }
        // likeState "0" or empty shows the unliked icon, and any other non-empty value shows the
        // liked one.
        if (StringUtils.isNotEmpty(datas.get(position).get("likeState"))) {
            if ("0".equals(datas.get(position).get("likeState"))) {
                viewHolder.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon, 0, 0, 0);
            } else {
                viewHolder.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon1, 0, 0, 0);
            }

        } else {
            viewHolder.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon, 0, 0, 0);
        }
        // The tag bar appears only when topicTitle is set; the click listener below is attached
        // either way and opens the topic screen with topicId.
        if (StringUtils.isNotEmpty(datas.get(position).get("topicTitle"))) {
            viewHolder.ll_tag.setVisibility(View.VISIBLE);
            viewHolder.tv_tag.setText(datas.get(position).get("topicTitle"));
        } else {
            viewHolder.ll_tag.setVisibility(View.GONE);
        }
        viewHolder.ll_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, TopicDetail.class).putExtra("id",datas.get(position).get("topicId")));
            }
        });
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only likeState "1" counts as liked, so this sends "0" to remove the like; null,
                // "0" or any other value sends "1". The row map is passed so likeSet can record
                // the result in it.
                if (datas.get(position).get("likeState") != null) {
                    if ("1".equals(datas.get(position).get("likeState"))) {
                        likeSet(datas.get(position).get("id"), "0", finalViewHolder.dianzan, datas.get(position));
                    } else {
                        likeSet(datas.get(position).get("id"), "1", finalViewHolder.dianzan, datas.get(position));
                    }
                } else {
                    likeSet(datas.get(position).get("id"), "1", finalViewHolder.dianzan, datas.get(position));
                }
            }
        });
        viewHolder.pinlun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the comment count opens the post's detail screen with its id.
                context.startActivity(new Intent(context, DynamicdetailAty.class).putExtra("id", datas.get(position).get("id")));
            }
        });
        // tempType values "0", "1" and "2" each pick a badge icon; any other value, including a
        // missing one, hides the badge.
        if ("0".equals(datas.get(position).get("tempType"))) {
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
            viewHolder.iv_vip.setImageResource(R.mipmap.icon_svip);
        } else if ("1".equals(datas.get(position).get("tempType"))) {
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
            viewHolder.iv_vip.setImageResource(R.mipmap.icon_vip);
        } else if ("2".equals(datas.get(position).get("tempType"))) {
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
            viewHolder.iv_vip.setImageResource(R.mipmap.icon_nvip);
        } else {
            viewHolder.iv_vip.setVisibility(View.GONE);
        }
        // The pinned marker shows for any non-empty squareIndex other than "0".
        if (StringUtils.isNotEmpty(datas.get(position).get("squareIndex"))) {
            if ("0".equals(datas.get(position).get("squareIndex"))) {
                viewHolder.tv_zhiding.setVisibility(View.GONE);
            } else {
                viewHolder.tv_zhiding.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.tv_zhiding.setVisibility(View.GONE);
        }
        viewHolder.zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared page carries the author's nickname, the post id and the current
                // user's stored userId as query parameters.
                UMWeb web = new UMWeb("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name=" + datas.get(position).get("nickname") + "&infold=" + datas.get(position).get("id") + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                web.setTitle(datas.get(position).get("infoContent"));//标题
                // The title is the post text and the description is the nickname followed by a
                // fixed suffix.
                web.setDescription(datas.get(position).get("nickname") + "的广播");//描述
                if (StringUtils.isNotEmpty(datas.get(position).get("imgArr"))) {
                    List<String> lurl = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>() {
                    });
                    if (lurl != null && lurl.size() > 0) {
                        // For a video the thumbnail is imgArr element 1 (the cover), if present. For other
                        // types it is element 0. No thumbnail is set when infoType is empty.
                        if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
                            if ("2".equals(datas.get(position).get("infoType"))) {//视频
                                if (lurl.size() > 1) {
                                    web.setThumb(new UMImage(context, lurl.get(1)));
                                }
                            } else {
                                web.setThumb(new UMImage(context, lurl.get(0)));
                            }
                        }
                    }
                }
                // Opens the share panel limited to the two targets passed to setDisplayList. Only
                // a successful result gives feedback, posted through runOnUiThread so the toast
                // runs on the main thread whichever thread calls onResult.
                new ShareAction((Activity) context)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UIHelper.showToast(context, "分享成功");
                                    }
                                });
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).open();
            }
        });
        return view;
    }

    /**
     * 点赞取消点赞
     *
     * @param status 0取消 1点赞
     */
    private void likeSet(String id, final String status, final TextView tv, final Map<String, String> list3) {
        // The JSON body holds the post id, the target status and the stored userId. The stored
        // token is a separate argument of FinlikeSet, and the call is queued asynchronously, so
        // the click handler returns at once.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("infoPublishId", id);
        jsonObject.put("status", status);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody requestBodyJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).FinlikeSet(requestBodyJson, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String msg = "";
                // Retrofit gives a null body for a non-2xx response, and that case gets a generic
                // retry toast with no view change.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(context, "请求失败,请重试!");
                } else {
                    int code;
                    try {
                        String js = response.body().string();
                        L.e(js);
                        JSONObject jsonObject1 = JSON.parseObject(js);
                        // The server's own code decides success: any value other than 200 shows
                        // its message, and only 200 changes the view and the map.
                        code = jsonObject1.getInteger("code");
                        if (code != 200) {
                            msg = jsonObject1.getString("message");
                        } else {
                            if ("1".equals(status)) {
                                UIHelper.showToast(context, "点赞成功");
                                tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon1, 0, 0, 0);
                                // The new count is the label's current number plus one, so "5"
                                // becomes "6". It and likeState "1" are then written into the row
                                // map so a later rebind shows the same count and icon.
                                tv.setText(Integer.parseInt(tv.getText().toString()) + 1 + "");
                                list3.put("likeCount", tv.getText().toString());
                                list3.put("likeState", "1");
                            } else {
                                UIHelper.showToast(context, "取消点赞成功");
                                tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon, 0, 0, 0);
                                // Removing a like lowers the label's number but never below zero:
                                // "3" becomes "2" and "0" stays "0". The result and likeState "0"
                                // then go back into the map.
                                if (Integer.parseInt(tv.getText().toString()) - 1 < 0) {
                                    tv.setText("0");
                                } else {
                                    tv.setText(Integer.parseInt(tv.getText().toString()) - 1 + "");
                                }
                                list3.put("likeCount", tv.getText().toString());
                                list3.put("likeState", "0");
                            }
                        }
                    } catch (IOException e) {
                        // A failure reading the body gives a fixed message; on success msg stays
                        // empty, so no second toast follows the like or unlike toast.
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(context, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure closes the loading dialog and shows a connection toast,
                // leaving the view and the row map unchanged.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Holds one row's child views, found once at inflate and reused through the view tag.
     */
    class ViewHolder {
        LinearLayout ll_item;
        RoundedImageView iv_head;
        TextView tv_name;
        TextView tv_time;
        ExpandTextView tv_content;
        TextView tv_zhiding;
        MyGridView gridview;
        ImageView img;
        TextView zhuanfa;
        TextView pinlun;
        TextView dianzan;
        ImageView iv_ding;
        RelativeLayout rl_video;
        ImageView iv_video;
        LinearLayout ll_tag;
        TextView tv_tag;
        ImageView iv_vip;
    }

    /**
     * Row-tap callback given the tapped view and the row position it was bound to.
     */
    public interface OnItemclickListener {
        void onItemclick(View view, int position);
    }

    /**
     * Pin-icon tap callback given the tapped view and that row's position.
     */
    public interface OnItemDingListener {
        void onItemDingclick(View v, int position);
    }
}
