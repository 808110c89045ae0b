/*
 * Value holder for one article's title, text, time, picture name and id. The constructor takes
 * them positionally in that order, and each getter returns one field unchanged.
 */
package com.pelvivan.pioneernewspaper;

public class DataModel {
    String title;
    String news;
    String time;
    String img;
    String newsid;
    DataModel(String t, String n, String ti, String i,String sid) {
        this.title = t;
        this.news = n;
        this.time = ti;
        this.img = i;
        this.newsid = sid;

    }
    public String getTitle() {
        return title;
    }

    public String getNews() {
        return news;
    }

    public String getTime() {
        return time;
    }
    public String getImg() {
        return img;
    }

    public String getNewsID() {
        return newsid;
    }

}
