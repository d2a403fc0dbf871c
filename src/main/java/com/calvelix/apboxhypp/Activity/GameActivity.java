/*
 * Shows the games of one category in a three-column grid, with a banner ad at the bottom. onCreate
 * reads the category index and title from the launching intent, sets up the grid and starts
 * GetGames only when a network is reported. That task reads the games JSON asset off the main
 * thread. Back on the main thread it fills categoriesData, copies the chosen category's contents
 * into contentGameArrayList and calls loadList, which binds them to a ContentAdapter. Without a
 * network the task never runs and the grid never gets an adapter.
 */
package com.calvelix.apboxhypp.Activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvelix.apboxhypp.HypBoxUtilityUnity;
import com.calvelix.apboxhypp.R;
import com.calvelix.apboxhypp.adapter.ContentAdapter;
import com.calvelix.apboxhypp.model.Category;
import com.calvelix.apboxhypp.model.Content;
import com.calvelix.apboxhypp.utils.Logcat;
import com.calvelix.apboxhypp.utils.Utility;
import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameActivity extends AppCompatActivity {
    public final static String tag = "GameActivity";
    RecyclerView recyclerviewGames;
    private GridLayoutManager mLayoutManager;
    /**
     * Asset name passed to Utility.loadJSONFromAsset; GameDashboardActivity loads the same asset
     * name.
     */
    private String mTypeValue = "games.json";
    ArrayList<Content> contentGameArrayList = new ArrayList<>();
    private ArrayList<Category> categoriesData = new ArrayList<>();
    ContentAdapter adapter;
    /**
     * Index into categoriesData of the category to show; it defaults to 0 when the intent has no
     * "position" extra.
     */
    int position = 0;
    String strName = "";
    BannerView bottomBanner;
    RelativeLayout bottomBannerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        bottomBannerView= findViewById(R.id.bottomBanner);
        bottomBanner = HypBoxUtilityUnity.showBannerAds(this,bottomBannerView);
        position =  getIntent().getIntExtra("position",0);
        strName =  getIntent().getStringExtra("name");
       // Concatenating with "" turns a missing "name" extra into the text "null" rather than
       // passing null to setTitle.
       getSupportActionBar().setTitle(""+strName);
       getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerviewGames = findViewById(R.id.recyclerview);
        // Three spans per row, so for example 7 games lay out as rows of 3, 3 and 1.
        mLayoutManager=new GridLayoutManager(this,3);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewGames.setLayoutManager(mLayoutManager);

        if (Utility.isNetworkAvailable(this)) {
            new GetGames().execute();
        }
    }

    /**
     * Each run appends to the activity's lists, so a second run would add every category and game
     * again.
     */
    public class GetGames extends AsyncTask<String,Integer, JSONObject> {

        ProgressDialog pd  ;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // If the dialog cannot be built or shown, the exception is dropped, and the guard
                // in onPostExecute then skips the dismiss.
                pd   = new ProgressDialog(GameActivity.this);
                pd.show();
            } catch (Exception e) {
            }
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            try {
                Logcat.e(tag, "doInBackground:" + mTypeValue);
                // Any failure while reading or parsing the asset comes back as null rather than an
                // exception, leaving onPostExecute to handle it.
                return Utility.loadJSONFromAsset(GameActivity.this, mTypeValue);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject jsonGames) {
            super.onPostExecute(jsonGames);
            try {
                // With a null result, toString throws before the null check below, so the outer
                // catch logs it and the list stays empty.
                Logcat.e(tag, "jsonGames:" + jsonGames.toString());
                try {
                    if (jsonGames != null) {
                        // A missing or JSON-null "Category" key leaves both lists empty without
                        // logging anything.
                        if (jsonGames.has("Category") && !jsonGames.isNull("Category")) {
                            JSONArray jsonArray = jsonGames.getJSONArray("Category");
                            categoriesData.addAll(Category.getCategoryList(jsonArray));
                            // Throws when position is outside the category list; the inner catch
                            // logs it and the grid shows nothing.
                            contentGameArrayList.addAll(categoriesData.get(position).getContentArrayList());
                        }
                    }
                } catch (Exception e) {
                    Logcat.e(tag, "onPostExecute:" + e.toString());
                }
            } catch (Exception e) {
                Logcat.e(tag, "onPostExecute:" + e.toString());
            }
            // The dialog is dismissed whether parsing succeeded or not, and before the list is
            // bound.
            try {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            } catch (Exception e1) {
            }
            // Called on every outcome, so a failed load still installs an adapter over an empty
            // list.
            loadList();
        }
    }
    /**
     * Builds a fresh ContentAdapter over contentGameArrayList on each call; the logged size counts
     * categories, not games.
     */
    private void loadList() {
        adapter=new ContentAdapter(this, contentGameArrayList);
        recyclerviewGames.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Logcat.e(tag, "size:"+categoriesData.size());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The action-bar up arrow closes this screen and returns true so the event is consumed;
        // other items go to the default handling.
        if(item.getItemId() == android.R.id.home)

        {

            finish();

            return  true;

        }

        return  super.onOptionsItemSelected(item);
    }
}
