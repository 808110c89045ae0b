/*
 * Binds a list of DataNews articles to RecyclerView rows inflated from the listview layout. The
 * constructor keeps the caller's list, and onCreateViewHolder inflates a row that MyHolder wraps
 * by looking up its five views once. onBindViewHolder then copies one article's title, text, time
 * and id into them and starts a Glide load of its picture. The listener passed to
 * setOnItemClickListener lives in a static field, so every AdapterNews instance shares the last
 * one set.
 */
package com.pelvivan.pioneernewspaper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdapterNews extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static OnItemClickListener listener;
    /**
     * The empty default keeps getItemCount at 0 until the constructor runs. The constructor stores
     * the caller's list itself, not a copy, so later changes to that list show up once the adapter
     * is notified.
     */
    List<DataNews> data = Collections.emptyList();
    /**
     * Overwritten on every bind, so after a scroll it refers to whichever row was bound last, not
     * to a chosen one.
     */
    DataNews current;
    int currentPos = 0;
    private LayoutInflater inflater;
    private Context context;
    private List<DataModel> mNewsModels;
    private Activity activity;

    public AdapterNews(Context context, List<DataNews> data) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listview, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyHolder myHolder = (MyHolder) holder;
        current = data.get(position);
        myHolder.textTitle.setText(current.title);
        myHolder.textNews.setText(current.news);
        myHolder.textTime.setText(current.time);
        myHolder.textID.setText(current.newsid);
        // The stored picture name is appended as is; for example, an img of a.jpg loads the
        // pictures path ending in a.jpg.
        String imageURL = "http://news.example/images/pictures/" + current.img;
        Glide
                .with(context)
                .load(imageURL)
                .placeholder(R.drawable.news)
                .error(R.drawable.news)
                .into(myHolder.img);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Copies the given list into mNewsModels and redraws. The rows are still read from data.
     */
    public void setFilter(List<DataModel> newsModels) {
        mNewsModels = new ArrayList<>();
        mNewsModels.addAll(newsModels);
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener1) {
        listener = listener1;
    }
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView textTitle;
        ImageView img;
        TextView textNews;
        TextView textTime;
        TextView textID;


        // create constructor to get widget reference
        public MyHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.news_title);
            img = itemView.findViewById(R.id.img);
            textNews = itemView.findViewById(R.id.news_description);
            textTime = itemView.findViewById(R.id.news_time);
            textID = itemView.findViewById(R.id.news_ID);
        }

    }
}
