// Stand-in for compose-runtime's ComposeStackTraceMode, which the served runtime 1.9.0 lacks: only its companion, which ComposeStackTraceModes reads.
package androidx.compose.runtime.tooling

class ComposeStackTraceMode private constructor() {
    companion object
}
