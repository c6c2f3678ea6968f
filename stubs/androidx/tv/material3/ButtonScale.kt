// Stand-in for androidx.tv:tv-material3's ButtonScale (tv-material is not served): only its companion, which TvButtonScale reads.
package androidx.tv.material3

class ButtonScale private constructor() {
    companion object
}
