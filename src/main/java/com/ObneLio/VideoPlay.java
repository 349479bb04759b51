/*
 * Plays one video named by its intent extras and lists the launcher's entries below it, through
 * AdapterVideoView2 and MainActivity.loadVideos. The download button starts DownloadService. A
 * receiver that is registered only between onResume and onPause shows the percentage the service
 * broadcasts. VideoPlayTest shows that tapping a row of this list switches the video and title
 * inside this same activity rather than opening another one.
 */
package com.ObneLio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.ObneLio.Adapter.AdapterVideoView2;
import com.ObneLio.Utility.DownloadService;

/**
 * Player: plays the video of its extras above the list of videos, and shows the percentage that
 * DownloadService broadcasts.
 */
public class VideoPlay extends Activity {
    /**
     * These fields are package-private so that the tests can read them directly; onCreate looks
     * them up before init uses them.
     */
    VideoView videoView;
    TextView title;
    TextView downloadPer;

    /**
     * The receiver is registered without a handler, so it runs on the main thread and may touch
     * downloadPer; an intent without "per" shows "0 %".
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            downloadPer.setText(intent.getIntExtra("per", 0) + " %");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        videoView = findViewById(R.id.video_view);
        title = findViewById(R.id.txt_video_title);
        downloadPer = findViewById(R.id.txt_download_per);
        findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap sends a start without extras. DownloadServiceTest shows that a start
                // while a download is running only rebroadcasts the last percentage instead of
                // fetching again.
                startService(new Intent(VideoPlay.this, DownloadService.class));
            }
        });

        Intent intent = getIntent();
        // The same code goes to both the row adapter and init; from the launcher it is
        // "videoview".
        String code = intent.getStringExtra("code");
        RecyclerView recyclerView = findViewById(R.id.recycler_video);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AdapterVideoView2(this, MainActivity.loadVideos(this), code));

        // Sixteen extras are read in the order of init's parameters. The launcher's intent carries
        // exactly sixteen, and any extra that is absent arrives as null.
        init(intent.getStringExtra("video_url"),
                intent.getStringExtra("video_name"),
                intent.getStringExtra("video_dur"),
                intent.getStringExtra("video_size"),
                intent.getStringExtra("video_title"),
                code,
                intent.getStringExtra("image_path"),
                intent.getStringExtra("id"),
                intent.getStringExtra("event_id"),
                intent.getStringExtra("user_id"),
                intent.getStringExtra("video_resolution"),
                intent.getStringExtra("video_path"),
                intent.getStringExtra("video_display_image"),
                intent.getStringExtra("add_date"),
                intent.getStringExtra("is_enabled"),
                intent.getStringExtra("image_pathshort"));
    }

    /**
     * Plays video_url and shows video_title.
     */
    public void init(String video_url, String video_name, String video_dur, String video_size,
                     String video_title, String code, String image_path, String id,
                     String event_id, String user_id, String video_resolution, String video_path,
                     String video_display_image, String add_date, String is_enabled,
                     String image_pathshort) {
        // The video plays straight from the URL. VideoPlayTest shows a row tap replacing both the
        // path and the title on this same VideoView.
        videoView.setVideoPath(video_url);
        videoView.start();
        title.setText(video_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the receiver is only registered while resumed, broadcasts sent while the
        // activity is paused are not shown; the next broadcast after resuming updates the text.
        registerReceiver(receiver, new IntentFilter(DownloadService.NOTIFICATION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This must pair with the registration in onResume, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
    }
}
