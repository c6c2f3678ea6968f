package com.velsano.tv

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File

/**
 * Reads what an activity shows, its dialogs included: the texts of the Compose semantics trees,
 * and a PNG of the windows drawn in order.
 */
object ScreenReader {
    fun texts(activity: Activity): List<String> {
        val result = mutableListOf<String>()
        fun visit(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { result += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { result += it.text }
            node.children.forEach(::visit)
        }
        windows(activity).flatMap(::roots).forEach { visit(it.semanticsOwner.unmergedRootSemanticsNode) }
        return result
    }

    /**
     * Every semantics node of the activity's windows, parents before children.
     */
    fun nodes(activity: Activity): List<SemanticsNode> {
        val result = mutableListOf<SemanticsNode>()
        fun visit(node: SemanticsNode) {
            result += node
            node.children.forEach(::visit)
        }
        windows(activity).flatMap(::roots).forEach { visit(it.semanticsOwner.unmergedRootSemanticsNode) }
        return result
    }

    fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows(activity).forEach { window ->
            // Dialog windows are centred, as their default gravity places them.
            canvas.save()
            canvas.translate((view.width - window.width) / 2f, (view.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The window that has the keys: the top one.
     */
    fun focusedWindow(activity: Activity): View = windows(activity).last()

    private fun windows(activity: Activity): List<View> =
        WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.ifEmpty { listOf(activity.window.decorView) }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
