/*
 * DataBinderMapperImpl maps these ids back to the names "_all" and "test".
 */
package com.alrovan.swplus;

/**
 * Ids of the data binding variables of the app's layouts, as the data binding compiler generates
 * them: _all means every variable; test is activity_test's Bindtest.
 */
public class BR {
    public static final int _all = 0;
    public static final int test = 1;
}
