/*
 * Holds one optional access point ID in an immutable value built through a mutable Builder. The
 * companion invoke or copy fills a Builder, the DSL block runs on it, and build hands it to the
 * private constructor. Equality, hashing and text all derive from that single field.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteAccessPointRequest private constructor(builder: Builder) {
    /**
     * The ID of the access point that you want to delete.
     */
    public val accessPointId: kotlin.String? = builder.accessPointId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteAccessPointRequest = Builder().apply(block).build()
    }
    override fun toString(): kotlin.String = buildString {
        append("DeleteAccessPointRequest(")
        append("accessPointId=$accessPointId)")
    }

    override fun hashCode(): kotlin.Int {
        // A null ID hashes to 0, so two requests without IDs share a hash, in line with equals
        // treating them as equal.
        var result = accessPointId?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteAccessPointRequest

        if (accessPointId != other.accessPointId) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): DeleteAccessPointRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The ID of the access point that you want to delete.
         */
        public var accessPointId: kotlin.String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: DeleteAccessPointRequest) : this() {
            this.accessPointId = x.accessPointId
        }

        @PublishedApi
        internal fun build(): DeleteAccessPointRequest = DeleteAccessPointRequest(this)

        // Has nothing to fill in, since the only field may stay null.
        internal fun correctErrors(): Builder = apply {
        }
    }
}
