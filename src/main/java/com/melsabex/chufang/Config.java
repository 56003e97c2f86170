/*
 * Holds the base server address as a shared compile-time string constant.
 */
package com.melsabex.chufang;

public class Config {
    public static final String URL = "http://www.recipes.example";
}
