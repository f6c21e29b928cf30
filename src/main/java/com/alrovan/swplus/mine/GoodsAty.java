/*
 * Edits a list of at most three product names that arrive as one comma-separated "name" extra and
 * are returned the same way. initDate fills the three fixed rows from that extra. Onclick then
 * handles deleting a row, adding a name through an input dialog, and saving. The flags flag1 to
 * flag3 mark which rows are taken; they are the state shared by the delete buttons and the dialog,
 * which puts a new name into the lowest free row. Saving rebuilds the string only from rows whose
 * text is not empty, so a blank or deleted row leaves no gap or stray comma.
 */
package com.alrovan.swplus.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

public class GoodsAty extends Base1Activity {


    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;

    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_name3)
    TextView tv_name3;


    int i=0;

    /**
     * Each flag is true while its row holds a name. The add dialog fills the first row whose flag
     * is false, and all three true means the list is full. A flag follows the row, not its text,
     * so a row set from an empty piece of the extra still counts as taken.
     */
    boolean flag1 =false;
    boolean flag2 =false;
    boolean flag3 =false;

    String name1="";
    String name2="";
    String name3="";
    @Override
    protected void initDate() {
        // The caller passes the current names joined by commas. A missing or empty extra leaves
        // all three rows hidden and all flags false.
        String mark = getIntent().getStringExtra("name");
        if (StringUtils.isNotEmpty(mark)) {
            // String.split drops trailing empty pieces, so "A,B," gives two rows, while "A,,B"
            // gives three with an empty, but taken, middle row.
            String[] fenleis = mark.split(",");
            // More than three pieces match no case, so nothing is shown and every row stays free.
            switch (fenleis.length){
                case 1:
                    ll_1.setVisibility(View.VISIBLE);
                    tv_name1.setText(fenleis[0]);
                    flag1=true;
                    break;
                case 2:
                    ll_1.setVisibility(View.VISIBLE);
                    ll_2.setVisibility(View.VISIBLE);

                    tv_name1.setText(fenleis[0]);
                    tv_name2.setText(fenleis[1]);
                    flag1=true;
                    flag2=true;


                    break;
                case 3:
                    ll_1.setVisibility(View.VISIBLE);
                    ll_2.setVisibility(View.VISIBLE);
                    ll_3.setVisibility(View.VISIBLE);
                    tv_name1.setText(fenleis[0]);
                    tv_name2.setText(fenleis[1]);
                    tv_name3.setText(fenleis[2]);
                    flag1=true;
                    flag2=true;
                    flag3=true;

                    break;
            }
        }



    }


    @Override
    public void setView() {
        setContentView(R.layout.goods_aty);

    }


    @OnClick({R.id.back, R.id.right_text,R.id.iv_cha1,R.id.iv_cha2,R.id.iv_cha3,R.id.iv_cha4})
    public void Onclick(final View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:

                // Saving is refused only when all three rows are empty; the activity then stays
                // open and sets no result.
                if (!StringUtils.isNotEmpty(tv_name1.getText().toString())&&!StringUtils.isNotEmpty(tv_name2.getText().toString())&&!StringUtils.isNotEmpty(tv_name3.getText().toString())) {

                    UIHelper.showToast(this,"请输入产品");
                    break;
                }




                // These locals shadow the fields of the same names, so the fields are not touched
                // here. A row with empty text leaves its local as the empty string.
                String name1 = "";
                String name2 = "";
                String name3 = "";
                if (StringUtils.isNotEmpty(tv_name1.getText().toString())){
                    name1=tv_name1.getText().toString();

                }
                if (StringUtils.isNotEmpty(tv_name2.getText().toString())){
                    name2=tv_name2.getText().toString();

                }
                if (StringUtils.isNotEmpty(tv_name3.getText().toString())){
                    name3=tv_name3.getText().toString();

                }


                // A comma is added only when labels already has content, so names join with no
                // leading or doubled comma: rows "A", empty, "C" give "A,C", and a lone "B" in row
                // 2 gives "B".
                String labels = "";



                if (StringUtils.isNotEmpty(name1)){
                    labels = labels+name1;

                }
                if (StringUtils.isNotEmpty(name2)){
                    if(StringUtils.isNotEmpty(labels)){
                        labels = labels +","+ name2;
                    }else{
                        labels = labels + name2;
                    }

                }
                if (StringUtils.isNotEmpty(name3)){
                    if(StringUtils.isNotEmpty(labels)){
                        labels = labels +","+ name3;
                    }else{
                        labels = labels + name3;
                    }


                }
                // The joined string goes back under the same "name" key that initDate reads, so
                // reopening with it restores the same rows.
                Intent intent = new Intent();
                intent.putExtra("name",labels);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.iv_cha1:
                // Deleting a row hides it, clears its text and frees its flag, so the next added
                // name goes here if this is the lowest free row.
                ll_1.setVisibility(View.GONE);
                tv_name1.setText("");
                flag1=false;
                this.name1="";
                break;
            case R.id.iv_cha2:
                ll_2.setVisibility(View.GONE);
                tv_name2.setText("");
                flag2=false;

                this.name2="";
                break;
            case R.id.iv_cha3:
                ll_3.setVisibility(View.GONE);
                tv_name3.setText("");
                flag3=false;

                this.name3="";
                break;
            case R.id.iv_cha4:

                // With all three rows taken, the dialog is not opened and only the limit toast is
                // shown.
                if (flag1&&flag2&&flag3){
                    UIHelper.showToast(this,"最多可以添加三个产品");
                    return;
                }


                DialogFactory.showAllDialog(this, R.layout.input_dialog, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {

                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                        TextView tv_queding=(TextView)view.findViewById(R.id.tv_queding);
                        EditText et=(EditText)view.findViewById(R.id.et);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                dialog.dismiss();
                            }
                        });
                        tv_queding.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An empty entry shows a toast and leaves the dialog open so the
                                // user can type again.
                                if (!StringUtils.isNotEmpty(et.getText().toString())) {
                                    UIHelper.showToast(GoodsAty.this, "请输入内容");

                                }else{
                                    // The new name goes into the lowest row whose flag is false.
                                    // For example, with rows 1 and 3 filled and row 2 deleted, it
                                    // lands in row 2.
                                    if (!flag1){
                                        ll_1.setVisibility(View.VISIBLE);
                                        flag1=true;
                                        tv_name1.setText(et.getText().toString());


                                    }else if (!flag2){
                                        ll_2.setVisibility(View.VISIBLE);
                                        flag2=true;
                                        tv_name2.setText(et.getText().toString());

                                    }else if (!flag3){
                                        ll_3.setVisibility(View.VISIBLE);
                                        flag3=true;
                                        tv_name3.setText(et.getText().toString());

                                    }


                                    // The dialog closes only after a non-empty name has been
                                    // placed.
                                    dialog.dismiss();
                                }


                            }
                        });

                        // A tap on the dialog's root view dismisses it without adding anything.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });

                break;
        }
    }




}
