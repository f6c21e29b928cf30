package com.alrovan.swplus.mine;

/**
 * 关于我们 as the mine tab opens it: the contact numbers and customer service of AboutusAty.
 */
public class Aboutus1Aty extends AboutusAty {
}
