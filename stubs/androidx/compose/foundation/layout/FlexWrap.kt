// Stand-in for foundation-layout's FlexWrap, which the served foundation-layout 1.9.0 lacks: only its companion, which FlexWrapDefaults reads.
package androidx.compose.foundation.layout

class FlexWrap private constructor() {
    companion object
}
