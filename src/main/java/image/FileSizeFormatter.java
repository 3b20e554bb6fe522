/*
 * Turns a byte count into megabytes with two decimals and an M suffix.
 */
package image;

import java.text.DecimalFormat;

/**
 * 文件大小格式化
 */
public class FileSizeFormatter {

	/**
	 * 以M为单位显示，保留两位小数，如1572864字节得"1.50M"
	 */
	public static String format(long size) {
		// The pattern keeps at least one integer digit, so 0 bytes gives "0.00M" and 524288 bytes
		// gives "0.50M".
		DecimalFormat formater = new DecimalFormat("###0.00M");
		return formater.format(size / 1024d / 1024d);
	}
}
