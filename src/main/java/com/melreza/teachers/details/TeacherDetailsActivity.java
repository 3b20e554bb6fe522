/*
 * Supplies the real actions behind the teacher detail page's favourite button and in-page links,
 * which WebDetailsActivity calls. Each action first checks for a logged-in session and opens login
 * instead when there is none. Favouriting posts a request whose reply is shown as a toast. Chat
 * opens the conversation screen. Both order paths start an order screen with request code 1, and
 * the base class reloads the page when that screen returns RESULT_OK.
 */
package com.melreza.teachers.details;

import android.content.Intent;

import com.belvebex.library.http.HttpParams;
import com.melreza.model.BaseResponse;
import com.melreza.model.Conversation;
import com.melreza.basic.BasicApp;
import com.melreza.conversation.message.MessageConversationListActivity;
import com.melreza.order.details.place.school.PlaceSchoolOrderActivity;
import com.melreza.order.details.place.single.PlaceOrderActivity;

public class TeacherDetailsActivity extends WebDetailsActivity {

    @Override
    protected void collect() {
        if (BasicApp.userSession == null) {
            launchLogin();
        } else {
            HttpParams params = new HttpParams();
            params.put("fav_id", teacherId);
            params.put("type", "teacher");
            // The server's reply to this post arrives in onTaskSuccess.
            post("http://api.tutor.example/user/set_fav", params);
        }
    }

    @Override
    protected void chat(String user_id, String userName) {
        if (BasicApp.userSession == null) {
            launchLogin();
        } else {
            // The chat partner's id and name go into a Conversation object passed as one extra.
            Conversation bean = new Conversation();
            bean.setFromUserName(userName);
            bean.setFromUserId(user_id);
            Intent intent = new Intent(this, MessageConversationListActivity.class);
            intent.putExtra("conversationItemBean", bean);
            startActivity(intent);
        }

    }

    @Override
    protected void placeOrder(String teacherId, String subject) {
        if (BasicApp.userSession == null) {
            launchLogin();
        } else {
            Intent intent = new Intent(this, PlaceOrderActivity.class);
            intent.putExtra("teacherId", teacherId);
            intent.putExtra("subjectId", subject);
            // Request code 1 is the code WebDetailsActivity.onActivityResult checks before
            // reloading the page.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void placeClassOrder(String teacherId, String classId) {
        if (BasicApp.userSession == null) {
            launchLogin();
        } else {
            Intent intent = new Intent(this, PlaceSchoolOrderActivity.class);
            intent.putExtra("teacherId", teacherId);
            intent.putExtra("schoolId", classId);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * The flag is ignored and the result is cast to BaseResponse, so only its status text is
     * shown.
     */
    @Override
    public void onTaskSuccess(int flag, Object res) {
        BaseResponse response = (BaseResponse) res;
        showToast((CharSequence) response.getStatusInfo());
    }
}
