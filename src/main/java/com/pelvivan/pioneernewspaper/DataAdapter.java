/*
 * Binds DataNews rows the same way AdapterNews does, but here the list can be swapped: setFilter
 * replaces data with a copy of the given articles and redraws every row. Each row forwards taps to
 * the shared static listener along with its adapter position. The DataModel constructor only
 * stores its list in mNewsModels and leaves data empty and context and inflater unset, so an
 * adapter built that way reports zero rows.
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

public class DataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static OnItemClickListener listener;
    List<DataNews> data = Collections.emptyList();
    DataNews current;
    int currentPos = 0;
    private LayoutInflater inflater;
    private Context context;
    private List<DataModel> mNewsModels;
    private Activity activity;

    public DataAdapter(List<DataModel> newsModels) {
        this.mNewsModels = newsModels;
    }

    public DataAdapter(Context context, List<DataNews> data) {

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
     * Copying means later edits to filteredNews do not change the rows shown. An empty list shows
     * no rows, and notifyDataSetChanged rebinds all rows rather than animating single changes.
     */
    public void setFilter(List<DataNews> filteredNews) {
        data = new ArrayList<>();
        data.addAll(filteredNews);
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
            // The listener is attached once per holder, not once per bind, so it reads the
            // position at tap time instead of capturing the position that was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a data change
                    // is not yet laid out, for example on a tap right after setFilter, and that
                    // value is passed on unchanged.
                    listener.onItemClick(v, getAdapterPosition());
                }
            });
        }

    }
}
