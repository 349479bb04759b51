/*
 * Checks that tapping a row in VideoPlay's own list changes the playing path and the title to that
 * entry without starting another activity. The test starts from the launcher's intent for the
 * first row and reuses MainActivityTest's helpers.
 */
package com.ObneLio;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ObneLio.MainActivityTest.SAMPLE;
import static com.ObneLio.MainActivityTest.laidOut;
import static com.ObneLio.MainActivityTest.row;
import static com.ObneLio.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    @Test
    public void tappingARowOfThePlayersListSwitchesTheVideoInPlace() {
        VideoPlay play = Robolectric.buildActivity(VideoPlay.class, MainActivityTest.openFromLauncher(0)).setup().get();
        // The player's list needs its own layout pass before its rows can be tapped.
        RecyclerView list = laidOut(play.findViewById(R.id.recycler_video));
        assertEquals("Big Buck Bunny", text(play.title));

        row(list, 1, R.id.img_video).performClick();

        assertEquals(SAMPLE + "ForBiggerBlazes.mp4", shadowOf(play.videoView).getVideoPath());
        assertEquals("For Bigger Blazes", text(play.title));
        // A null result means the tap started no activity.
        assertNull(shadowOf(play).getNextStartedActivity());
    }
}
