/*
 * Runs a 20-step walkthrough inside one fragment container, with index as the current step.
 * btn_next advances index and replaces the container's fragment while adding the change to the
 * back stack, and btn_pre decrements index and pops the stack. This keeps the back stack depth
 * equal to index minus 1. Steps 7, 11, 13, 14, 19 and 20 show dedicated fragments, and every other
 * step shows OasflowFg for that step number. The hardware back key and the back view both finish
 * the activity instead of going back a step.
 */
package com.alrovan.swplus.learn.coach;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.L;

public class OsaFlow1Aty extends BaseActivity{
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_pre)
    Button btn_pre;
    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * Ranges from 1 to 20 and is kept in step with the back stack count plus one.
     */
    int index = 1;

    @Override
    public void setView() {
        setContentView(R.layout.osa_flow1_aty);
    }

    @Override
    protected void initDate() {
        title.setText("OSA工作坊流程系统");
        FragmentManager fm = getSupportFragmentManager();
        // The fragment manager restores its back stack on re-creation, so index recovers from it.
        // Example: 3 entries give step 4.
        index = fm.getBackStackEntryCount() + 1;
        btn_pre.setVisibility(index > 1 ? View.VISIBLE : View.GONE);
        if(index==20){
            btn_next.setVisibility(View.GONE);
        }
        // A restored container already holds a fragment, and adding another here would stack a
        // second one on top.
        if (fm.findFragmentById(R.id.fr_contain) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fr_contain,OasflowFg.newInstance(index),"first");
        ft.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the whole walkthrough rather than popping one step.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back,R.id.btn_next,R.id.btn_pre})
    public  void  Onclick(View view){
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_next:
                // Example: going from 6 to 7 selects OsaSignFg below; btn_next is hidden at 20, so
                // its clicks cannot push index past 20.
                index++;
                L.e("index"+index);
                if(index>1){
                    btn_pre.setVisibility(View.VISIBLE);
                }
                if(index==20){
                    btn_next.setVisibility(View.GONE);
                }
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The first two animations play on this replace, and the last two play when
                // popBackStack reverses it.
                ft.setCustomAnimations(R.animator.slide_right_in_fm,R.animator.slide_left_out_fm,R.animator.slide_left_in_fm,R.animator.slide_right_out);
                if(index==7){
                    ft.replace(R.id.fr_contain,OsaSignFg.newInstance(index),"osasign");
                }else if(index==11){
                    ft.replace(R.id.fr_contain,OsaObjetiveFg.newInstance(index),"osaObjetive");
                }else if(index==13){
                    ft.replace(R.id.fr_contain,OsaTargetFg.newInstance(index),"osaTarget");
                }else if(index==14){
                    // This step's fragment receives an empty string rather than the step number.
                    ft.replace(R.id.fr_contain,OsaspFg.newInstance(""),"osasp");
                }else if(index==19){
                    ft.replace(R.id.fr_contain,OsaStrategyFg.newInstance(index),"osaStrategy");
                }else if(index==20){
                    ft.replace(R.id.fr_contain,OsaAdvanceFg.newInstance(index),"osaAdvance");
                }else {
                    ft.replace(R.id.fr_contain,OasflowFg.newInstance(index),"");
                }
                // Recording the transaction is what lets btn_pre's popBackStack bring back the
                // previous step's fragment.
                ft.addToBackStack(null);
                ft.commit();
                break;
            //上一步 回退栈
            case R.id.btn_pre:
                // btn_pre is hidden at step 1, so this decrement and pop only run while a back
                // stack entry exists.
                index--;
                if(index==1){
                    btn_pre.setVisibility(View.GONE);
                }
                if(index<20){
                    btn_next.setVisibility(View.VISIBLE);
                }
                getSupportFragmentManager().popBackStack();
                break;
        }
    }
}
