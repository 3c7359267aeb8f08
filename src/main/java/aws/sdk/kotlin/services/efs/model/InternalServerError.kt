/*
 * Represents an EFS failure reported as a server error, holding a mandatory error code plus an
 * optional message. Callers build it through the companion invoke or derive a changed instance
 * with copy. Both run a block against a Builder and then call build, which hands the Builder to
 * the private constructor.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Returned if an error occurred on the server side.
 */
class InternalServerError private constructor(builder: Builder) : EfsException(builder.message) {
    /**
     * Fails with IllegalArgumentException if the Builder still holds a null errorCode when build
     * runs.
     */
    public val errorCode: String = requireNotNull(builder.errorCode) { "A non-null value must be provided for errorCode" }
    init {
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Server
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.efs.model.InternalServerError = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InternalServerError(")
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
        // Compares exact classes, so an object of any other type is unequal even if its fields
        // match.
        if (other == null || this::class != other::class) return false

        other as InternalServerError

        if (errorCode != other.errorCode) return false
        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.efs.model.InternalServerError = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var errorCode: String? = null
        public var message: String? = null

        @PublishedApi
        internal constructor()

        // Starts from an existing instance's fields, which lets copy override only what its block
        // sets.
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.efs.model.InternalServerError) : this() {
            this.errorCode = x.errorCode
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InternalServerError = InternalServerError(this)

        internal fun correctErrors(): Builder {
            if (errorCode == null) errorCode = ""
            return this
        }
    }
}
