/*
 * Carries the ID of a file system to delete as an immutable request. A Builder collects the value,
 * either fresh from the companion invoke or seeded from an existing request by copy, and the
 * private constructor copies it in at build time. The ID is not checked, so it may be null.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteFileSystemRequest private constructor(builder: Builder) {
    /**
     * The ID of the file system you want to delete.
     */
    public val fileSystemId: kotlin.String? = builder.fileSystemId

    public companion object {
        /**
         * The block runs before build, so whatever it last assigns to fileSystemId is what the
         * request keeps.
         */
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteFileSystemRequest = Builder().apply(block).build()
    }
    override fun toString(): kotlin.String = buildString {
        append("DeleteFileSystemRequest(")
        append("fileSystemId=$fileSystemId)")
    }

    override fun hashCode(): kotlin.Int {
        var result = fileSystemId?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteFileSystemRequest

        if (fileSystemId != other.fileSystemId) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): DeleteFileSystemRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The ID of the file system you want to delete.
         */
        public var fileSystemId: kotlin.String? = null

        @PublishedApi
        internal constructor()
        // Seeds the Builder from an existing request so copy starts from its current ID.
        @PublishedApi
        internal constructor(x: DeleteFileSystemRequest) : this() {
            this.fileSystemId = x.fileSystemId
        }

        @PublishedApi
        internal fun build(): DeleteFileSystemRequest = DeleteFileSystemRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
