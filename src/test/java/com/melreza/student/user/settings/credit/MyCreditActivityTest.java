/*
 * Logs in with mobile 13800000001 and opens the credit screen. It checks the header count, the
 * good-review count and the text of the first listed review against the stub's seeded reviews.
 */
package com.melreza.student.user.settings.credit;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.user.settings.UserTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The earlier version's reviews of the user by teachers, opened from its user tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCreditActivityTest {

    @Test
    public void theTeachersReviewsAreCountedAndListed() throws Exception {
        HomeActivity home = UserTab.open("13800000001", "123456");
        home.findViewById(R.id.ll_credit).performClick();
        MyCreditActivity credit = UserTab.next(home, MyCreditActivity.class);
        // Waits on the exact header text, which appears once the reviews load.
        idleUntil(() -> "来自 2 位老师的评价".equals(((TextView) credit.findViewById(R.id.tv_comment_count)).getText().toString()));
        assertEquals("好评(1)", ((TextView) credit.findViewById(R.id.tv_good)).getText().toString());
        // The content view exists only after a review row is inflated; findViewById then returns
        // the first row's.
        idleUntil(() -> credit.findViewById(R.id.content) != null);
        TextView contents = credit.findViewById(R.id.content);
        assertEquals("上课有时走神，还需要多练习口语。", contents.getText().toString());
    }
}
