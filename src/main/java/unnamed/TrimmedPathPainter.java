/*
 * Vector path node that fills and strokes a path, optionally cut down to a trimmed section. draw
 * rebuilds only what its flags mark as stale. pathDirty rebuilds sourcePath from pathData and then
 * the trim, updatePending redoes only the trim, and effectDirty rebuilds the cached StrokeStyle.
 * renderPath is the path actually drawn: it is sourcePath itself when untrimmed and a separate
 * path otherwise.
 */
package unnamed;

import android.graphics.Path;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.util.List;

public final class TrimmedPathPainter extends VectorNode {
    public float fillAlpha = 1.0f;
    public FillBrush fill;
    public List pathData;
    public FillBrush stroke;
    public float strokeAlpha;
    public StrokeStyle pathEffect;
    public float strokeWidth;
    public int strokeCap;
    public int strokeJoin;
    public float miterLimit;
    public float trimPathStart;
    public float trimPathEnd;
    public float trimPathOffset;
    public boolean pathDirty;
    public boolean effectDirty;
    public boolean updatePending;
    public PathHandle trimmedPath;
    public final PathHandle sourcePath;
    public PathHandle renderPath;
    /**
     * Holds the PathMeasurer that updatePath uses for length and segments.
     */
    public final i72 measure;

    public TrimmedPathPainter() {
        this.pathData = EmptyIterable.INSTANCE;
        this.strokeAlpha = 1.0f;
        this.strokeCap = PathDefaults.defaultCap;
        this.strokeJoin = PathDefaults.defaultJoin;
        this.miterLimit = 4.0f;
        this.trimPathEnd = 1.0f;
        this.pathDirty = true;
        this.effectDirty = true;
        this.sourcePath = PathFactory.create();
        this.renderPath = this.sourcePath;
        this.measure = ImageComposables.lazy(LazyMode.NONE, PathInitializers.measureFactory);
    }

    @Override
    public final void draw(DrawScope scope) {
        if (this.pathDirty) {
            PathDataConverter.toPath(this.pathData, this.sourcePath);
            updatePath();
        } else if (this.updatePending) {
            updatePath();
        }
        // Both flags clear after every draw, so later draws rebuild nothing until a flag is set
        // again.
        this.pathDirty = false;
        this.updatePending = false;
        FillBrush fillBrush = this.fill;
        if (fillBrush != null) {
            // Fill is drawn before stroke, so the stroke lies on top; a null brush skips its pass.
            DrawHelpers.drawPath(scope, this.renderPath, fillBrush, this.fillAlpha, null, 0, 56);
        }
        FillBrush strokeBrush = this.stroke;
        if (strokeBrush != null) {
            StrokeStyle coloringStrategy = this.pathEffect;
            // The StrokeStyle is rebuilt only when flagged or not yet built; otherwise the cached
            // one is reused.
            if (this.effectDirty || coloringStrategy == null) {
                coloringStrategy = new StrokeStyle(this.strokeWidth, this.strokeCap, this.miterLimit, this.strokeJoin, 16);
                this.pathEffect = coloringStrategy;
                this.effectDirty = false;
            }
            DrawHelpers.drawPath(scope, this.renderPath, strokeBrush, this.strokeAlpha, coloringStrategy, 0, 48);
        }
    }

    public final void updatePath() {
        float f = this.trimPathStart;
        PathHandle sourcePath = this.sourcePath;
        // Start 0 and end 1 count as untrimmed whatever trimPathOffset is, so sourcePath is drawn
        // directly without measuring.
        if (f == 0.0f && this.trimPathEnd == 1.0f) {
            this.renderPath = sourcePath;
            return;
        }
        // Trimming into sourcePath would overwrite it, so the first trim gets its own path. Later
        // trims rewind that path and restore its fill type.
        if (CoroutineBuilders.areEqual(this.renderPath, sourcePath)) {
            this.renderPath = PathFactory.create();
        } else {
            int fillType = this.renderPath.path.getFillType() == Path.FillType.EVEN_ODD
                    ? FillTypeValues.Companion.getEvenOdd_Rg_k1Os()
                    : FillTypeValues.Companion.getNonZero_Rg_k1Os();
            this.renderPath.path.rewind();
            this.renderPath.setFillType(fillType);
        }
        i72 lazyThen = this.measure;
        ((PathMeasurer) lazyThen.getValue()).pathMeasure.setPath(sourcePath != null ? sourcePath.path : null, false);
        float length = ((PathMeasurer) lazyThen.getValue()).pathMeasure.getLength();
        float f4 = this.trimPathStart;
        float f5 = this.trimPathOffset;
        // Trim bounds become distances along the path, shifted by the offset and wrapped with % 1.
        // With length 100, start 0.25, end 0.75 and offset 0.5: f6 = 75 and f7 = 25.
        float f6 = ((f4 + f5) % 1.0f) * length;
        float f7 = ((this.trimPathEnd + f5) % 1.0f) * length;
        // In that example 75 > 25, so the drawn part is 75..100 followed by 0..25; with offset 0
        // it would be the single span 25..75.
        if (f6 > f7) {
            // The trimmed range wraps past the end: take the tail, then the head.
            PathHandle segment = this.trimmedPath;
            if (segment == null) {
                segment = PathFactory.create();
                this.trimmedPath = segment;
            }
            segment.reset();
            ((PathMeasurer) lazyThen.getValue()).getSegment(f6, length, segment);
            PathOps.addPath(this.renderPath, segment);
            segment.reset();
            ((PathMeasurer) lazyThen.getValue()).getSegment(0.0f, f7, segment);
            PathOps.addPath(this.renderPath, segment);
        } else {
            ((PathMeasurer) lazyThen.getValue()).getSegment(f6, f7, this.renderPath);
        }
    }

    @Override
    public final String toString() {
        // Shows the source path, not the trimmed one.
        return this.sourcePath.toString();
    }
}
