package com.pelvivan.pioneernewspaper;

/**
 * The Nigeria tab's list.
 */
public class Nigeria_News extends NewsList {
    public Nigeria_News() {
        super("1005");
    }
}
