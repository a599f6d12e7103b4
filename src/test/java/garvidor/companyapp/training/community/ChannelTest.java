/*
 * Drives the channel screens through Host steps on the stub server and checks two things after
 * each step: the UI, through screen() and texts() from CommunityBase, and the server's stored
 * records, through item(). The first test logs in and opens a channel. It downloads a voice post
 * and a video post and plays them from disk, then votes and comments on the video post. The second
 * test stays a guest, so its vote only raises the login prompt and leaves the stored count alone.
 * Its closed-comments post answers with a toast and does not leave the channel screen.
 */
package garvidor.companyapp.training.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;
import stubserver.Store;

/** Channels: the list, a channel's posts, votes, comments, media downloaded then played. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowGooglePlayServicesUtilLight.class)
public class ChannelTest extends CommunityBase {

    @Test
    public void channel_postsVotesCommentsAndMediaDownloadedThenPlayed() throws Exception {
        host.login("09120000001").steps("tap:cl_channels");
        assertTrue(texts().contains("tv_title=اخبار آموزشگاه"));
        // The first row of the channel list opens that channel's posts in Act_ChannelSingle.
        host.steps("row:rvList=0");
        assertEquals("Act_ChannelSingle", screen());
        assertTrue(texts().contains("tvTitle=پیام صوتی مدیر آموزشگاه"));
        // voice (row 1): downloaded whole into the channel folder, then played
        host.steps("row:rvList=1/llClickDownload;wait:1");
        // The local file name comes from Global.namefileEncrtput applied to the server path, so
        // the test looks in the same place the app writes.
        File voice = new File(Global.GET_DIRECTORY_FILE_CHANNEL, Global.namefileEncrtput("online/ch-1-voice.wav"));
        // Equal lengths show the whole stored file reached disk, not a partial one.
        assertEquals(host.server.store().media.size("ch-1-voice.wav"), voice.length());
        host.steps("row:rvList=1/llClickDownload");
        assertEquals("Dialog_Play_Voice", screen());
        // video (row 2) the same way, played from the local file
        host.steps("back;row:rvList=2/iv_download;wait:1;row:rvList=2/iv_play");
        assertEquals("Act_VideoPlayer", screen());
        assertEquals(2, host.top().getIntent().getIntExtra("type", 0));
        host.steps("back;row:rvList=2/rl_like");
        // The votes object maps user uuid to vote, so u-1 reading 1 means this user's like was
        // stored on cp-3.
        assertEquals(1, Store.i(item("channel_posts", "cp-3").getAsJsonObject("votes"), "u-1"));
        host.steps("row:rvList=2/rl_show_comment;type:et_comment=ممنون از ویدیو;tap:tv_send");
        assertEquals("Act_ChannelComment", screen());
        assertTrue(texts().contains("tv_content=ممنون از ویدیو"));
        assertEquals(1, item("channel_posts", "cp-3").getAsJsonArray("comments").size());
    }

    @Test
    public void channel_guestVoteAsksLogin_closedCommentsSaySo() throws Exception {
        host.steps("tap:cl_channels;row:rvList=0;row:rvList=2/rl_like");
        assertTrue(texts().contains(LOGIN_FIRST));
        // No login: the seeded like count of 7 must be unchanged after the guest's vote.
        assertEquals(7, Store.i(item("channel_posts", "cp-3"), "likes_count"));
        host.steps("back;row:rvList=4/rl_show_comment");
        assertEquals("Act_ChannelSingle", screen());
        assertEquals("لیست نظرات برای این پست غیر فعال می باشد.", ShadowToast.getTextOfLatestToast());
    }
}
