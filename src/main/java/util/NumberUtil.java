/*
 * Rounds a double half up to a fixed number of decimals and returns it as plain text.
 */
package util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字工具
 */
public class NumberUtil {

	/**
	 * 保留scale位小数（四舍五入），如format(87.5, 2)得"87.50"
	 */
	public static String format(double number, int scale) {
		// Going through String.valueOf uses the double's shortest decimal form, so 2.675 rounds to
		// "2.68" rather than from its binary expansion.
		return new BigDecimal(String.valueOf(number)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
	}
}
