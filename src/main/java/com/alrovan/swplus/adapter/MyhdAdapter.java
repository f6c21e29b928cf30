/*
 * Lists the user's activity orders with cover, name, location, date, sponsor and price, and drives
 * each row's buttons and status text from its activityStatus code. Rows in status "1" run a
 * one-second CountDownTimer built from remainTimeStamp. When it ends, the item is rewritten to
 * status "4" and its row is rebound. modifyItem lets the host change a status in place, and
 * cancelAllTimers stops the timers still stored.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * List of the user's activities with an optional payment countdown per row. Timers are stored by
 * view holder so a rebind can cancel the one already running there.
 */
public class MyhdAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
   /**
    * Gets an entry when a status-1 row starts a timer. The entry is removed only when convert
    * rebinds that same holder.
    */
   private Map<BaseViewHolder, CountDownTimer> countDownCounters = new HashMap<>();
    public MyhdAdapter() {
        super(R.layout.item_myhd);
    }

    /**
     * Writes the status straight into the backing map and rebinds the row, which cancels any
     * running timer there and redraws the buttons. position must index into getData(), or get
     * throws.
     */
    public void modifyItem(String activityStatus, int position){
        getData().get(position).put("activityStatus", activityStatus);
        notifyItemChanged(position);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder,  Map<String, String> map) {
        // Cancel any timer already stored for this holder first, or an old timer would write into
        // the row after it is rebound to another item.
        CountDownTimer countDownCounter = countDownCounters.get(baseViewHolder);
        if (countDownCounter != null){
            countDownCounter.cancel();
            countDownCounters.remove(baseViewHolder);
        }
        // Clicks on tv_cancel and tv_pay arrive as child clicks. tv_pay keeps the same id whether
        // it reads as pay or review.
        baseViewHolder.addOnClickListener(R.id.tv_cancel, R.id.tv_pay);
        GlideUtils.into43Aty(map.get("activityPicture"), (ImageView) baseViewHolder.getView(R.id.iv_cover));
        if (StringUtils.isNotEmpty(map.get("activityName"))) {
            baseViewHolder.setText(R.id.tv_name, map.get("activityName"));
        } else {
            baseViewHolder.setText(R.id.tv_name, "");
        }
        if (StringUtils.isNotEmpty(map.get("activityLocation"))) {
            baseViewHolder.setText(R.id.tv_address, map.get("activityLocation"));
        } else {
            baseViewHolder.setText(R.id.tv_address, "");
        }
        if (StringUtils.isNotEmpty(map.get("dateRemark"))) {
            baseViewHolder.setText(R.id.tv_time, map.get("dateRemark"));
        } else {
            baseViewHolder.setText(R.id.tv_time, "");
        }

        // The price depends on which totals are present and non-zero. Cash "50" with points "200"
        // gives "¥50 + 200慧豆", "50" with "0" gives "¥50", and "0" with "200" gives "200慧豆". A
        // present value must parse as a float, or NumberFormatException is thrown.
        if (StringUtils.isNotEmpty(map.get("cashTotal"))) {
            if (StringUtils.isNotEmpty(map.get("pointTotal"))) {
                if (Float.parseFloat(map.get("cashTotal")) != 0
                        && Float.parseFloat(map.get("pointTotal")) != 0) {
                    baseViewHolder.setText(R.id.tv_price,"¥" +  map.get("cashTotal") + " + " +  map.get("pointTotal") + "慧豆");
                } else if (Float.parseFloat(map.get("cashTotal")) != 0) {
                    baseViewHolder.setText(R.id.tv_price, "¥" +  map.get("cashTotal"));
                } else {
                    baseViewHolder.setText(R.id.tv_price,map.get("pointTotal") + "慧豆");
                }
            } else {
                baseViewHolder.setText(R.id.tv_price,"¥" +map.get("cashTotal"));
            }

        } else {
            if (StringUtils.isNotEmpty(map.get("pointTotal"))) {
                baseViewHolder.setText(R.id.tv_price,  map.get("pointTotal") + "慧豆");
            } else {
                baseViewHolder.setText(R.id.tv_price,"");
            }
        }

        if (StringUtils.isNotEmpty(map.get("sponsorName"))) {
            baseViewHolder.setText(R.id.tv_atyname, map.get("sponsorName"));
        } else {
            baseViewHolder.setText(R.id.tv_atyname, "");
        }


        // First resets to no buttons with status shown. Each branch below then turns on only what
        // it needs, so nothing carries over from the item this holder showed before.
        if (StringUtils.isNotEmpty(map.get("activityStatus"))) {
            baseViewHolder.setGone(R.id.tv_cancel, false);
            baseViewHolder.setGone(R.id.tv_pay, false);
            baseViewHolder.setVisible(R.id.tv_status, true);
            L.e("--"+baseViewHolder.getAdapterPosition() +"---"+baseViewHolder.getLayoutPosition());
            if ("1".equals(map.get("activityStatus"))) {
                baseViewHolder.setVisible(R.id.tv_cancel, true);
                baseViewHolder.setText(R.id.tv_pay, "去支付");
                baseViewHolder.setVisible(R.id.tv_pay, true);
                baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#fff86154"));
                // remainTimeStamp is in seconds and is scaled to milliseconds; it must be present
                // and numeric, or parseLong throws. For "90" the timer runs 90000 ms, and ticks
                // read about 0:01:30, then count down each second.
                long downTime = Long.parseLong(map.get("remainTimeStamp"))*1000;
                if (downTime > 0) {
                    CountDownTimer countDownTimer = new CountDownTimer(downTime,1000 ){
                        @Override
                        public void onTick(long millisUntilFinished) {
                            baseViewHolder.setText(R.id.tv_status, FormatMiss(millisUntilFinished) + "内未支付，订单将自动取消");
                        }
                        @Override
                        public void onFinish() {
                            // Marks the item expired in its own map. It then looks up the current
                            // index rather than the bound position, since rows may have moved. A
                            // removed item gives -1 and nothing is refreshed.
                            map.put("activityStatus", "4");
                            int pos = getData().indexOf(map);
                            if (pos >= 0) {
                                notifyItemChanged(pos);
                            }
                        }
                    }.start();
                    // Stored so the next convert on this holder, or cancelAllTimers, can stop it.
                    countDownCounters.put(baseViewHolder, countDownTimer);
                }else {
                    baseViewHolder.setText(R.id.tv_status, "已失效");
                    baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                    baseViewHolder.setGone(R.id.tv_cancel, false);
                    baseViewHolder.setGone(R.id.tv_pay, false);
                }
            }
            else if("2".equals(map.get("activityStatus"))) {
                baseViewHolder.setText(R.id.tv_status, "待评价");
                baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#FFA447"));
                baseViewHolder.setText(R.id.tv_pay, "去评价");
                baseViewHolder.setVisible(R.id.tv_pay, true);
            }
            else if("3".equals(map.get("activityStatus"))) {
                baseViewHolder.setText(R.id.tv_status, "待参加");
                baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#FFA447"));
            }
            else if("4".equals(map.get("activityStatus"))) {
                baseViewHolder.setText(R.id.tv_status, "已失效");
                baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
            }
            else if("5".equals(map.get("activityStatus"))) {
                baseViewHolder.setText(R.id.tv_status, "退款审核中");
                baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#FD9772"));
            }
            else if("6".equals(map.get("activityStatus"))) {
                baseViewHolder.setText(R.id.tv_status, "已退款");
                baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#FD9772"));
            }
            else if("7".equals(map.get("activityStatus"))) {
                baseViewHolder.setText(R.id.tv_status, "已评价");
                baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
            } else{
                baseViewHolder.setGone(R.id.tv_status, false);
            }


        }else {
            baseViewHolder.setGone(R.id.tv_cancel, false);
            baseViewHolder.setGone(R.id.tv_pay, false);
            baseViewHolder.setGone(R.id.tv_status, false);
        }
    }

    /**
     * Formats remaining milliseconds for the countdown text, truncated to whole seconds. When
     * whole minutes exceed 60 it gives hours, minutes and seconds, padding hours below ten, so
     * 3725000 ms gives "01:02:05". Between one minute and an hour it gives "0:" then padded
     * minutes and seconds, so 90000 ms gives "0:01:30".
     */
    public String FormatMiss(long downTime) {
        int seconds = (int) downTime / 1000;
        String work = "";

        if (seconds > 60) {

            int minute = seconds / 60;

            seconds = seconds % 60;

            if (minute > 60) {

                int hour = minute / 60;

                minute = minute % 60;

                if (hour < 10) {
                    if (minute < 10) {
                        if (seconds < 10) {
                            work = "0" + hour + ":" + "0" + minute + ":"
                                    + "0" + seconds;
                        } else {
                            work = "0" + hour + ":" + "0" + minute + ":"
                                    + seconds;
                        }
                    } else {
                        if (seconds < 10) {
                            work = "0" + hour + ":" + minute + ":" + "0"
                                    + seconds;
                        } else {
                            work = "0" + hour + ":" + minute + ":" + seconds;
                        }
                    }
                } else {
                    if (minute < 10) {
                        if (seconds < 10) {
                            work = hour + ":" + "0" + minute + ":"
                                    + "0" + seconds;
                        } else {
                            work = hour + ":" + "0" + minute + ":" + seconds;
                        }
                    } else {
                        if (seconds < 10) {
                            work = hour + ":" + minute + ":" + "0"
                                    + seconds;
                        } else {
                            work = hour + ":" + minute + ":" + seconds;
                        }
                    }
                }

            } else {
                work = "0:";

                if (minute < 10) {
                    work += "0" + minute + ":";
                } else {

                    work += "" + minute + ":";
                }

                if (seconds < 10) {

                    work += "0" + seconds;
                } else {
                    work += "" + seconds;
                }
            }
        } else {
            if (seconds < 10) {
                work = "0:00:" + seconds;
            } else {
                work = "0:0:" + seconds;
            }
        }
        return work;
    }

    /**
     * Cancels each timer still held, so none writes into its row afterwards. The entries stay in
     * the map, and cancelling one again on a later rebind does nothing.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        for (CountDownTimer cdt : countDownCounters.values()) {
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

}
