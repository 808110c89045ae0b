package com.pelvivan.pioneernewspaper;

/**
 * The Politics tab's list.
 */
public class Politics_News extends NewsList {
    public Politics_News() {
        super("1024");
    }
}
