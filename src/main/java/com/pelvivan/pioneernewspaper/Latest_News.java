/*
 * A NewsList fixed to Link code 1003 through a public no-argument constructor.
 */
package com.pelvivan.pioneernewspaper;

/**
 * The Latest tab's list.
 */
public class Latest_News extends NewsList {
    public Latest_News() {
        super("1003");
    }
}
