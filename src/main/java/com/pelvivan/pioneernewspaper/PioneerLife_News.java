package com.pelvivan.pioneernewspaper;

/**
 * The Life tab's list.
 */
public class PioneerLife_News extends NewsList {
    public PioneerLife_News() {
        super("1012");
    }
}
