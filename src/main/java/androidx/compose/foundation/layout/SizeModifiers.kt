@file:JvmName("d")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// The size modifiers under the short names the Java code calls them by (Kotlin's names for them
// carry a mangled suffix that Java cannot call).

fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

fun f(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

fun g(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

fun i(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

fun j(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

fun d(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

fun e(modifier: Modifier): Modifier = modifier.fillMaxSize()
