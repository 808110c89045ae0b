/*
 * Shows one news article and hosts the app's navigation drawer. onCreate sets the layout, wires
 * the drawer through initInstances, reads the article id and finds the views. It then starts
 * GetData, which downloads the article's JSON off the UI thread behind a progress dialog and
 * writes the title, text, date, url text and picture into those views. The share button reads the
 * title and url views at tap time, so it only produces a full link once GetData has filled them.
 * Drawer items open MainActivity or cover with a "Link" code, and the options menu opens
 * AboutDeveloper.
 */
package com.pelvivan.pioneernewspaper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetails extends AppCompatActivity {
    /**
     * Built in initInstances and then used by onPostCreate, onConfigurationChanged and
     * onOptionsItemSelected, so initInstances has to run in onCreate before any of those callbacks
     * fire.
     */
    ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    NavigationView navigation;
    TextView newsTit;
    TextView newsDet;
    TextView newsTim;
    TextView newsUrl;
    ImageView img;
    /**
     * Taken from the "NewsID" extra in onCreate. The starting intent must carry a String there,
     * because getExtras() returns null for an intent with no extras and the cast rejects other
     * types. The value feeds both GetData's request and the share link.
     */
    String newsID;
    /**
     * Set only after GetData has parsed a picture name; it stays null until then.
     */
    String imgLink;
    private Context context;
    private FloatingActionButton fab;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);

        // Initialize Instances
        initInstances();
        // news id passed in the intent extras
        newsID = (String) getIntent().getExtras().get("NewsID");
        //it is displaying the details of news according to id
        newsTit = findViewById(R.id.newsTitle);
        newsDet = findViewById(R.id.newsDetails);
        newsTim = findViewById(R.id.newsTime);
        newsUrl = findViewById(R.id.url);
        img = findViewById(R.id.img);
        // Started after all view lookups because onPostExecute writes straight into these fields.
        // The task is an inner class, so it keeps this activity referenced until it completes.
        new GetData().execute();
        fab = findViewById(R.id.faShare);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, newsTit.getText());
                // The shared text is the title, a newline, then the site's news path with the id
                // and the url view's text. For example, id 42 with url text my-story ends the link
                // in /42/my-story. If tapped before GetData finishes, both parts hold whatever
                // text the views started with.
                shareIntent.putExtra(Intent.EXTRA_TEXT, newsTit.getText()+"\nhttp://news.example/news/"+newsID+"/"+newsUrl.getText());
                shareIntent.setType("text/plain");
                // ACTION_SEND is started without a chooser, so the system picks, or asks for, an
                // app that accepts text/plain.
                startActivity(shareIntent);
            }
        });
    }

    private void initInstances() {
        // Enable Back button
        getSupportActionBar().setHomeButtonEnabled(true);
        // getSupportActionBar() returns null when the theme has no action bar, so this activity
        // needs a theme that provides one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawerLayout = findViewById(R.id.drawerLayout);

        // Initialize the ActionBarDrawerToggle instance
        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                R.string.hello_world,
                R.string.hello_world
        );

        // The toggle was created with hello_world as both its open and close descriptions, which
        // it uses as the accessibility text of the drawer icon. Registering it as the drawer
        // listener lets drawer slides animate that icon, and setDrawerListener replaces any
        // listener set before.
        drawerLayout.setDrawerListener(drawerToggle);
        navigation = findViewById(R.id.navigation_view);
        navigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {


                // Every listed item starts a new activity carrying a "Link" extra. Home opens
                // MainActivity, and all the others open cover with a code of their own. An id that
                // is not listed falls through and nothing starts.
                switch (menuItem.getItemId()) {
                    // Handle navigation view item clicks here.
                    case R.id.home:
                        Intent i = new Intent(NewsDetails.this, MainActivity.class);
                        // Home sends the same code as the cover item, but to MainActivity.
                        i.putExtra("Link", "1003");
                        startActivity(i);
                        break;

                    case R.id.cover:
                        Intent coverpage = new Intent(NewsDetails.this, cover.class);
                        coverpage.putExtra("Link", "1003");
                        startActivity(coverpage);
                        break;

                    case R.id.backcover:
                        Intent backcover = new Intent(NewsDetails.this, cover.class);
                        backcover.putExtra("Link", "1004");
                        startActivity(backcover);
                        break;

                    case R.id.anigeria:
                        Intent anigeria = new Intent(NewsDetails.this, cover.class);
                        anigeria.putExtra("Link", "1005");
                        startActivity(anigeria);
                        break;

                    case R.id.ministry:
                        Intent ministry = new Intent(NewsDetails.this, cover.class);
                        ministry.putExtra("Link", "1006");
                        startActivity(ministry);
                        break;

                    case R.id.lga:
                        Intent lga = new Intent(NewsDetails.this, cover.class);
                        lga.putExtra("Link", "1007");
                        startActivity(lga);
                        break;


                    case R.id.International:
                        Intent intl = new Intent(NewsDetails.this, cover.class);
                        intl.putExtra("Link", "1008");
                        startActivity(intl);
                        break;

                    case R.id.editorial:
                        Intent editorial = new Intent(NewsDetails.this, cover.class);
                        editorial.putExtra("Link", "1009");
                        startActivity(editorial);
                        break;



                    case R.id.sports:
                        Intent sports = new Intent(NewsDetails.this, cover.class);
                        sports.putExtra("Link", "1001");
                        startActivity(sports);
                        break;

                    case R.id.interview:
                        Intent interview = new Intent(NewsDetails.this, cover.class);
                        interview.putExtra("Link", "1013");
                        startActivity(interview);
                        break;

                    case R.id.agric:
                        Intent agric = new Intent(NewsDetails.this, cover.class);
                        agric.putExtra("Link", "1014");
                        startActivity(agric);
                        break;

                    case R.id.culture:
                        Intent culture = new Intent(NewsDetails.this, cover.class);
                        culture.putExtra("Link", "1015");
                        startActivity(culture);
                        break;

                    case R.id.property:
                        Intent property = new Intent(NewsDetails.this, cover.class);
                        property.putExtra("Link", "1016");
                        startActivity(property);
                        break;

                    case R.id.living:
                        Intent living = new Intent(NewsDetails.this, cover.class);
                        living.putExtra("Link", "1017");
                        startActivity(living);
                        break;

                    case R.id.fashion:
                        Intent fashion = new Intent(NewsDetails.this, cover.class);
                        fashion.putExtra("Link", "1018");
                        startActivity(fashion);
                        break;

                    case R.id.trend:
                        Intent trend = new Intent(NewsDetails.this, cover.class);
                        trend.putExtra("Link", "1019");
                        startActivity(trend);
                        break;

                    case R.id.kiddies:
                        Intent kiddies = new Intent(NewsDetails.this, cover.class);
                        kiddies.putExtra("Link", "1020");
                        startActivity(kiddies);
                        break;

                    case R.id.features:
                        Intent features = new Intent(NewsDetails.this, cover.class);
                        features.putExtra("Link", "1026");
                        startActivity(features);
                        break;

                    case R.id.bus:
                        Intent bus = new Intent(NewsDetails.this, cover.class);
                        bus.putExtra("Link", "1028");
                        startActivity(bus);
                        break;

                    case R.id.state:
                        Intent state = new Intent(NewsDetails.this, cover.class);
                        state.putExtra("Link", "1030");
                        startActivity(state);
                        break;

                    case R.id.opinion:
                        Intent opinion = new Intent(NewsDetails.this, cover.class);
                        opinion.putExtra("Link", "1031");
                        startActivity(opinion);
                        break;

                    case R.id.politics:
                        Intent politics = new Intent(NewsDetails.this, cover.class);
                        politics.putExtra("Link", "1024");
                        startActivity(politics);
                        break;

                    case R.id.OilGas:
                        Intent OilGas = new Intent(NewsDetails.this, cover.class);
                        OilGas.putExtra("Link", "1025");
                        startActivity(OilGas);
                        break;
                }
                // Returning false leaves the tapped item unmarked as selected, and nothing here
                // closes the drawer before the new activity starts.
                return false;
            }
        });

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    /**
     * The toggle handles the home icon by opening or closing the drawer and returns true; every
     * other item reaches the switch below.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle your other action bar items...
        if (drawerToggle.onOptionsItemSelected(item))
            return true;

        // Handle action buttons
        switch (item.getItemId()) {
            case R.id.action_settings:
                // The settings item opens AboutDeveloper rather than a settings screen.
                startActivity(new Intent(this, AboutDeveloper.class));

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Fetches one article by newsID off the UI thread and fills the views in onPostExecute. The
     * params are ignored.
     */
    public class GetData extends AsyncTask<String, String, String> {
        /**
         * Built when the task is created, so each GetData owns its own dialog, tied to this
         * activity's window.
         */
        ProgressDialog pdLoading = new ProgressDialog(NewsDetails.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            pdLoading.setMessage("\tLoading...");
            // Not cancelable, so the user waits until onPostExecute dismisses it, whether the load
            // worked or not.
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn = null;
            BufferedReader reader = null;
            // Only a 200 response fills this; any other status code, like a thrown exception,
            // leaves it as the empty string.
            String json = "";
            try {
                // newsID is appended unencoded. A null id gives ID=null.
                URL url = new URL("http://news.example/app/newsdetail.php?ID=" + newsID);

                conn = (HttpURLConnection) url.openConnection();
                // getResponseCode sends the request and blocks until the response headers arrive,
                // which is why this runs in doInBackground.
                int statusCode = conn.getResponseCode();

                if (statusCode == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = new BufferedInputStream(conn.getInputStream());

                    reader = new BufferedReader(new InputStreamReader(inputStream));

                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        // readLine strips line endings, so the lines are joined with nothing
                        // between them; JSON parsing does not need them.
                        json = json + line;
                    }

                    inputStream.close();
                }



            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on success, on a non-200 status and on IOException alike, releasing the
                // connection.
                conn.disconnect();
            }

            // Raw JSON text, empty on failure
            return json;
        }

        @Override
        protected void onPostExecute(String result) {

            try {

                // The body must be a JSON array whose first element is the article. An empty body,
                // text that is not an array, or an empty array throws JSONException and ends in
                // the toast below.
                JSONArray jsonArray = new JSONArray(result);
                JSONObject newsObject = jsonArray.getJSONObject(0);

                // getString throws for a missing key. If, say, url is absent, the title and text
                // are already set but the url, date and picture are not, and the toast still
                // shows.
                newsTit.setText(newsObject.getString("title"));
                // Html.fromHtml turns markup and entities into styled text, and toString drops the
                // styles, so the view gets plain text.
                newsDet.setText(Html.fromHtml(newsObject.getString("news")).toString());
                newsUrl.setText(newsObject.getString("url"));
                newsTim.setText("Posted on " + newsObject.getString("adddate"));





                // The picture name is appended to the pictures path as is, the same way the list
                // adapters build row images.
                imgLink="http://news.example/images/pictures/"+newsObject.getString("picture");

                    // Loading with the application context ties the request to the app's lifecycle
                    // rather than to this activity's.
                    Glide.with(getApplicationContext())
                            .load(imgLink)
                            .placeholder(R.drawable.news)
                            .error(R.drawable.news)
                            .into(img);
            }catch (JSONException e) {
                // Any JSON failure ends here, including a server reply that is not the expected
                // array, not only a lost connection.
                Toast.makeText(NewsDetails.this, "Please, check your internet connection. No News Found", Toast.LENGTH_LONG).show();
            }

                // Placed after the try, so the dialog closes on both the filled-views path and the
                // toast path.
                pdLoading.dismiss();

            }


    }
}
