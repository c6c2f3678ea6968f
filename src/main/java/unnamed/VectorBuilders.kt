package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// compose-ui's vector image builder under the names and argument forms the Java code uses
// (colours, fill types, caps and joins are the ints and longs the compiled code holds).

/**
 * ImageVector.Builder with the compiled constructor's arguments (name, default size, viewport,
 * tint, blend mode, auto-mirror, defaults mask: tint and blend mode are left at their defaults).
 */
class VectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tint: Long, blendMode: Int, autoMirror: Boolean, mask: Int,
) {
    private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun build(): ImageVector = builder.build()

    companion object {
        /**
         * Adds a filled path (fill type 0 non-zero, 1 even-odd; cap 0 butt, 1 round, 2 square;
         * join 0 miter, 1 round, 2 bevel).
         */
        @JvmStatic
        fun addPath(builder: VectorBuilder, nodes: List<*>, fillType: Int, brush: SolidColorBrush, cap: Int, join: Int) {
            builder.builder.addPath(
                pathData = nodes.map { node ->
                    // SearchComposables builds some nodes as the code's own values.
                    when (node) {
                        is MoveToNode -> PathNode.MoveTo(node.x, node.y)
                        is RelativeMoveToNode -> PathNode.RelativeMoveTo(node.dx, node.dy)
                        is RelativeArcToNode -> PathNode.RelativeArcTo(
                            node.horizontalEllipseRadius, node.verticalEllipseRadius, node.theta, node.isMoreThanHalf,
                            node.isPositiveArc, node.arcStartDx, node.arcStartDy,
                        )
                        else -> node as PathNode
                    }
                },
                pathFillType = if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero,
                fill = brush.brush,
                strokeLineCap = when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
                strokeLineJoin = when (join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
            )
        }
    }
}

/**
 * A solid colour fill, from Color's bits.
 */
class SolidColorBrush(color: Long) {
    val brush = SolidColor(color.toColor())
}

/**
 * StrokeCap's values as ints (0 butt, 1 round, 2 square).
 */
class StrokeCaps {
    companion object {
        fun getButt_KaPHkGw(): Int = 0

        fun getRound_KaPHkGw(): Int = 1

        fun getSquare_KaPHkGw(): Int = 2
    }
}

/**
 * StrokeJoin's values as ints (0 miter, 1 round, 2 bevel).
 */
class StrokeJoins {
    companion object {
        fun getMiter_LxFBmk8(): Int = 0

        fun getRound_LxFBmk8(): Int = 1

        fun getBevel_LxFBmk8(): Int = 2
    }
}

/**
 * compose-ui's PathBuilder with the relative line under the name the code calls it by.
 */
class VectorPathBuilder {
    private val builder = androidx.compose.ui.graphics.vector.PathBuilder()

    @JvmField
    val nodes: ArrayList<PathNode> = builder.nodes as ArrayList<PathNode>

    fun moveTo(x: Float, y: Float) { builder.moveTo(x, y) }

    fun lineTo(x: Float, y: Float) { builder.lineTo(x, y) }

    fun relativeLineTo(dx: Float, dy: Float) { builder.lineToRelative(dx, dy) }

    fun horizontalLineTo(x: Float) { builder.horizontalLineTo(x) }

    fun horizontalLineToRelative(dx: Float) { builder.horizontalLineToRelative(dx) }

    fun verticalLineToRelative(dy: Float) { builder.verticalLineToRelative(dy) }

    fun close() { builder.close() }
}

/**
 * Plain placeholder icons (one solid shape each) where the code draws an icon the project does
 * not have.
 */
internal object PlaceholderIcons {
    /**
     * A filled circle on a 24 by 24 viewport.
     */
    fun dot(name: String): ImageVector = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).apply {
        addPath(
            pathData = androidx.compose.ui.graphics.vector.PathBuilder().apply {
                moveTo(12f, 4f)
                arcToRelative(8f, 8f, 0f, true, true, 0f, 16f)
                arcToRelative(8f, 8f, 0f, true, true, 0f, -16f)
                close()
            }.nodes,
            fill = SolidColor(Color.Black),
        )
    }.build()
}
