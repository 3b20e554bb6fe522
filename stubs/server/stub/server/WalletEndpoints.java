/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints of wallet: balance, bill, top-up, withdraw, bank cards.
 *
 * The usable money is the user record's "balance" (UserInfo's key); what is held for lessons not yet confirmed and
 * what has been spent are worked out from the user's orders. Every change of the balance writes a line of
 * Store.bills. A top-up is a payment of Store.payments (see OrderEndpoints), credited once its channel reports it
 * paid. Bound cards are kept here, seeded with earlier bill lines from stubs/server/seed-wallet.json.
 */
package stub.server;

import static stub.server.StubServer.ok;
import static stub.server.StubServer.route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class WalletEndpoints {

    /** Bound bank cards and Alipay accounts (card_type below 0), each with its "user_id". */
    static final List<JSONObject> cards = new ArrayList<>();

    static void register() {
        try {
            String seedFile = System.getProperty("stub.seed", "stubs/server/seed.json");
            JSONObject seed = new JSONObject(Files.readString(Paths.get(seedFile).resolveSibling("seed-wallet.json")));
            cards.addAll(Store.list(seed.getJSONArray("cards")));
            Store.bills.addAll(Store.list(seed.getJSONArray("bills")));
        } catch (Exception e) {
            throw new IllegalStateException("seed-wallet.json not loaded", e);
        }

        // The user's money: usable, held for lessons to confirm, spent; coupons and cards -> AccountResponse.
        route("account/get_student_account", r -> ok("获取成功", new JSONObject().put("account", account(r.user()))));

        // The user's bill lines, newest first -> PagedListResult; with the account (the earlier version's AccountBean).
        route("account/bill_list", r -> {
            String id = r.user().getString("user_id");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject bill : Store.bills) {
                if (bill.getString("user_id").equals(id)) {
                    items.add(0, bill);
                }
            }
            StubServer.Reply reply = StubServer.page(r, items);
            ((JSONObject) reply.data()).put("account", account(r.user()));
            return reply;
        });

        // {pay_type, amount}: a pending top-up and what its channel needs -> PaySignBean.
        route("account/recharge", r -> {
            JSONObject user = r.user();
            String channel = r.param("pay_type", "");
            BigDecimal amount = amount(r.param("amount"), "请输入正确的充值金额");
            if (!List.of("yeepay", "weixin", "alipay", "upmp").contains(channel)) {
                throw new StubServer.Fail(400, "请选择支付方式");
            }
            return ok("获取成功", OrderEndpoints.sign(OrderEndpoints.payment(user, channel, null, amount)));
        });

        // {card_id, money}: money out of the balance to one of the user's cards, as a bill line.
        route("account/take_out", r -> {
            JSONObject user = r.user();
            JSONObject card = card(r);
            BigDecimal amount = amount(r.param("money"), "请输入正确的提现金额");
            BigDecimal balance = new BigDecimal(user.getString("balance"));
            if (amount.compareTo(balance) > 0) {
                throw new StubServer.Fail(400, "提现金额不能超过账户余额");
            }
            user.put("balance", OrderEndpoints.money(balance.subtract(amount)));
            JSONObject row = row(card);
            String cardNo = row.getString("card_no");
            bill(user, "提现", row.getString("card_type_name") + "(尾号" + cardNo.substring(Math.max(0, cardNo.length() - 4)) + ")", amount.negate());
            return ok("提现申请已提交，预计1-3个工作日到账", null);
        });

        // The user's cards -> BankCardListResult.
        route("account/my_bank_card", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject card : cards(r.user().getString("user_id"))) {
                list.put(row(card));
            }
            return ok(list.length() == 0 ? "您还没有绑定银行卡" : "获取成功", new JSONObject().put("list", list));
        });

        // {card_type (a bank of bank_name_list; below 0 Alipay), city_id (banks), account_name, card_no}.
        route("account/add_bank_card", r -> {
            String id = r.user().getString("user_id");
            int type = r.intParam("card_type", 0);
            String cardNo = r.param("card_no", "").trim();
            bank(type);
            if (type > 0 && r.param("city_id", "").isEmpty()) {
                throw new StubServer.Fail(400, "请选择开户城市");
            }
            if (r.param("account_name", "").trim().isEmpty() || cardNo.isEmpty()) {
                throw new StubServer.Fail(400, "请输入开户名和账号");
            }
            for (JSONObject card : cards(id)) {
                if (card.getString("card_no").equals(cardNo)) {
                    throw new StubServer.Fail(400, "该账户已绑定");
                }
            }
            cards.add(new JSONObject().put("card_id", OrderEndpoints.nextNumber(cards, "card_id", 7000)).put("user_id", id)
                    .put("card_type", type).put("card_no", cardNo).put("city_id", r.param("city_id", ""))
                    .put("account_name", r.param("account_name").trim()).put("open_bank_name", r.param("open_bank_name", "")));
            return ok("绑定成功", null);
        });

        // {card_id}: one of the user's cards unbound.
        route("account/unbind_bank_card", r -> {
            cards.remove(card(r));
            return ok("解除绑定成功", null);
        });
    }

    /** The user's money: usable, held for lessons to confirm, spent; coupons and cards. */
    private static JSONObject account(JSONObject user) throws JSONException {
        String id = user.getString("user_id");
        BigDecimal held = BigDecimal.ZERO;
        BigDecimal spent = BigDecimal.ZERO;
        for (JSONObject order : Store.orders) {
            String status = order.optString("status");
            if (order.optString("student_id").equals(id) && (status.equals("doing") || status.equals("over"))) {
                BigDecimal amount = new BigDecimal(order.getString("order_amount"));
                BigDecimal confirmed = BigDecimal.ZERO;
                for (JSONObject course : Store.courses) {
                    if (course.getString("order_sn").equals(order.getString("order_sn")) && course.optString("status").equals("confirm")) {
                        confirmed = confirmed.add(new BigDecimal(order.getString("price")).multiply(new BigDecimal(course.getString("course_hour"))));
                    }
                }
                spent = spent.add(amount);
                held = held.add(status.equals("doing") ? amount.subtract(confirmed.min(amount)) : BigDecimal.ZERO);
            }
        }
        int coupons = 0;
        for (JSONObject coupon : Store.coupons) {
            coupons += coupon.getString("user_id").equals(id) && coupon.getInt("status") == 1 ? 1 : 0;
        }
        return new JSONObject().put("usable_money", user.getString("balance"))
                .put("unconfirmed_money", OrderEndpoints.money(held)).put("consumption_money", OrderEndpoints.money(spent))
                .put("coupon_num", String.valueOf(coupons)).put("bank_card_num", String.valueOf(cards(id).size()));
    }

    /** A line of the user's bill; money signed. */
    static void bill(JSONObject user, String from, String content, BigDecimal money) throws JSONException {
        Store.bills.add(new JSONObject().put("user_id", user.getString("user_id")).put("from_desc", from).put("content", content)
                .put("money", (money.signum() > 0 ? "+" : "") + OrderEndpoints.money(money))
                .put("money_color", money.signum() > 0 ? "#D35400" : "#2E7D32")
                .put("time_desc", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
    }

    private static BigDecimal amount(String text, String wrong) {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (RuntimeException e) {
            // not a number
        }
        throw new StubServer.Fail(400, wrong);
    }

    private static List<JSONObject> cards(String userId) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject card : cards) {
            if (card.getString("user_id").equals(userId)) {
                mine.add(card);
            }
        }
        return mine;
    }

    /** The user's card of the card_id param. */
    private static JSONObject card(Request r) throws JSONException {
        return OrderEndpoints.find(cards(r.user().getString("user_id")), "card_id", r.param("card_id", ""), "请选择银行卡");
    }

    /** A card -> BankCard's keys, and the earlier version's CardItemBean's. */
    private static JSONObject row(JSONObject card) throws JSONException {
        String city = "";
        for (JSONObject c : Store.cities) {
            city = c.getString("city_id").equals(card.getString("city_id")) ? c.getString("name") : city;
        }
        return new JSONObject().put("account_name", card.getString("account_name")).put("bank_name", card.optString("open_bank_name"))
                .put("city_name", city).put("card_id", card.getString("card_id")).put("card_no", card.getString("card_no"))
                .put("card_type", card.getInt("card_type")).put("card_type_name", bank(card.getInt("card_type")).getString("title"))
                .put("bank_icon", Store.BASE_URL + "images/bank/" + card.getInt("card_type") + ".png");
    }

    /** The bank (or Alipay) of bank_name_list with this id. */
    private static JSONObject bank(int type) throws JSONException {
        return OrderEndpoints.find(Store.categories.get("bank_name_list"), "id", String.valueOf(type), "请选择账户类型");
    }
}
