/*
 * Editing form. It lets WorktaskAddAty build the form first, then overwrites the inherited
 * toUserId, id1, toUserName, visitDate and visitType, along with their labels, from the res JSON,
 * and locks the member row. Values missing from res keep the form's defaults, except the
 * description, which is set even when absent.
 */
package com.alrovan.swplus.mine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.util.StringUtils;

/**
 * 编辑拜访记录: a visit record ("res", a row of the member's visit list) opened for editing in the
 * visit form of WorktaskAddAty. The member stays fixed; the record's id is sent back with the save.
 */
public class WorktaskAdd1Aty extends WorktaskAddAty {

    @Override
    protected void initDate() {
        // super runs first so that the views and defaults exist before they are overwritten.
        super.initDate();
        JSONObject res = JSON.parseObject(getIntent().getStringExtra("res"));
        toUserId = res.getString("toUserId");
        id1 = res.getString("id");
        ll_bf_name.setEnabled(false);
        ll_bf_name.setClickable(false);
        if (StringUtils.isNotEmpty(res.getString("toUserCnname"))) {
            toUserName = res.getString("toUserCnname");
            tv_bf_name.setText(toUserName);
        }
        if (StringUtils.isNotEmpty(res.getString("visitDate"))) {
            visitDate = res.getString("visitDate");
            tv_bf_date.setText(res.getString("visitDateLabel"));
        }
        // visitType "0" is 当面拜访 and "1" 电话拜访, as the form's picker sets it.
        if ("0".equals(res.getString("visitType")) || "1".equals(res.getString("visitType"))) {
            visitType = res.getString("visitType");
            tv_bf_fs.setText("0".equals(visitType) ? "当面拜访" : "电话拜访");
        }
        et_bf_xq.setText(res.getString("requirementDesc"));
    }
}
