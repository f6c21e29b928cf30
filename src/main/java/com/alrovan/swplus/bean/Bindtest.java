/*
 * A plain holder of one name string, read and written through its getter and setter.
 */
package com.alrovan.swplus.bean;

/**
 * The model that the test screen binds into its layout through data binding.
 */
public class Bindtest {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
