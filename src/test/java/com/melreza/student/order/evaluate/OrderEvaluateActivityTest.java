/*
 * Reviews a finished order from its detail. The test logs in, copies a seeded order, opens the
 * review screen from the detail's evaluate button and checks that a submit with no rating is
 * refused. It then submits a rating with text. The comment the server stored in
 * LessonEndpoints.comments must match what was sent. The result handed back to the detail must
 * make the detail reload and hide the evaluate button.
 */
package com.melreza.student.order.evaluate;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.melreza.order.details.place.single.PlaceOrderActivityTest;
import com.melreza.student.R;
import com.melreza.student.order.OrderScreens;
import com.melreza.student.order.detail.OrderDetailActivity;
import com.melreza.user.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.LessonEndpoints;

/** The earlier version's review of an order, opened from the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderEvaluateActivityTest {

    @Before
    public void logIn() throws Exception {
        OrderScreens.logIn();
    }

    @Test
    public void aFinishedOrderIsReviewedOnce() throws Exception {
        JSONObject order = OrderScreens.copy("150505000003");
        OrderDetailActivity detail = OrderScreens.detail(order);
        OrderEvaluateActivity review = Screens.open(detail, R.id.btn_evaluate, OrderEvaluateActivity.class);
        review.findViewById(R.id.btn_submit).performClick();
        // No rating has been chosen yet, so the submit only shows a toast and the screen stays
        // open.
        assertEquals("您还没有评价", ShadowToast.getTextOfLatestToast());
        review.findViewById(R.id.btn_good).performClick();
        Screens.type(review, R.id.evaluate_edit, "讲解耐心，进步很大");
        review.findViewById(R.id.btn_submit).performClick();
        idleUntil(review::isFinishing);
        JSONObject comment = LessonEndpoints.comments.get(LessonEndpoints.comments.size() - 1);
        // A judge of 3 is what btn_good must send. The three fields are joined into one string, so
        // one assertion shows every field that differs.
        assertEquals(order.getString("order_sn") + " 3 讲解耐心，进步很大",
                comment.getString("order_sn") + " " + comment.getInt("judge") + " " + comment.getString("content"));

        // The detail, told by the result, reloads and no longer offers a review.
        PlaceOrderActivityTest.reply(detail, review);
        OrderScreens.awaitStatus(detail, "已完成");
        assertEquals(View.GONE, detail.findViewById(R.id.btn_evaluate).getVisibility());
    }
}
