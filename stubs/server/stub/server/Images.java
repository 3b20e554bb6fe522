/*
 * Stand-in for the platform's backend (and its image host), which can't be had here. Serves
 * "images/<path>" and the app's thumbnail form "<path>!w<W>_h<H>.jpg|png" (AppUtils.buildJpgThumbUrl;
 * -1 = original size): an uploaded image scaled to that size, otherwise a picture drawn for the path.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Images {

    private static final Pattern SIZED = Pattern.compile("(.+)!w(-?\\d+)_h(-?\\d+)\\.(jpg|png)");
    /** Size of a drawn picture asked for at its original size. */
    private static final int ORIGINAL = 300;

    static void serve(HttpExchange exchange, String path) throws IOException {
        Matcher sized = SIZED.matcher(path);
        String name = sized.matches() ? sized.group(1) : path;
        byte[] stored = Store.files.get(name);
        String format = sized.matches() ? sized.group(4) : name.substring(name.lastIndexOf('.') + 1);
        byte[] body;
        if (stored != null && !sized.matches()) {
            body = stored;
        } else if (format.equals("jpg") || format.equals("png")) {
            BufferedImage source = stored == null ? null : ImageIO.read(new ByteArrayInputStream(stored));
            int width = sized.matches() ? Integer.parseInt(sized.group(2)) : -1;
            int height = sized.matches() ? Integer.parseInt(sized.group(3)) : -1;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(draw(name, source, width, height), format, out);
            body = out.toByteArray();
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", format.equals("png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }

    private static BufferedImage draw(String name, BufferedImage source, int width, int height) {
        int sourceWidth = source == null ? ORIGINAL : source.getWidth();
        int sourceHeight = source == null ? ORIGINAL : source.getHeight();
        if (width <= 0 && height <= 0) {
            width = sourceWidth;
            height = sourceHeight;
        } else if (width <= 0) {
            width = Math.max(1, height * sourceWidth / sourceHeight);
        } else if (height <= 0) {
            height = Math.max(1, width * sourceHeight / sourceWidth);
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        if (source != null) {
            g.drawImage(source, 0, 0, width, height, null);
        } else {
            // A colour of the path's own, with a light disc, so different pictures look different.
            g.setColor(new Color(name.hashCode() & 0x7f7f7f | 0x404040));
            g.fillRect(0, 0, width, height);
            g.setColor(new Color(255, 255, 255, 160));
            g.fillOval(width / 4, height / 4, width / 2, height / 2);
        }
        g.dispose();
        return image;
    }
}
