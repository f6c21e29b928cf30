/*
 * Parses payment answers of the form key={value};key={value} and checks that PayResult extracts
 * the status and result, and that null or empty input leaves them null.
 */
package com.alrovan.swplus.bean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PayResultTest {

    @Test
    public void splitsStatusAndResultEvenWhenTheResultHoldsBracesAndSemicolons() {
        // The result holds ";" and "}" inside its value, so splitting on either would cut it. Only
        // the outer braces are removed.
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={{\"trade_no\":\"1;2\",\"sign\":\"a}b\"}}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("{\"trade_no\":\"1;2\",\"sign\":\"a}b\"}", paid.getResult());

        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户中途取消};result={}");
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("", cancelled.getResult());
    }

    @Test
    public void anEmptyAnswerHasNoStatus() {
        // Both null and "" input leave the fields null instead of throwing.
        assertNull(new PayResult(null).getResultStatus());
        assertNull(new PayResult("").getResult());
    }
}
