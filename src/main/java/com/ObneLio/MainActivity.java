/*
 * Shows the entries of the raw JSON resource as a vertical list. The list is built once in
 * onCreate from a fresh parse. loadVideos is static and VideoPlay calls it too, so the launcher
 * and the player list the same entries in the same order.
 */
package com.ObneLio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ObneLio.Adapter.AdapterVideoView;
import com.ObneLio.Model.ModelVideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.List;

/**
 * Launcher: lists the app's videos; tapping a thumbnail opens it in VideoPlay.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView recyclerView = findViewById(R.id.recycler_video);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The string "videoview" is handed to the adapter as its code; MainActivityTest finds it
        // again as the "code" extra of the intent that opens VideoPlay.
        recyclerView.setAdapter(new AdapterVideoView(this, loadVideos(this), "videoview"));
    }

    /**
     * Reads the video entries shipped in res/raw/videos.json.
     */
    public static List<ModelVideoView> loadVideos(Context context) {
        InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.videos));
        // The anonymous TypeToken subclass keeps the element type List<ModelVideoView>, which
        // erasure would otherwise lose; without it Gson would not build ModelVideoView objects.
        return new Gson().fromJson(reader, new TypeToken<List<ModelVideoView>>() {
        }.getType());
    }
}
