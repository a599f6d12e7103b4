package garvidor.companyapp.training.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;
import stubserver.Store;

/** Course discussion (Act_Discuss, its two tabs) and one question with its answer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowGooglePlayServicesUtilLight.class)
public class DiscussTest extends CommunityBase {

    /** The home slider's second page is the course c-1-1; its page opens the discussion. */
    private void openCourseDiscussion() throws Exception {
        host.steps("slide:viewpagerTop=1;tap:tv_Discuss");
    }

    @Test
    public void courseDiscussion_twoTabs_votesOnOthersQuestionsOnly() throws Exception {
        openCourseDiscussion();
        assertEquals("guests are asked to log in", "Act_Course_Single_New", screen());
        assertTrue(texts().contains(LOGIN_FIRST));
        host.steps("back;back").login("09120000001");
        openCourseDiscussion();
        assertEquals("Act_Discuss", screen());
        // All: the course's answered questions, newest first (q-2 the user's own, q-1 another's).
        assertTrue(texts().contains("بعد از نصب، دستور python در ترمینال شناخته نمی شود."));
        assertTrue(texts().contains("برای نصب پایتون روی ویندوز کدام نسخه را دانلود کنم؟"));
        assertFalse(texts().contains("فایل تمرین جلسه اول کجاست؟"));
        host.steps("row:rvList=1/tv_like");
        assertEquals(4, Store.i(item("questions", "q-1"), "likes_count"));
        assertTrue(texts().contains("tv_like=4"));
        // Own question: no vote, the question opens instead, with its answer.
        host.steps("row:rvList=0/tv_dislike");
        assertEquals("Act_DiscussSingle", screen());
        assertTrue(texts().contains("tv_content=مسیر نصب پایتون را به متغیر PATH اضافه کنید و ترمینال را دوباره باز کنید."));
        assertEquals(1, Store.i(item("questions", "q-2"), "dislikes_count"));
        // My questions: also the unanswered one, with its review state.
        host.steps("back;row:recycler_tab_layout=0");
        assertTrue(texts().contains("فایل تمرین جلسه اول کجاست؟"));
        assertTrue(texts().contains("tv_status=خوانده نشده"));
    }

    @Test
    public void singleQuestion_fromPush_answerVoteAndVideo_noVoteOnOwn() throws Exception {
        host.login("09120000001");
        // push "discuss": another user's answered question
        push(new Intent(RuntimeEnvironment.getApplication(), Act_DiscussSingle.class).putExtra("message_uuid", "q-1"));
        assertEquals("Act_DiscussSingle", screen());
        assertTrue(texts().contains("آخرین نسخه پایتون 3 را از سایت رسمی دانلود کنید و هنگام نصب گزینه Add to PATH را فعال کنید."));
        host.steps("tap:tv_dislike");
        assertEquals(1, Store.i(item("questions", "q-1"), "dislikes_count"));
        assertTrue(texts().contains("tv_dislike=1"));
        host.steps("tap:cl_play_video_userclick");
        assertEquals("Act_VideoPlayer", screen());

        // the user's own question, not answered yet
        push(new Intent(RuntimeEnvironment.getApplication(), Act_DiscussSingle.class).putExtra("message_uuid", "q-4"));
        assertTrue(texts().contains("فایل تمرین جلسه اول کجاست؟"));
        assertTrue(texts().contains("هنوز پاسخی داده نشده است"));
        host.steps("tap:tv_like");
        assertEquals("امکان رای دادن به پرسش خودتان وجود ندارد", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.i(item("questions", "q-4"), "likes_count"));
    }
}
