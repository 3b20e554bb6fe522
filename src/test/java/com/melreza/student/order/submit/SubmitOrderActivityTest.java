/*
 * Places an order through the order form, started the way a teacher page would start it, with the
 * teacher's subjects fetched from the server. The first test fills in subject, teaching mode and a
 * map-picked address, then submits. It checks the new last order in the Store. It then tries
 * WeChat pay, which leaves the order at 'pay', and pays from the balance, which moves the order to
 * 'doing', takes the amount off the balance and opens the order detail. The second test checks
 * that coming back from the pack list keeps the typed name and a working address row.
 */
package com.melreza.student.order.submit;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvebex.library.json.JSON;
import com.melreza.order.details.place.single.PlaceOrderActivityTest;
import com.melreza.student.R;
import com.melreza.student.bean.TeacherDetailsBean;
import com.melreza.student.order.OrderScreens;
import com.melreza.student.order.detail.OrderDetailActivity;
import com.melreza.student.order.pay.OrderPayActivity;
import com.melreza.student.teacher.detail.classPackage.ClassPackageListActivity;
import com.melreza.student.user.settings.info.ChoiseAddressFromMapActivity;
import com.melreza.student.wxapi.WXPayEntryActivity;
import com.melreza.user.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.server.Store;

/** The earlier version's order form, as a teacher's page opens it, and the pay screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderActivityTest {

    @Before
    public void logIn() throws Exception {
        OrderScreens.logIn();
    }

    @Test
    public void anOrderIsSubmittedLeftUnpaidByWeChatAndPaidFromTheBalance() throws Exception {
        // Store.users hands back the same JSON the server reads. Setting 500.00 here fixes both
        // the balance the pay screen shows and the 300.00 left after the 200.00 order is paid:
        // 500.00 − 200.00 = 300.00.
        JSONObject user = Store.users.get("1001").put("balance", "500.00");
        SubmitOrderActivity form = Robolectric.buildActivity(SubmitOrderActivity.class, start("2001")).setup().get();
        form.findViewById(R.id.btn_submit).performClick();
        // A submit before any subject is chosen is refused with a toast.
        assertEquals("请选择授课科目", ShadowToast.getTextOfLatestToast());

        // 物理, the teacher's second subject, with the teacher coming over: the address is picked on the map.
        PlaceOrderActivityTest.pick(form, Screens.open(form, R.id.ll_lesson, TechSubjectListActivity.class), 1);
        // This is row 0 of the mode list. The teaching_mode_desc stored after the submit confirms
        // which mode this row stands for.
        PlaceOrderActivityTest.pick(form, Screens.open(form, R.id.ll_tech_way, TechModeListActivity.class), 0);
        ChoiseAddressFromMapActivity map = Screens.open(form, R.id.ll_address, ChoiseAddressFromMapActivity.class);
        Screens.type(map, R.id.et_address_input, "北京市海淀区中关村南大街5号");
        // The locate icon resolves the typed text. The wait ends only when the resolved address
        // label matches it, so OK is pressed with the address in place.
        map.findViewById(R.id.iv_loc).performClick();
        idleUntil(() -> "北京市海淀区中关村南大街5号".equals(((TextView) map.findViewById(R.id.tv_address_loc)).getText().toString()));
        map.findViewById(R.id.btn_ok).performClick();
        // Hands the map's result back to the form, so the address is set before the submit.
        PlaceOrderActivityTest.reply(form, map);
        form.findViewById(R.id.btn_submit).performClick();
        OrderPayActivity pay = PlaceOrderActivityTest.await(form, OrderPayActivity.class);
        JSONObject order = Store.orders.get(Store.orders.size() - 1);
        // The four fields are joined into one string so a single assertion checks subject, mode,
        // address and amount. The 200.00 is the same amount later taken off the balance.
        assertEquals("物理 老师上门 北京市海淀区中关村南大街5号 200.00", order.getString("subject_name") + " " + order.getString("teaching_mode_desc")
                + " " + order.getString("address") + " " + order.getString("order_amount"));
        assertEquals("500.00", ((TextView) pay.findViewById(R.id.tv_account_amount)).getText().toString());

        // WeChat's stand-in answers unpaid.
        pay.findViewById(R.id.ll_weixin).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // The pay screen must hand off to WXPayEntryActivity. That screen's failed answer must
        // leave the pay screen open and the order still at 'pay'.
        PlaceOrderActivityTest.await(pay, WXPayEntryActivity.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals("pay", order.getString("status"));

        // The same pay screen and the same order are used again, now with the balance as the
        // method.
        pay.findViewById(R.id.ll_acount_pay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        idleUntil(pay::isFinishing);
        assertEquals("doing", order.getString("status"));
        assertEquals("300.00", user.getString("balance"));
        // After the balance payment, the pay screen must start the detail with this order's number
        // as orderSn.
        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.getString("order_sn"), detail.getStringExtra("orderSn"));
    }

    @Test
    public void leavingAPackKeepsTheTypedNameAndTheAddressRowThatComesBackPicksAnAddress() throws Exception {
        SubmitOrderActivity form = Robolectric.buildActivity(SubmitOrderActivity.class, start("2001")).setup().get();
        // 物理 at the student's, for a user whose profile has no address: the form asks for one only without a pack.
        PlaceOrderActivityTest.pick(form, Screens.open(form, R.id.ll_lesson, TechSubjectListActivity.class), 1);
        // Row 1 of the mode list is the other mode, not the row 0 used in the first test.
        PlaceOrderActivityTest.pick(form, Screens.open(form, R.id.ll_tech_way, TechModeListActivity.class), 1);
        Screens.type(form, R.id.et_name, "李小明");

        // The pack list's ll_customer choice is handed back to the form. The checks after it
        // require that the typed name is kept and that the address row is visible.
        ClassPackageListActivity packs = Screens.open(form, R.id.ll_discount_pack, ClassPackageListActivity.class);
        packs.findViewById(R.id.ll_customer).performClick();
        PlaceOrderActivityTest.reply(form, packs);
        assertEquals("李小明", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_address).getVisibility());
        // Opening the map picker from the address row shows the row still starts it, not only that
        // it is visible.
        Screens.open(form, R.id.ll_address, ChoiseAddressFromMapActivity.class);
    }

    /** The Intent a teacher's page starts the form with: the teacher and the subjects it teaches, with modes and prices. */
    private static Intent start(String teacherId) throws Exception {
        // The server's teacher/subject_info list is wrapped as subject_list so TeacherDetailsBean
        // can parse it. Its subject list then goes into the Intent as an extra. A reply with no
        // data or list throws, and the test fails there.
        try (InputStream in = new URL(Store.BASE_URL + "teacher/subject_info?teacher_id=" + teacherId).openStream()) {
            String list = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("list").toString();
            TeacherDetailsBean teacher = JSON.parseObject("{\"subject_list\":" + list + "}", TeacherDetailsBean.class);
            return new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class).putExtra("teacherId", teacherId)
                    .putExtra("techSubjectList", teacher.getTechSubjectList());
        }
    }
}
