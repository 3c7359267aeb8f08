/*
 * Represents a client-side EFS error for an IP address already in use in the subnet, with a
 * required error code and an optional message. A Builder collects both values, and the companion
 * invoke, copy and build all go through it. The private constructor validates the code and records
 * the client error type.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Returned if the request specified an IpAddress that is already in use in the subnet.
 */
class IpAddressInUse private constructor(builder: Builder) : EfsException(builder.message) {
    /**
     * Non-null once built, and a Builder whose errorCode is still null makes construction throw
     * IllegalArgumentException.
     */
    public val errorCode: String = requireNotNull(builder.errorCode) { "A non-null value must be provided for errorCode" }
    init {
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.efs.model.IpAddressInUse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("IpAddressInUse(")
        append("errorCode=$errorCode,")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        var result = errorCode.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as IpAddressInUse

        if (errorCode != other.errorCode) return false
        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.efs.model.IpAddressInUse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var errorCode: String? = null
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.efs.model.IpAddressInUse) : this() {
            this.errorCode = x.errorCode
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): IpAddressInUse = IpAddressInUse(this)

        internal fun correctErrors(): Builder {
            // Defaulting to an empty string means an instance built after this call has errorCode
            // "" instead of failing.
            if (errorCode == null) errorCode = ""
            return this
        }
    }
}
