/*
 * Passes image addresses through unchanged, or appends a size suffix to ask for a sized variant.
 */
package image;

/**
 * 图片地址：服务器返回的图片字段已是完整的http地址，指定尺寸时加后缀"!w{宽}_h{高}.jpg"
 */
public class ImageUrls {

	/**
	 * 图片的完整地址，null时返回null
	 */
	public static String buildUrl(String url) {
		// Returned as is, so null stays null and no prefix is added.
		return url;
	}

	/**
	 * 指定尺寸的图片地址，如buildSized("http://x/a.jpg", 80, 80)得"http://x/a.jpg!w80_h80.jpg"，null时返回null
	 */
	public static String buildSized(String url, int width, int height) {
		if (url == null) {
			return null;
		}
		return url + "!w" + width + "_h" + height + ".jpg";
	}
}
