package com.pelvivan.pioneernewspaper;

/**
 * The Sport tab's list.
 */
public class Sport_News extends NewsList {
    public Sport_News() {
        super("1001");
    }
}
