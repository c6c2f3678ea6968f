/*
 * Draws a pill-shaped rounded rectangle onto an Android Canvas when invoked. All four corners
 * share one radius, half of the stored size's width. The shape's left edge sits at startX and it
 * is centred vertically on startY. A rectangle that MiscUtils.isSimple accepts is drawn directly
 * with drawRoundRect; otherwise it is built as a path and drawn on a translated canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.compose.ui.geometry.CornerRadius;

public final class RoundedBorderDrawer implements ZeroArgFunction {
    public final long size;
    public final int widthScale;
    public final Canvas canvas;
    public final Paint paint;
    public final int startX;
    public final float startY;

    public RoundedBorderDrawer(BorderOwner owner, long size, int widthScale, Canvas canvas, Paint paint, int startX, float startY) {
        this.size = size;
        this.widthScale = widthScale;
        this.canvas = canvas;
        this.paint = paint;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final Object invoke() {
        int i = this.widthScale;
        LayoutDir direction = LayoutDir.Ltr;
        long size = this.size;
        // Example: a width of 40 gives a radius of 20, so both ends of the shape are fully round.
        float baseRadius = SizeUtils.width(size) / 2.0F;
        // Same radius for both axes, packed as a corner radius value
        long packed = (long)Float.floatToRawIntBits(baseRadius) << 32 | Float.floatToRawIntBits(baseRadius) & 0xFFFFFFFFL;
        long topLeftRadius = packed;
        long topRightRadius = packed;
        long bottomRightRadius = packed;
        long bottomLeftRadius = packed;
        CornerRadius.Companion companion = CornerRadius.Companion;
        BoundsRect bounds = MiscUtils.toRect(size);
        float left = bounds.left;
        float top = bounds.top;
        float right = bounds.right;
        float bottom = bounds.bottom;
        RoundedRect roundRect = new RoundedRect(left, top, right, bottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
        new RoundedOutline(roundRect);
        float x = (float)this.startX;
        Canvas canvas = this.canvas;
        Paint paint = this.paint;
        float y = this.startY;
        if (!MiscUtils.isSimple(roundRect)) {
            PathHolder path = PathFactory.create();
            PathShapes.addRoundRect(path, roundRect);
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, y - roundRect.getHeight() / 2.0F);
            canvas.drawPath(path.path, paint);
            canvas.restore();
        } else {
            // The radius is read back from the high 32 bits of the packed value.
            float cornerRadius = Float.intBitsToFloat((int)(topLeftRadius >> 32));
            // Only this branch stretches the width by widthScale; the path branch draws the shape
            // at its unscaled width.
            canvas.drawRoundRect(x, y - roundRect.getHeight() / 2.0F, x + roundRect.getWidth() * i, y + roundRect.getHeight() / 2.0F, cornerRadius, cornerRadius, paint);
        }

        return UnitInstance.INSTANCE;
    }
}
