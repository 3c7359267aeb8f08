/*
 * Holds one reply of mount target descriptions together with the marker and next-marker strings,
 * as an immutable value. The private constructor copies every field from a Builder. Callers fill
 * that Builder through the companion invoke or through copy. toString, hashCode and equals each
 * use all three fields, so two responses with equal markers and equal lists compare equal and hash
 * alike.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeMountTargetsResponse private constructor(builder: Builder) {
    public val marker: String? = builder.marker
    public val mountTargets: List<MountTargetDescription>? = builder.mountTargets
    public val nextMarker: String? = builder.nextMarker

    override fun toString(): String = buildString {
        append("DescribeMountTargetsResponse(")
        append("marker=$marker,")
        append("mountTargets=$mountTargets,")
        append("nextMarker=$nextMarker")
        append(")")
    }

    override fun hashCode(): Int {
        // A null field adds 0, so a response with every field null hashes to 0.
        var result = marker?.hashCode() ?: 0
        result = 31 * result + (mountTargets?.hashCode() ?: 0)
        result = 31 * result + (nextMarker?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required before the cast below, so any other type, including
        // null, is unequal.
        if (other == null || this::class != other::class) return false

        other as DescribeMountTargetsResponse

        if (marker != other.marker) return false
        // The lists are compared with List.equals, which checks element by element in order, not
        // by reference.
        if (mountTargets != other.mountTargets) return false
        if (nextMarker != other.nextMarker) return false

        return true
    }

    /**
     * The Builder starts preloaded with this instance's fields, so the block only sets what should
     * differ. The list reference is carried over as-is, not duplicated.
     */
    public inline fun copy(block: DescribeMountTargetsResponse.Builder.() -> Unit = {}): DescribeMountTargetsResponse = Builder(this).apply(block).build()

    public companion object {
        @Suppress("FunctionName")
        public operator fun invoke(block: DescribeMountTargetsResponse.Builder.() -> Unit): DescribeMountTargetsResponse = DescribeMountTargetsResponse.Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var marker: String? = null
        public var mountTargets: List<MountTargetDescription>? = null
        public var nextMarker: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DescribeMountTargetsResponse) : this() {
            this.marker = x.marker
            this.mountTargets = x.mountTargets
            this.nextMarker = x.nextMarker
        }

        @PublishedApi
        internal fun build(): DescribeMountTargetsResponse = DescribeMountTargetsResponse(this)

        /**
         * Returns the builder unchanged; no field is adjusted or defaulted here.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
