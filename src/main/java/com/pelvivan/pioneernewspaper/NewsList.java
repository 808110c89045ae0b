/*
 * Each list fragment reads its Link code from its arguments and fetches that code's stories as
 * JSON on a background task. It keeps all of them in one list, and filter copies the ones that
 * match the search text into the adapter. Both a finished fetch and every edit of the search field
 * end in filter, so the rows always follow both the loaded stories and the current query. The tab
 * classes subclass it only to fix the code.
 */
package com.pelvivan.pioneernewspaper;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stories of one Link code, newest first as the server sends them, with a search field above
 * them. A tap on a row opens the story in NewsDetails.
 */
public class NewsList extends Fragment {
    /**
     * Every story loaded for this view. It is never shown directly: the adapter only ever gets the
     * filtered copy that filter builds.
     */
    private final List<DataNews> news = new ArrayList<>();
    private DataAdapter adapter;
    private EditText search;

    /**
     * The fragment manager needs this constructor to re-create the fragment, and it then restores
     * the saved arguments.
     */
    public NewsList() {
    }

    /**
     * The code goes into the arguments rather than a field, so it survives re-creation along with
     * them.
     */
    NewsList(String link) {
        Bundle args = new Bundle();
        args.putString("Link", link);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; the first rows arrive when the fetch finishes and calls filter.
        adapter = new DataAdapter(getActivity(), new ArrayList<DataNews>());
        // The listener is shared by every adapter, so it reads the id from the tapped row itself.
        adapter.setOnItemClickListener(new DataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                TextView id = v.findViewById(R.id.news_ID);
                Intent i = new Intent(v.getContext(), NewsDetails.class);
                i.putExtra("NewsID", id.getText().toString());
                v.getContext().startActivity(i);
            }
        });
        list.setAdapter(adapter);
        search = view.findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        // The fragment object can outlive its view and be given a new one. Without this clear, the
        // new fetch would append a second copy of every story.
        news.clear();
        new GetNews().execute(getArguments().getString("Link"));
        return view;
    }

    /**
     * Shows the stories whose title or text contains the search query, case ignored.
     */
    private void filter() {
        // An empty query is contained in every string, so clearing the field shows all stories
        // again.
        String query = search.getText().toString().toLowerCase();
        List<DataNews> shown = new ArrayList<>();
        for (DataNews item : news) {
            // Example: the query "RAIL" becomes "rail" and matches the title "New rail line
            // opens"; "price of rice" matches a story only through its text.
            if (item.getTitle().toLowerCase().contains(query) || item.getNews().toLowerCase().contains(query)) {
                shown.add(item);
            }
        }
        adapter.setFilter(shown);
    }

    /**
     * Fetches the list of the Link code given as the first param off the UI thread.
     */
    public class GetNews extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn = null;
            String json = "";
            try {
                URL url = new URL("http://news.example/app/news.php?Link=" + params[0]);
                conn = (HttpURLConnection) url.openConnection();
                // Any other status leaves json empty, which onPostExecute then treats as a
                // failure.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = new BufferedInputStream(conn.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without their line breaks, which JSON does not need
                        // between tokens.
                        json = json + line;
                    }
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                conn.disconnect();
            }
            // Raw JSON text, empty on failure
            return json;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Empty or non-array text throws here, so a failed request ends in the toast
                // below.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    DataNews item = new DataNews();
                    // A story that lacks any of these keys throws and stops the loop; the stories
                    // added before it are kept and shown.
                    item.newsid = json.getString("id");
                    item.title = json.getString("title");
                    item.news = json.getString("news");
                    item.time = json.getString("adddate");
                    item.img = json.getString("picture");
                    news.add(item);
                }
            } catch (JSONException e) {
                // The search field's context is used because this inner task has none of its own.
                Toast.makeText(search.getContext(), "Please, check your internet connection. No News Found", Toast.LENGTH_LONG).show();
            }
            // Runs after a failure too, so the rows always show the current query applied to
            // whatever did load.
            filter();
        }
    }
}
