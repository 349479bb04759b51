/*
 * Checks the launcher's list and the intent its thumbnail starts. It also holds helpers that
 * VideoPlayTest and DownloadServiceTest reuse: laying out a RecyclerView, finding a view in a row,
 * reading a TextView's text and producing the launcher's intent for a row. The expected titles and
 * paths come from the bundled JSON resource.
 */
package com.ObneLio;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This prefix is shared by the image and video paths expected below.
     */
    static final String SAMPLE = "https://commondatastorage.googleapis.com/gtv-videos-bucket/sample/";

    /** Lays out a list so that its rows can be read and tapped. */
    static RecyclerView laidOut(RecyclerView list) {
        // Without a measure and layout pass the RecyclerView binds no rows. The 480 by 1600 pixel
        // bounds must fit every row a test reads, because a row outside them gets no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Idling runs work the RecyclerView has posted, so bound rows are ready before the caller
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static View row(RecyclerView list, int position, int id) {
        // This throws NullPointerException when the position has no bound holder, that is, when
        // the row was not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The intent that tapping a thumbnail in the launcher's list starts. */
    static Intent openFromLauncher(int position) {
        // A fresh MainActivity is built on each call, so its queue of started activities holds
        // only the intent from this tap.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        row(laidOut(main.findViewById(R.id.recycler_video)), position, R.id.img_video).performClick();
        // Robolectric records the intent instead of launching the activity.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void listShowsTitlesDurationsAndCounterOnlyOnLongTitles() {
        RecyclerView list = laidOut(Robolectric.setupActivity(MainActivity.class).findViewById(R.id.recycler_video));

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Big Buck Bunny", text(row(list, 0, R.id.txt_vidview_title)));
        assertEquals("Duration : 09:56", text(row(list, 0, R.id.txt_vidview_duration)));
        // The counter view is hidden on row 0 and visible on row 1, matching the test's claim
        // about long titles.
        assertEquals(View.GONE, row(list, 0, R.id.txtcounter).getVisibility());
        assertEquals("For Bigger Blazes", text(row(list, 1, R.id.txt_vidview_title)));
        assertEquals(View.VISIBLE, row(list, 1, R.id.txtcounter).getVisibility());
    }

    @Test
    public void tappingThumbnailOpensVideoPlayOnThatEntry() {
        Intent intent = openFromLauncher(1);

        assertEquals(VideoPlay.class.getName(), intent.getComponent().getClassName());
        // The intent carries sixteen extras, the same count VideoPlay.onCreate reads.
        assertEquals(16, intent.getExtras().size());
        assertEquals(SAMPLE + "images/ForBiggerBlazes.jpg", intent.getStringExtra("image_path"));
        // image_pathshort is the last path segment of image_path.
        assertEquals("ForBiggerBlazes.jpg", intent.getStringExtra("image_pathshort"));
        assertEquals("videoview", intent.getStringExtra("code"));

        VideoPlay play = Robolectric.buildActivity(VideoPlay.class, intent).setup().get();
        ShadowVideoView video = shadowOf(play.videoView);
        assertEquals(SAMPLE + "ForBiggerBlazes.mp4", video.getVideoPath());
        // START only records that start() was called on the shadow VideoView; no media is decoded.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("For Bigger Blazes", text(play.title));
    }
}
