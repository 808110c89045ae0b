/*
 * Binds NewsList to Link code 1011; the no-argument constructor lets fragments be re-created.
 */
package com.pelvivan.pioneernewspaper;

/**
 * The Education tab's list.
 */
public class Education_News extends NewsList {
    public Education_News() {
        super("1011");
    }
}
