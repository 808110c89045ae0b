/*
 * A NewsList fixed to Link code 1010, re-creatable through its public constructor.
 */
package com.pelvivan.pioneernewspaper;

/**
 * The Judiciary tab's list.
 */
public class Judiciary_News extends NewsList {
    public Judiciary_News() {
        super("1010");
    }
}
