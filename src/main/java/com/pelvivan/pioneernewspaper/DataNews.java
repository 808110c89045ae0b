/*
 * Public-field record of one article; the adapters read its fields directly, and only title and
 * news have getters.
 */
package com.pelvivan.pioneernewspaper;

public class DataNews {
    public String title;
    public String news;
    public String time;
    public String img;
    public String newsid;

    public String getTitle() {
        return title;
    }

    public String getNews() {
        return news;
    }
}
