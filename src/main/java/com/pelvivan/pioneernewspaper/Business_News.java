/*
 * Binds NewsList to Link code 1028 through a public no-argument constructor.
 */
package com.pelvivan.pioneernewspaper;

/**
 * The Business tab's list.
 */
public class Business_News extends NewsList {
    public Business_News() {
        super("1028");
    }
}
