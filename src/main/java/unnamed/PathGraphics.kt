package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.toPath

// compose-ui's path and vector pieces under the names TrimmedPathPainter uses them by: the final
// classes, value classes and Kotlin-only members are wrapped here.

/**
 * A compose-ui Path as TrimmedPathPainter handles it: its fill type as an int, and reset.
 */
class PathHandle(composePath: Path) : PathHolder(composePath) {
    fun setFillType(fillType: Int) {
        composePath.fillType = if (fillType == FillTypeValues.getEvenOdd_Rg_k1Os()) PathFillType.EvenOdd else PathFillType.NonZero
    }

    fun reset() {
        composePath.reset()
    }
}

/**
 * compose-ui's Brush, as TrimmedPathPainter keeps its fill and stroke.
 */
class FillBrush(val brush: Brush)

/**
 * compose-ui's Stroke, built from the ints the code holds cap and join in (their order in
 * StrokeCap and StrokeJoin); mask is the compiled default-argument mask, with the path effect left
 * at its default.
 */
class StrokeStyle(width: Float, cap: Int, miter: Float, join: Int, mask: Int) {
    val stroke = Stroke(
        width = width,
        miter = miter,
        cap = when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
        join = when (join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
    )
}

/**
 * compose-ui's PathFillType values as ints.
 */
class FillTypeValues private constructor() {
    companion object {
        fun getNonZero_Rg_k1Os(): Int = 0

        fun getEvenOdd_Rg_k1Os(): Int = 1
    }
}

/**
 * Kotlin's Lazy under R8's name.
 */
interface i72 : Lazy<Any?>

/**
 * The Android PathMeasure under a compose-ui path measure: a segment goes into a PathHandle.
 */
class PathMeasurer {
    @JvmField val pathMeasure = android.graphics.PathMeasure()

    fun getSegment(startDistance: Float, stopDistance: Float, destination: PathHandle): Boolean =
        pathMeasure.getSegment(startDistance, stopDistance, destination.path, true)
}

/**
 * Helpers the code calls under this name.
 */
object PathInitializers {
    @JvmField val measureFactory: () -> Any? = { PathMeasurer() }
}

/**
 * Helpers the code calls under this name.
 */
object PathDataConverter {
    /** compose-ui's List<PathNode>.toPath, into target. */
    @JvmStatic
    fun toPath(nodes: List<*>, target: PathHandle) {
        @Suppress("UNCHECKED_CAST")
        (nodes as List<PathNode>).toPath(target.composePath)
    }
}

/**
 * Helpers the code calls under this name.
 */
object PathOps {
    /** compose-ui's Path.addPath. */
    @JvmStatic
    fun addPath(path: PathHandle, other: PathHandle) {
        path.composePath.addPath(other.composePath)
    }
}

/**
 * Helpers the code calls under this name.
 */
object DrawHelpers {
    /**
     * DrawScope.drawPath with a brush: stroked in style when given, else filled. blendMode and
     * mask are the compiled default arguments; blend mode and colour filter keep their defaults.
     */
    @JvmStatic
    fun drawPath(scope: DrawScope, path: PathHandle, brush: FillBrush, alpha: Float, style: StrokeStyle?, blendMode: Int, mask: Int) {
        scope.drawPath(path.composePath, brush.brush, alpha, style?.stroke ?: Fill)
    }
}
