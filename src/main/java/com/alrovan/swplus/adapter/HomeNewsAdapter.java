/*
 * Builds a mixed home feed in a RecyclerView from a list of string maps. Each row's "_itemType"
 * picks one of four layouts, and its "data" string holds JSON that is parsed each time the row is
 * bound. getItemViewType chooses the type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder parses the row's JSON and fills that holder. Course and live rows host a nested
 * list whose item clicks start an activity directly. News and star rows instead pass the click and
 * its position to the optional OnItemclickListener set by the caller.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.homepage.WebnewsAty;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;
import java.util.Map;

public class HomeNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and consumed by onCreateViewHolder; only these
     * four values are ever produced.
     */
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_STARS = 2;
    public static final int TYPE_COURSE = 3;
    public static final int TYPE_LIVE = 4;

    private Context mContext;
    /**
     * Rows shared by reference with the caller; every row needs a "data" string, which is a JSON
     * object for news, star and course rows but a JSON array for live rows.
     */
    List<Map<String, String>> datas;
    /**
     * Stays null until setOnItemclickListener is called; the holders check for null, so news and
     * star clicks do nothing before then.
     */
    private HomeNewsAdapter.OnItemclickListener mOnItemclickListener = null;

    public HomeNewsAdapter(Context context, List<Map<String, String>> list) {
        this.mContext = context;
        this.datas = list;
    }

    public void setOnItemclickListener(HomeNewsAdapter.OnItemclickListener listener) {
        this.mOnItemclickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns these four values, so the trailing null is not
        // reached.
        switch (viewType) {
            case TYPE_NEWS:
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_homenews_news, parent, false);
                return new NewsHolder(inflate);
            case TYPE_STARS:
                View inflate1 = LayoutInflater.from(mContext).inflate(R.layout.item_homenews_stars, parent, false);
                return new StarsHolder(inflate1);
            case TYPE_COURSE:
                View inflate2 = LayoutInflater.from(mContext).inflate(R.layout.item_homenews_course, parent, false);
                return new CourseHolder(inflate2);
            case TYPE_LIVE:
                View inflate3 = LayoutInflater.from(mContext).inflate(R.layout.item_homenews_live, parent, false);
                return new LiveHolder(inflate3);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewsHolder) {

            // Parsed anew on every bind. Each text field below gets either its value or an empty
            // string, since a recycled holder would otherwise keep text from an earlier row.
            JSONObject jsonObject1 = JSONObject.parseObject(datas.get(position).get("data"));

            //资讯
            if (StringUtils.isNotEmpty(jsonObject1.getString("title"))) {
                ((NewsHolder) holder).tv_name.setText(jsonObject1.getString("title"));
            } else {
                ((NewsHolder) holder).tv_name.setText("");
            }
            if (StringUtils.isNotEmpty(jsonObject1.getString("authorName"))) {
                ((NewsHolder) holder).tv_fabu.setText(jsonObject1.getString("authorName"));
            } else {
                ((NewsHolder) holder).tv_fabu.setText("");
            }
            if (StringUtils.isNotEmpty(jsonObject1.getString("createDateLabel"))) {
                ((NewsHolder) holder).tv_time.setText(jsonObject1.getString("createDateLabel"));
            } else {
                ((NewsHolder) holder).tv_time.setText("");
            }
            // Without a poster URL the image is removed from layout with GONE; the VISIBLE branch
            // undoes that for a recycled holder that was hidden by an earlier row.
            if (StringUtils.isNotEmpty(jsonObject1.getString("newsPosterUrl"))) {
                ((NewsHolder) holder).iv_img.setVisibility(View.VISIBLE);
                GlideUtils.into43Img(jsonObject1.getString("newsPosterUrl"), ((NewsHolder) holder).iv_img);
            } else {
                ((NewsHolder) holder).iv_img.setVisibility(View.GONE);
            }
        } else if (holder instanceof StarsHolder) {
            //明星
            JSONObject jsonObject2 = JSONObject.parseObject(datas.get(position).get("data"));

            if (StringUtils.isNotEmpty(jsonObject2.getString("title"))) {
                ((StarsHolder) holder).tv_name.setText(jsonObject2.getString("title"));
            } else {
                ((StarsHolder) holder).tv_name.setText("");
            }
            // Star rows append a fixed suffix to the author name and to viewCount, while news rows
            // show the author name alone.
            if (StringUtils.isNotEmpty(jsonObject2.getString("authorName"))) {
                ((StarsHolder) holder).tv_fabu.setText(jsonObject2.getString("authorName") + "发布");
            } else {
                ((StarsHolder) holder).tv_fabu.setText("");
            }
            if (StringUtils.isNotEmpty(jsonObject2.getString("viewCount"))) {
                ((StarsHolder) holder).tv_count.setText(jsonObject2.getString("viewCount") + "个朋友在读");
            } else {
                ((StarsHolder) holder).tv_count.setText("");
            }
            // Unlike news rows, the poster is loaded with no emptiness check, and the image view
            // is never hidden.
            String imgUrl = jsonObject2.getString("newsPosterUrl");
            GlideUtils.into43Img(imgUrl, ((StarsHolder) holder).iv_img);

            if (StringUtils.isNotEmpty(jsonObject2.getString("viewData"))) {

                // viewData is a JSON array of maps that feeds the nested row of head images; a
                // missing or empty array hides that row.
                List<Map<String, String>> lmap1 = JSON.parseObject(jsonObject2.getString("viewData"), new TypeReference<List<Map<String, String>>>() {
                });
                if (lmap1 != null && lmap1.size() > 0) {
                    ((StarsHolder) holder).recycler_view_head.setVisibility(View.VISIBLE);
                    // A new layout manager and adapter are built on every bind, replacing whatever
                    // a recycled holder carried. Horizontal with reverse layout places the first
                    // item at the end side of the row, with later items running back toward the
                    // start.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    linearLayoutManager.setReverseLayout(true);
                    Headimg2Adapter adapter2 = new Headimg2Adapter();
                    ((StarsHolder) holder).recycler_view_head.setLayoutManager(linearLayoutManager);
                    ((StarsHolder) holder).recycler_view_head.setAdapter(adapter2);
                    adapter2.setNewData(lmap1);
                } else {
                    ((StarsHolder) holder).recycler_view_head.setVisibility(View.GONE);
                }
            } else {
                ((StarsHolder) holder).recycler_view_head.setVisibility(View.GONE);
            }
        } else if (holder instanceof CourseHolder) {
            //课程
            JSONObject jsonObject3 = JSONObject.parseObject(datas.get(position).get("data"));

            // Course rows keep their entries under the "list" key of the data object rather than
            // in the data string itself.
            List<Map<String, String>> lmap2 = JSON.parseObject(jsonObject3.getString("list"), new TypeReference<List<Map<String, String>>>() {
            });

            if (lmap2 != null && lmap2.size() > 0) {
                ((CourseHolder) holder).recycler_view_course.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                CoursenewsAdapter adapter3 = new CoursenewsAdapter();
                ((CourseHolder) holder).recycler_view_course.setLayoutManager(linearLayoutManager);
                ((CourseHolder) holder).recycler_view_course.setAdapter(adapter3);
                adapter3.setNewData(lmap2);
                // lmap2 is captured by the listener, and the inner position indexes that nested
                // list, not the outer feed. The chosen entry's courseId is sent to CourseLearn1Aty
                // as the "id" extra.
                adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mContext.startActivity(new Intent(mContext, CourseLearn1Aty.class).putExtra("id", lmap2.get(position).get("courseId")));
                    }
                });
            } else {
                ((CourseHolder) holder).recycler_view_course.setVisibility(View.GONE);
            }

        } else if (holder instanceof LiveHolder) {
            //直播
            List<Map<String, String>> lmap3 = JSON.parseObject(datas.get(position).get("data"), new TypeReference<List<Map<String, String>>>() {
            });

            // For live rows the whole data string is the JSON array, with no wrapping object.
            if (lmap3 != null && lmap3.size() > 0) {
                ((LiveHolder) holder).recycler_view_live.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                SbhLiveAdapter adapter4 = new SbhLiveAdapter();
                ((LiveHolder) holder).recycler_view_live.setLayoutManager(linearLayoutManager);
                ((LiveHolder) holder).recycler_view_live.setAdapter(adapter4);
                adapter4.setNewData(lmap3);
                // Tapping a live entry opens WebnewsAty with that entry's "id"; as with courses,
                // position indexes lmap3.
                adapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mContext.startActivity(new Intent(mContext, WebnewsAty.class).putExtra("id", lmap3.get(position).get("id")));
                    }
                });
            } else {
                ((LiveHolder) holder).recycler_view_live.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Missing, empty or unrecognized _itemType values all fall through to TYPE_NEWS, so "1" or
        // "7" gives a news row. The raw codes do not equal the constants: "3" yields TYPE_LIVE (4)
        // and "4" yields TYPE_COURSE (3).
        if (StringUtils.isNotEmpty(datas.get(position).get("_itemType"))) {
            if ("2".equals(datas.get(position).get("_itemType"))) {
                return TYPE_STARS;
            } else if ("4".equals(datas.get(position).get("_itemType"))) {
                return TYPE_COURSE;
            } else if ("3".equals(datas.get(position).get("_itemType"))) {
                return TYPE_LIVE;
            }
        }
        return TYPE_NEWS;
    }

    @Override
    public int getItemCount() {
        // Counts every row whatever its type; each index up to this count must hold a map, because
        // getItemViewType and onBindViewHolder read datas.get(position).
        return datas.size();
    }


    /**
     * Holder for plain news rows; the whole ll_item area is the click target.
     */
    class NewsHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        TextView tv_name;
        TextView tv_fabu;
        TextView tv_time;
        RoundedImageView iv_img;

        public NewsHolder(View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_fabu = (TextView) itemView.findViewById(R.id.tv_fabu);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_img = (RoundedImageView) itemView.findViewById(R.id.iv_img);

            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        // getLayoutPosition gives the row's position as drawn at the moment of the
                        // click, and that position is what the listener receives.
                        mOnItemclickListener.onItemNewsclick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    class StarsHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item;
        TextView tv_name;
        TextView tv_fabu;
        TextView tv_count;
        RecyclerView recycler_view_head;
        RoundedImageView iv_img;

        public StarsHolder(View itemView) {
            super(itemView);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_fabu = (TextView) itemView.findViewById(R.id.tv_fabu);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            recycler_view_head = (RecyclerView) itemView.findViewById(R.id.recycler_view_head);
            // The spacing decoration is added once here rather than in onBindViewHolder, because
            // addItemDecoration stacks another decoration on each call and star rows are rebound
            // many times.
            recycler_view_head.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(mContext, -8), 0, 0, 0));
            iv_img = (RoundedImageView) itemView.findViewById(R.id.iv_img);

            // Sizes the card to the screen width minus 30dp at a 4:3 ratio. For example, on a
            // 1080px-wide screen where 30dp is 90px, width is 990 and height is 990*3/4 = 742
            // after integer division. The cast requires rl_item's parent to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_item.getLayoutParams();
            lp.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(30);
            lp.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) * 3 / 4;
            rl_item.setLayoutParams(lp);

            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        // Star rows report through the same onItemNewsclick callback as news rows,
                        // so only the position tells the listener which row it was.
                        mOnItemclickListener.onItemNewsclick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Course and live holders only wrap a nested list; clicks on their entries are wired in
     * onBindViewHolder.
     */
    class CourseHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler_view_course;

        public CourseHolder(View itemView) {
            super(itemView);
            recycler_view_course = (RecyclerView) itemView.findViewById(R.id.recycler_view_course);
        }
    }

    class LiveHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler_view_live;

        public LiveHolder(View itemView) {
            super(itemView);
            recycler_view_live = (RecyclerView) itemView.findViewById(R.id.recycler_view_live);
        }
    }

    //define interface
    public interface OnItemclickListener {
        /**
         * Receives the clicked view and its layout position, for news and star rows only.
         */
        void onItemNewsclick(View v, int position);
    }

}
