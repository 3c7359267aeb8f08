/*
 * Wraps a nullable file system ID for a policy deletion in an immutable object. Callers configure
 * a Builder through the companion invoke or through copy, and build passes that Builder to the
 * private constructor, which reads the field once. toString, hashCode and equals each use only
 * that ID.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteFileSystemPolicyRequest private constructor(builder: Builder) {
    /**
     * Specifies the EFS file system for which to delete the `FileSystemPolicy`.
     */
    public val fileSystemId: kotlin.String? = builder.fileSystemId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteFileSystemPolicyRequest = Builder().apply(block).build()
    }
    override fun toString(): kotlin.String = buildString {
        append("DeleteFileSystemPolicyRequest(")
        append("fileSystemId=$fileSystemId)")
    }

    /**
     * Null maps to 0 here; for example, two requests built with no ID both hash to 0 and also
     * compare equal.
     */
    override fun hashCode(): kotlin.Int {
        var result = fileSystemId?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteFileSystemPolicyRequest

        if (fileSystemId != other.fileSystemId) return false

        return true
    }

    /**
     * The new Builder starts with this instance's ID, so a block that sets nothing yields an equal
     * but separate request.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): DeleteFileSystemPolicyRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Specifies the EFS file system for which to delete the `FileSystemPolicy`.
         */
        public var fileSystemId: kotlin.String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: DeleteFileSystemPolicyRequest) : this() {
            this.fileSystemId = x.fileSystemId
        }

        @PublishedApi
        internal fun build(): DeleteFileSystemPolicyRequest = DeleteFileSystemPolicyRequest(this)

        // Empty because no field here needs a default.
        internal fun correctErrors(): Builder = apply {
        }
    }
}
