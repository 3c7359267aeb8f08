/*
 * Models a client-side EFS error for a malformed policy, where both the error code and the message
 * are optional. Unlike the sibling errors, build never rejects a missing errorCode. An empty
 * Builder therefore yields a valid instance with both fields null.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Returned if the policy you provided was malformed.
 */
class InvalidPolicyException private constructor(builder: Builder) : EfsException(builder.message) {
    /**
     * Nullable, so a null errorCode from the Builder passes straight through without a check.
     */
    public val errorCode: String? = builder.errorCode
    init {
        // Tags the inherited metadata as a client error rather than a server one.
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.efs.model.InvalidPolicyException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InvalidPolicyException(")
        append("errorCode=$errorCode,")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null reference returns 0, so a null errorCode with a null message
        // hashes to 0.
        var result = errorCode.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as InvalidPolicyException

        if (errorCode != other.errorCode) return false
        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.efs.model.InvalidPolicyException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var errorCode: String? = null
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.efs.model.InvalidPolicyException) : this() {
            this.errorCode = x.errorCode
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidPolicyException = InvalidPolicyException(this)

        // Has nothing to correct because no field is required, so it returns the Builder
        // unchanged.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
