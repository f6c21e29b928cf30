/*
 * Builds one ListView row for each map in a list of daily plan entries. Each row shows a plan-type
 * icon, a name, a status line, a horizontal progress bar, and either a donut progress or a status
 * icon. getView picks the texts from the "planType" key. It then picks the progress widgets from
 * the stored "tempType" preference, the planType, indexFlag and the "isFinish" percentage.
 * Progress values count up from 0 through 1.5-second ValueAnimators. Rows are reused through a
 * ViewHolder stored in the view's tag.
 */
package com.alrovan.swplus.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.widget.DonutProgress;

import java.util.List;
import java.util.Map;

public class PlanriliAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	/**
	 * Each map holds string values read by key: planType, courseName, planName, isFinish (a
	 * percentage parsed with Integer.parseInt) and length (minutes). The list is kept by
	 * reference, so changes to it appear after notifyDataSetChanged.
	 */
	List<Map<String, String>> list;
	/**
	 * When true, rows that are not rest days and have a stored tempType show the lock icon and
	 * hide the bar instead of showing progress.
	 */
	boolean indexFlag;
	public PlanriliAdapter(Context context, List<Map<String, String>> list) {
		super();
		this.context = context;
		// The inflater is looked up once here and reused for every new row.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// The id is just the position, so ids move when entries are inserted or removed.
		return position;
	}
	/**
	 * notifyDataSetChanged makes visible rows rebind, so the new lock state shows at once.
	 */
	public void setIndexFlag(boolean flag){
		indexFlag=flag;
		this.notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_planrili, null);

			holder.pb = (ProgressBar) convertView.findViewById(R.id.pb);
			holder.donut_progress = (DonutProgress) convertView
					.findViewById(R.id.donut_progress);
			holder.iv_finish = (ImageView) convertView.findViewById(R.id.iv_finish);
			holder.iv_plantype = (ImageView) convertView.findViewById(R.id.iv_plantype);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_tip = (TextView) convertView
					.findViewById(R.id.tv_tip);
			// Storing the holder in the tag lets a recycled convertView skip the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//计划类别 计划课程："0" 计划灵犀："1" 休息日："2"
		if ("0".equals(list.get(position).get("planType"))) {
			holder.iv_plantype.setVisibility(View.VISIBLE);
			holder.iv_plantype.setImageResource(R.mipmap.icon_plan_course);
			// Only the part before the first "#" is shown, e.g. "Basics#2" gives "Basics". A name
			// without "#" is shown whole, and so is "Basics#", because split drops the trailing
			// empty piece and leaves length 1.
			String t_name = list.get(position).get("courseName").split("#").length>1?list.get(position).get("courseName").split("#")[0]:list.get(position).get("courseName");
			holder.tv_name.setText(t_name);
			// isFinish is a percentage, and 100 shows the full length as done.
			if(Integer.parseInt(list.get(position).get("isFinish"))==100){
				holder.tv_tip.setText("已完成 "+list.get(position).get("length")+"分钟/"+list.get(position).get("length")+"分钟");
			}else{
				// Minutes done = isFinish * length / 100 in integer arithmetic, multiplying first.
				// For example, isFinish 45 and length 30 give 1350 / 100 = 13, shown as "进行中
				// 13分钟/30分钟". A non-numeric isFinish or length throws NumberFormatException.
				holder.tv_tip.setText("进行中 " + Integer.parseInt(list.get(position).get("isFinish")) * Integer.parseInt(list.get(position).get("length")) / 100 + "分钟"+ "/" + list.get(position).get("length") + "分钟");
			}
		} else if ("1".equals(list.get(position).get("planType"))) {
			holder.iv_plantype.setVisibility(View.VISIBLE);
			holder.iv_plantype.setImageResource(R.mipmap.icon_plan_lx);
			holder.tv_name.setText(list.get(position).get("planName"));
			if(Integer.parseInt(list.get(position).get("isFinish"))==100){
				holder.tv_tip.setText("已完成");
			}else{
				holder.tv_tip.setText("未完成" );
			}
		} else {
			// This branch takes "2" and also any other or missing planType, and shows the row as a
			// rest day.
			holder.iv_plantype.setVisibility(View.GONE);
			holder.tv_name.setText("休息日");
			holder.tv_tip.setText("今天没有课程安排，巩固一下之前所学吧。");
		}

		// With no tempType stored (default -1), every row is locked: lock icon, donut hidden, and
		// the bar reset to 0 on plan_progress_bg.
		if(SharedPreferencesUtils.getInt("tempType",-1)==-1){
			holder.donut_progress.setVisibility(View.GONE);
			holder.iv_finish.setImageResource(R.mipmap.icon_rili_suo);
			holder.iv_finish.setVisibility(View.VISIBLE);
			Drawable drawable1 = context.getResources().getDrawable(
					R.drawable.plan_progress_bg);
			// The new drawable takes the bounds of the drawable it replaces, so it covers the same
			// area of the bar.
			drawable1.setBounds(holder.pb.getProgressDrawable().getBounds());
			holder.pb.setProgressDrawable(drawable1);
			holder.pb.setProgress(0);
		}else{
			// Rest days show the rest icon and an empty, hidden bar.
			if("2".equals(list.get(position).get("planType"))){
				holder.donut_progress.setVisibility(View.GONE);
				holder.iv_finish.setImageResource(R.mipmap.icon_rili_xiuxi);
				holder.iv_finish.setVisibility(View.VISIBLE);
				Drawable drawable1 = context.getResources().getDrawable(
						R.drawable.plan_progress_bg);
				drawable1.setBounds(holder.pb.getProgressDrawable().getBounds());
				holder.pb.setProgressDrawable(drawable1);
				holder.pb.setProgress(0);
				holder.pb.setVisibility(View.GONE);
			}else if(indexFlag){
				holder.donut_progress.setVisibility(View.GONE);
				holder.iv_finish.setImageResource(R.mipmap.icon_rili_suo);
				holder.iv_finish.setVisibility(View.VISIBLE);
				Drawable drawable1 = context.getResources().getDrawable(
						R.drawable.plan_progress_bg);
				drawable1.setBounds(holder.pb.getProgressDrawable().getBounds());
				holder.pb.setProgressDrawable(drawable1);
				holder.pb.setProgress(0);
				holder.pb.setVisibility(View.GONE);
			}else{
				// Only this branch makes the bar visible again, which a recycled row needs after a
				// rest-day or indexFlag bind hid it.
				holder.pb.setVisibility(View.VISIBLE);
				// There are three cases by isFinish. 100 shows the finished icon and fills the
				// bar. 0 shows the start icon and an empty bar. Any other value shows the donut
				// and animates both the bar and the donut to that value.
				if(Integer.parseInt(list.get(position).get("isFinish"))==100){//完成
					holder.donut_progress.setVisibility(View.GONE);
					holder.iv_finish.setImageResource(R.mipmap.icon_rili_finish1);
					holder.iv_finish.setVisibility(View.VISIBLE);
					Drawable drawable1 = context.getResources().getDrawable(
							R.drawable.plan_progress_bg);
					drawable1.setBounds(holder.pb.getProgressDrawable().getBounds());
					holder.pb.setProgressDrawable(drawable1);
					// The finished bar uses plan_progress_bg, while the unfinished ones use
					// plan_progress_bg1.
					setAnimation(holder.pb, 100);
				}else if(Integer.parseInt(list.get(position).get("isFinish"))==0){//未开始
					holder.donut_progress.setVisibility(View.GONE);
					holder.iv_finish.setImageResource(R.mipmap.icon_rili_begin1);
					holder.iv_finish.setVisibility(View.VISIBLE);
					Drawable drawable1 = context.getResources().getDrawable(
							R.drawable.plan_progress_bg1);
					drawable1.setBounds(holder.pb.getProgressDrawable().getBounds());
					holder.pb.setProgressDrawable(drawable1);
					holder.pb.setProgress(0);
					// Here num is 0, so the animator runs from 0 to 0 and the bar stays empty.
					setAnimation(holder.pb, Integer.parseInt(list.get(position).get("isFinish")));
				}else{
					holder.donut_progress.setVisibility(View.VISIBLE);
					holder.iv_finish.setVisibility(View.GONE);
					Drawable drawable1 = context.getResources().getDrawable(
							R.drawable.plan_progress_bg1);
					drawable1.setBounds(holder.pb.getProgressDrawable().getBounds());
					holder.pb.setProgressDrawable(drawable1);
					setAnimation(holder.pb, Integer.parseInt(list.get(position).get("isFinish")));
					setAnimation1(holder.donut_progress, Integer.parseInt(list.get(position).get("isFinish")));
				}
			}
		}
		return convertView;
	}

	/**
	 * Counts from 0 to num over 1500 ms, writing each value as the bar's progress. A new animator
	 * starts on every bind, so a row scrolled back into view replays it.
	 */
	private void setAnimation(final ProgressBar view, int num) {
		ValueAnimator va = ValueAnimator.ofInt(0, num).setDuration(1500);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				int temp = (Integer) animation.getAnimatedValue();
				view.setProgress(temp);
			}
		});
		va.start();
	}

	/**
	 * Same count-up as setAnimation, applied to a DonutProgress.
	 */
	private void setAnimation1(final DonutProgress view, int num) {
		ValueAnimator va = ValueAnimator.ofInt(0, num).setDuration(1500);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				int temp = (Integer) animation.getAnimatedValue();
				view.setProgress(temp);
			}
		});
		va.start();
	}

	/**
	 * Runs the donut from 0 to 100. When the value reaches 100, it hides the donut and shows the
	 * finished icon in img instead.
	 */
	private void setAnimation2(final DonutProgress view, final ImageView img) {
		ValueAnimator va = ValueAnimator.ofInt(0, 100).setDuration(1500);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				int temp = (Integer) animation.getAnimatedValue();
				view.setProgress(temp);
				if (((Integer) animation.getAnimatedValue())==100){
					img.setVisibility(View.VISIBLE);
					view.setVisibility(View.GONE);
					img.setImageResource(R.mipmap.icon_rili_finish1);
				}
			}
		});
		va.start();
	}

	/**
	 * Widget references looked up once for each inflated row.
	 */
	class ViewHolder {
		ProgressBar pb;
		DonutProgress donut_progress;
		ImageView iv_finish,iv_plantype;
		TextView tv_name,tv_tip;
	}
}
