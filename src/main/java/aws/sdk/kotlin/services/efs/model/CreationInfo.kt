package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Specifies the POSIX IDs and permissions to apply to the access point's `RootDirectory` > `Path`. When specifying `CreationInfo`, you must provide values for all properties.
 */
public class CreationInfo private constructor(builder: Builder) {
    /**
     * Specifies the POSIX group ID to apply to the `RootDirectory`.
     */
    public val ownerGid: kotlin.Long = requireNotNull(builder.ownerGid) { "A non-null value must be provided for ownerGid" }
    /**
     * Specifies the POSIX user ID to apply to the `RootDirectory`.
     */
    public val ownerUid: kotlin.Long = requireNotNull(builder.ownerUid) { "A non-null value must be provided for ownerUid" }
    /**
     * Specifies the POSIX permissions to apply to the `RootDirectory`, in the format of an octal number representing the file's mode bits.
     */
    public val permissions: kotlin.String = requireNotNull(builder.permissions) { "A non-null value must be provided for permissions" }

    public companion object {
        /**
         * Throws IllegalArgumentException if the block leaves ownerGid, ownerUid or permissions
         * null, because the constructor requires all three.
         */
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): CreationInfo = Builder().apply(block).build()
    }
    override fun toString(): kotlin.String = buildString {
        append("CreationInfo(")
        append("ownerGid=$ownerGid,")
        append("ownerUid=$ownerUid,")
        append("permissions=$permissions)")
    }

    /**
     * Combines the same three fields that equals compares, in a fixed order with multiplier 31, so
     * equal instances always hash alike.
     */
    override fun hashCode(): kotlin.Int {
        var result = ownerGid.hashCode()
        result = 31 * result + (ownerUid.hashCode())
        result = 31 * result + (permissions.hashCode())
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CreationInfo

        if (ownerGid != other.ownerGid) return false
        if (ownerUid != other.ownerUid) return false
        if (permissions != other.permissions) return false

        return true
    }

    /**
     * Starts from this instance's three values, so the block only sets what differs. A block that
     * sets a field to null makes build() throw.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): CreationInfo = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Specifies the POSIX group ID to apply to the `RootDirectory`.
         */
        public var ownerGid: kotlin.Long? = null
        /**
         * Specifies the POSIX user ID to apply to the `RootDirectory`.
         */
        public var ownerUid: kotlin.Long? = null
        /**
         * Specifies the POSIX permissions to apply to the `RootDirectory`, in the format of an octal number representing the file's mode bits.
         */
        public var permissions: kotlin.String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: CreationInfo) : this() {
            this.ownerGid = x.ownerGid
            this.ownerUid = x.ownerUid
            this.permissions = x.permissions
        }

        @PublishedApi
        internal fun build(): CreationInfo = CreationInfo(this)

        // Fills only unset fields, with 0L for both IDs and an empty string for permissions, so
        // that build() passes the requireNotNull checks instead of throwing. Values already set
        // are kept.
        internal fun correctErrors(): Builder = apply {
            if (ownerGid == null) ownerGid = 0L
            if (ownerUid == null) ownerUid = 0L
            if (permissions == null) permissions = ""
        }
    }
}
