/*
 * Splits a call-style message into its quoted arguments and, for a three-part message whose first
 * part is tid, copies the other two onto a shared object from com.alipay.sdk.j.b_2. It then writes
 * them through a store opened on a context and passes two identifiers from c along with them.
 */
package com.alipay.sdk.k;

import android.content.Context;
import android.text.TextUtils;

public final class a_2 {
    // Extracts the comma-separated arguments between the outer parentheses, stripped of quotes
    public static String[] a(String msg) {
        int start = msg.indexOf('(') + 1;
        int end = msg.lastIndexOf(')');

        // indexOf returns -1 when '(' is missing, so start becomes 0. For example, "f(a, 'b')"
        // gives start 2 and end 8, and the arguments become ["a", "b"].
        if (start == 0 || end == -1) {
            return null;
        }

        String argsString = msg.substring(start, end);
        String[] args = argsString.split(",");

        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                // Each piece is trimmed, then all single and double quotes are removed, including
                // any inside the value.
                if (!TextUtils.isEmpty(args[i])) {
                    args[i] = args[i].trim();
                    args[i] = args[i].replaceAll("'", "").replaceAll("\"", "");
                }
            }
        }

        return args;
    }

    private static void b(String msg) {
        String[] args = a(msg);

        // Only messages with exactly three arguments and a first argument of exactly tid get past
        // this check.
        if (args != null && args.length == 3 && TextUtils.equals("tid", args[0])) {

            Context ctx = com.alipay.sdk.i.a_2.a().a;
            com.alipay.sdk.j.b_2 info = com.alipay.sdk.j.b_2.a();

            if (TextUtils.isEmpty(args[1]) || TextUtils.isEmpty(args[2])) {
                return;
            }

            info.a = args[1];
            info.b = args[2];

            com.alipay.sdk.j.a_2 store = new com.alipay.sdk.j.a_2(ctx);
            try {
                // Any exception while writing is swallowed, and the finally block closes the store
                // whether or not the write succeeded.
                store.a(c.a(ctx).a(), c.a(ctx).b(), info.a, info.b);
            } catch (Exception e) {
            } finally {
                store.close();
            }
        }
    }
}
