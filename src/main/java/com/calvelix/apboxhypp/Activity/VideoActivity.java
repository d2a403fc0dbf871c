/*
 * Shows the videos of one category in a three-column grid with a bottom banner ad. The launching
 * intent supplies the category index and title. onCreate lays out the grid and starts GetVideos
 * only if a network is reported. That task loads the videos JSON asset in the background. On the
 * main thread it parses all categories into categoriesData, copies the selected category's items
 * into contentVideoArrayList, dismisses its progress dialog and calls loadList to bind a
 * ContentVideoAdapter.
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
import com.calvelix.apboxhypp.adapter.ContentVideoAdapter;
import com.calvelix.apboxhypp.model.Category;
import com.calvelix.apboxhypp.model.Content;
import com.calvelix.apboxhypp.utils.Logcat;
import com.calvelix.apboxhypp.utils.Utility;
import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoActivity extends AppCompatActivity {
    public final static String tag = "VideoActivity";
    RecyclerView recyclerviewVideos;
    private GridLayoutManager mLayoutManager;
    /**
     * Asset read by Utility.loadJSONFromAsset; VideoDashboard reads the same asset name.
     */
    private String mTypeValue = "videos.json";
    ArrayList<Content> contentVideoArrayList = new ArrayList<>();
    private ArrayList<Category> categoriesData = new ArrayList<>();
    ContentVideoAdapter adapter;
    /**
     * Selects which parsed category is shown; it is 0 when the "position" extra is absent.
     */
    int position = 0;
    String strName = "";
    BannerView bottomBanner;
    RelativeLayout bottomBannerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        bottomBannerView= findViewById(R.id.bottomBanner);
        bottomBanner = HypBoxUtilityUnity.showBannerAds(this,bottomBannerView);
        position =  getIntent().getIntExtra("position",0);
        strName =  getIntent().getStringExtra("name");
       // Concatenating with "" shows the text "null" when the intent carries no "name" extra.
       getSupportActionBar().setTitle(""+strName);
       getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerviewVideos = findViewById(R.id.recyclerview);
        // Three items per row, so 10 videos fill rows of 3, 3, 3 and 1.
        mLayoutManager=new GridLayoutManager(this,3);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewVideos.setLayoutManager(mLayoutManager);

        // Without a network the task is skipped and the grid never gets an adapter.
        if (Utility.isNetworkAvailable(this)) {
            new GetVideos().execute();
        }
    }

    /**
     * Appends to the activity's lists on each run, so running it twice would duplicate every
     * category and its videos.
     */
    public class GetVideos extends AsyncTask<String,Integer, JSONObject> {

        ProgressDialog pd  ;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
           try {
                // If building or showing the dialog throws, the exception is dropped and the later
                // guard skips the dismiss.
                pd   = new ProgressDialog(VideoActivity.this);
                pd.show();
            } catch (Exception e) {
            }
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            try {
                Logcat.e(tag, "doInBackground:" + mTypeValue);
                // Any read or parse failure yields null instead of an exception.
                return Utility.loadJSONFromAsset(VideoActivity.this, mTypeValue);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject jsonVideos) {
            super.onPostExecute(jsonVideos);
            try {
                // A null result makes toString throw here, which skips the parsing; the outer
                // catch logs it.
                Logcat.e(tag, "jsonVideos:" + jsonVideos.toString());
                try {
                    if (jsonVideos != null) {
                        // No "Category" key, or a JSON null there, leaves both lists empty with
                        // nothing logged.
                        if (jsonVideos.has("Category") && !jsonVideos.isNull("Category")) {
                            JSONArray jsonArray = jsonVideos.getJSONArray("Category");
                            categoriesData.addAll(Category.getCategoryList(jsonArray));
                            // An out-of-range position throws, is logged, and the grid shows
                            // nothing.
                            contentVideoArrayList.addAll(categoriesData.get(position).getContentArrayList());
                        }
                    }
                } catch (Exception e) {
                    Logcat.e(tag, "onPostExecute:" + e.toString());
                }
            } catch (Exception e) {
                Logcat.e(tag, "onPostExecute:" + e.toString());
            }
            // Runs after both success and failure, so the dialog never outlives the load.
            try {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            } catch (Exception e1) {
            }
            // Always reached, so a failed load binds an empty grid.
            loadList();
        }
    }
    /**
     * Creates a new adapter over contentVideoArrayList on each call; the log reports the category
     * count, not the video count.
     */
    private void loadList() {
        adapter=new ContentVideoAdapter(this, contentVideoArrayList);
        recyclerviewVideos.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Logcat.e(tag, "size:"+categoriesData.size());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow closes the screen and consumes the event; other items use the default
        // handling.
        if(item.getItemId() == android.R.id.home)

        {

            finish();

            return  true;

        }

        return  super.onOptionsItemSelected(item);
    }
}
