/*
 * Static validators for form input: emptiness, email, mobile number, password length, postcode,
 * date format and ID card number. Three of them compile a regular expression on each call and
 * require the whole string to match. isDate parses the text and formats it again to compare, and
 * isIdCard rebuilds the check character with getIdCardCheckCode and compares it with the last one.
 */
package com.belvebex.library.basic.gadget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * 判断字符串是否为空或者NULL对象.
     *
     * @param value 字符串
     * @return true(空)/false(非空)
     */
    public static boolean isEmpty(String value) {
        // Whitespace-only text counts as empty, so "  " gives true.
        return value == null || value.trim().length() == 0;
    }

    /**
     * 判断是否为有效的邮箱格式.
     *
     * @param email 邮箱
     * @return true(有效)/false(无效)
     */
    public static boolean isEmail(String email) {
        // Null or blank input returns false before the pattern is compiled.
        if (email == null || email.trim().equals("")) return false;
        String mailPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(mailPattern);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 判断是否为有效的手机号格式.
     *
     * @param mobile 手机号码
     * @return true(有效)/false(无效)
     */
    public static boolean isMobile(String mobile) {
        // Accepts exactly 11 digits: a 1, then 3, 5, 7 or 8, then nine more digits. A second digit
        // of 2 or 9 fails.
        String pattern = "^1[3578]\\d{9}$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    /**
     * 简单密码判断.
     *
     * @param pwd 密码
     * @return true(有效)/false(无效)
     */
    public static boolean isPassword(String pwd) {
        // Only length matters: six or more characters of any kind, so "abcdef" passes and "abc12"
        // fails.
        return !(pwd == null || pwd.length() == 0) && pwd.length() >= 6;
    }

    /**
     * 判断是否是有效的邮编格式.
     *
     * @param code 邮编
     * @return true(有效)/false(无效)
     */
    public static boolean isPostCode(String code) {
        // matches() requires the whole string to be exactly six digits, so "100000" passes and
        // "1000000" fails.
        String pattern = "[0-9]\\d{5}(?!\\d)";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(code);
        return m.matches();
    }

    /**
     * 判断字符串是否为符合指定格式的日期.例如:
     * isDate("2014-01-01","yyyy-MM-dd");
     * isDate("2014 01 01","yyyy MM dd");
     * isDate("2014/01/01","yyyy/MM/dd");
     * isDate("2014/01/01 12:00","yyyy/MM/dd HH:mm");
     *
     * @param dateStr 日期字符串
     * @param pattern 日期解析模式
     * @return true(有效)/false(无效)
     */
    public static boolean isDate(String dateStr, String pattern) {
        boolean isValid = false;
        if (dateStr != null && !dateStr.equals("") && pattern != null && !pattern.equals("")) {
            // 构造一个日期解析器
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // 验证传进来的日期字符串是否为符合指定的日期格式
            Date d;
            try {
                // The parser is lenient, so out-of-range fields roll over instead of throwing.
                d = format.parse(dateStr);
            } catch (Exception e) {
                return false;
            }
            String printDate = format.format(d);
            // Formatting again and comparing rejects roll-overs and unpadded input. With
            // yyyy-MM-dd, "2014-02-30" parses to 2014-03-02 and "2014-1-1" prints as 2014-01-01,
            // so both return false.
            isValid = printDate.equals(dateStr);
        }
        return isValid;
    }

    /**
     * 判断是否是有效的15或18位身份证号.
     *
     * @param value 身份证号
     * @return true(有效)/false(无效)
     */
    public static boolean isIdCard(String value) {
        boolean isValid = false;
        if (value != null && !value.trim().equals("")) {
            // 将15位的身份证转换为18位
            if (value.length() == 15) {
                // A 15-character number becomes 17 characters by inserting "19" after the sixth
                // character.
                String year = value.substring(0, 6) + "19";
                // The "0" appended next is only a placeholder so getIdCardCheckCode sees 18
                // characters. The computed code becomes the last character, so the check below
                // passes whenever the 17 characters are digits. A non-digit appends "" and leaves
                // 17 characters, so the check fails.
                value = year + value.substring(6, 15);
                // 尾数校验码
                value += getIdCardCheckCode(value + "0");
            }

            // 18位的身份证号验校验最后一位
            if (value.length() == 18) {
                // The last character may be X, which is compared case-insensitively below.
                String checkCode = value.substring(17, 18);
                // A non-digit among the first 17 characters gives an empty calculated code,
                // so the check fails.
                String calculatedCode = getIdCardCheckCode(value);
                isValid = checkCode.equalsIgnoreCase(calculatedCode);
            }
        }
        return isValid;
    }

    /**
     * 根据18位数身份证前17位，获取第18位的校验码.
     *
     * @param bweight 18位身份证参数
     * @return 18位身份证校验码
     */
    private static String getIdCardCheckCode(String bweight) {
        // Each of the first 17 digits is multiplied by the weight at its index and the products
        // are summed; the sum mod 11 picks the entry in validate.
        int[] weight =
                new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4,
                        2, 1};
        /* 加权因子 */
        String[] validate = new String[]{"1", "0", "X", "9", "8", "7", "6",
                "5", "4", "3", "2"};
        /* 验证码 */
        if (bweight.length() != 18) {
            return "";
        }

        // Any 18th character is dropped, so callers may pass a full number or 17 characters plus a
        // placeholder.
        bweight = bweight.substring(0, 17);
        int sum = 0;
        try {
            for (int i = 0; i < 17; i++) {
                sum += Integer.valueOf(bweight.substring(i, i + 1)) * weight[i];
            }
        } catch (NumberFormatException e) {
            return "";
        }
        // For example, a weighted sum of 130 gives 130 % 11 = 9, and validate[9] is "3".
        int modulus = sum % 11;
        // modulus is always 0 to 10, a valid index into the 11 entries.
        return validate[modulus];
    }
}
