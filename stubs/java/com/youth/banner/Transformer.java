package com.youth.banner;

/**
 * Stand-in for Banner 1.4's page animations: the names only, since the stand-in draws none.
 */
public class Transformer {
    public static final String DepthPage = "DepthPage";
}
