/*
 * Prints a two-entry map's values, today's date formatted by UIHelper as yyyy-MM-dd, and the
 * stored coursegiftTime preference.
 */
package com.alrovan.swplus;

import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.UIHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Test {

    Map<String, String> values;

    public void main(String[] args) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("a", "a");
        map.put("b", "b");
        values=map;
        // HashMap keeps no order, so "a" and "b" may print in either order.
        for (Iterator<String> iter = values.keySet().iterator(); iter.hasNext();) {
             System.out.println(""+values.get(iter.next()));
         }

        SimpleDateFormat simpleDateFormat1e = new SimpleDateFormat("yyyy-MM-dd");
        String date1 = UIHelper.formatTime(simpleDateFormat1e,Calendar.getInstance().getTimeInMillis());
        System.out.println(date1);



        // Prints an empty line when coursegiftTime has not been stored.
        System.out.println(SharedPreferencesUtils.getString("coursegiftTime",""));
    }
}
