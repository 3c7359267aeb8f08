/*
 * Defines an EFS validation error that is raised as a client-side fault and whose fields are set
 * through a DSL builder. The companion invoke runs a block on a fresh Builder, while copy runs one
 * on a Builder seeded from an existing instance. In both cases build hands the builder to the
 * private constructor, which requires a non-null errorCode. Equality, hashing and toString all use
 * only errorCode and message.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

@Suppress("NOTHING_TO_INLINE")
public class ValidationException private constructor(builder: Builder) : EfsException(builder.message) {
    /**
     * If errorCode is still null at build time, requireNotNull throws IllegalArgumentException
     * with this message.
     */
    public val errorCode: kotlin.String = requireNotNull(builder.errorCode) { "A non-null value must be provided for errorCode" }

    init {
        // Marks every instance's error metadata as a client error.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * Construct a [ValidationException] using a builder and associated DSL.
         *
         * Example:
         *
         * ```
         * val e = ValidationException{
         *     errorCode = "Some error code"
         *     message = "Some message"
         * }
         * ```
         *
         * @param block a builder block in the DSL for constructing instances of type [ValidationException]
         */
        public inline operator fun invoke(block: Builder.() -> Unit): ValidationException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ValidationException(")
        append("errorCode=$errorCode,")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        var result = errorCode.hashCode()
        // A null message adds 0, which matches equals, where two null messages compare equal.
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes before the cast below, so that cast cannot fail.
        if (other == null || this::class != other::class) return false

        other as ValidationException

        if (errorCode != other.errorCode) return false
        if (message != other.message) return false

        return true
    }

    /**
     * With the default empty block, this returns a new instance with the same errorCode and
     * message.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ValidationException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var errorCode: kotlin.String? = null

        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ValidationException) : this() {
            this.errorCode = x.errorCode
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): ValidationException = ValidationException(this)

        internal fun correctErrors(): Builder {
            // Replaces a missing errorCode with an empty string so that build's requireNotNull
            // check passes.
            if (errorCode == null) errorCode = ""
            return this
        }
    }
}
