/*
 * Displays a screen titled 会员点评 with a vertical RecyclerView of vip_item rows. setView supplies
 * the layout, and initDate configures the list once the views are bound. The adapter reads no data
 * and always reports ten rows whose views are inflated but never filled, so the list shows ten
 * copies of the item layout as designed. Back finishes the activity, and send only hides the soft
 * keyboard.
 */
package com.alrovan.swplus.find;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DianPIngVipActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.recleview_list)
    RecyclerView recleview_list;

    DianPinAdapter dianPinAdapter;
    List<Map<String, String>> listmap = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.activity_dian_ping_vip);
    }

    @Override
    protected void initDate() {

        title.setText("会员点评");
        dianPinAdapter = new DianPinAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // OrientationHelper.VERTICAL has the same value as LinearLayoutManager.VERTICAL, giving a
        // top-to-bottom list.
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recleview_list.setLayoutManager(layoutManager);
        recleview_list.setAdapter(dianPinAdapter);
        recleview_list.setItemAnimator(new DefaultItemAnimator());
    }

    @OnClick({R.id.back, R.id.send})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send:
                // hideKeyboard comes from BaseActivity; nothing else happens on send.
                hideKeyboard(this);
                break;
            default:
                break;
        }
    }

    class DianPinAdapter extends RecyclerView.Adapter<DianPinAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {


        }

        @Override
        public int getItemCount() {
            // A fixed count, so exactly ten rows appear.
            return 10;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }

        }
    }
}
