/*
 * Models a server-side EFS error that carries a required error code and an optional message.
 * Instances are made only through the nested Builder. The companion invoke runs a block on a fresh
 * Builder, and copy first loads the current values into a Builder before building. Equality,
 * hashing and the text form all derive from the same two fields.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Returned if there's not enough capacity to provision additional throughput.
 */
class InsufficientThroughputCapacity private constructor(builder: Builder) : EfsException(builder.message) {
    /**
     * Throws IllegalArgumentException during construction when the Builder still holds a null
     * errorCode, unless correctErrors ran first.
     */
    public val errorCode: String = requireNotNull(builder.errorCode) { "A non-null value must be provided for errorCode" }
    init {
        // Tags the inherited error metadata as a server error each time an instance is built.
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Server
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.efs.model.InsufficientThroughputCapacity = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InsufficientThroughputCapacity(")
        append("errorCode=$errorCode,")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        var result = errorCode.hashCode()
        // Combines the two fields with multiplier 31, and a null message contributes 0, so
        // errorCode "" with no message hashes to 0.
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as InsufficientThroughputCapacity

        if (errorCode != other.errorCode) return false
        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.efs.model.InsufficientThroughputCapacity = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var errorCode: String? = null
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.efs.model.InsufficientThroughputCapacity) : this() {
            this.errorCode = x.errorCode
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InsufficientThroughputCapacity = InsufficientThroughputCapacity(this)

        // Replaces a missing errorCode with an empty string so that build passes the non-null
        // check, and leaves message as it is.
        internal fun correctErrors(): Builder {
            if (errorCode == null) errorCode = ""
            return this
        }
    }
}
