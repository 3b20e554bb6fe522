/* Stand-in for Fresco's Drawee, whose release lacks the obfuscated names the app calls: how to round an image. */
package com.facebook.drawee.generic;

public class RoundingParams {

    private boolean roundAsCircle;
    private float[] cornersRadii = new float[4];
    private int overlayColor;
    private int borderColor;
    private float borderWidth;

    /** Round as a circle. */
    public RoundingParams a(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        return this;
    }

    /** Corner radii: top left, top right, bottom right, bottom left. */
    public RoundingParams a(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        cornersRadii = new float[] {topLeft, topRight, bottomRight, bottomLeft};
        return this;
    }

    /** Paint the corners in this colour instead of cutting them away. */
    public RoundingParams a(int overlayColor) {
        this.overlayColor = overlayColor;
        return this;
    }

    /** Border colour and width. */
    public RoundingParams a(int color, float width) {
        borderColor = color;
        borderWidth = width;
        return this;
    }

    public boolean getRoundAsCircle() {
        return roundAsCircle;
    }

    public float[] getCornersRadii() {
        return cornersRadii;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }
}
