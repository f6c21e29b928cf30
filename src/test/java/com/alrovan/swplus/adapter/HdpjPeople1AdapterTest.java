/*
 * Checks that the rating adapter keeps each row's star picks in that row's own map. It renders one
 * row, taps one star in each of the row's two star groups, and reads the choices back from the map
 * as starNum1 and starNum2. It then builds the row again and checks that both tip labels are
 * rebuilt from those stored numbers.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The people rated after an activity: each row takes two five-star ratings. */
@RunWith(RobolectricTestRunner.class)
public class HdpjPeople1AdapterTest extends AppTest {

    @Test
    public void theStarsPickedOnARowStayWithItsRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> person = new HashMap<>();
        person.put("userId", "10002");
        person.put("nickname", "刘洋");
        List<Map<String, String>> people = new ArrayList<>();
        people.add(person);
        HdpjPeople1Adapter adapter = new HdpjPeople1Adapter(activity, people);
        ListView list = new ListView(activity);
        View row = adapter.getView(0, null, list);
        // The assertions below tie iv_3 to a first rating of 3 and iv_14 to a second rating of 4.
        row.findViewById(R.id.iv_3).performClick();
        row.findViewById(R.id.iv_14).performClick();
        assertEquals("3", person.get("starNum1"));
        assertEquals("4", person.get("starNum2"));
        // Passing null as the convertView means the first row cannot be reused, so the tip text
        // checked here has to come from the numbers stored in the map.
        View rebuilt = adapter.getView(0, null, list);
        assertEquals("充分理解", ((TextView) rebuilt.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals("热情帮助", ((TextView) rebuilt.findViewById(R.id.tv_tip1)).getText().toString());
    }
}
