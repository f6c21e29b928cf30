package com.alrovan.swplus.mine;

/**
 * 开通学员 as the course screens, the home page and the web bridge open it: the student
 * membership purchase of XueyuanActivity, which returns RESULT_OK once paid.
 */
public class Xueyuan1Activity extends XueyuanActivity {
}
