package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Returned if a service the request depends on did not answer in time.
 */
class DependencyTimeout private constructor(builder: Builder) : EfsException(builder.message) {
    /**
     * build() throws IllegalArgumentException if errorCode is still null. correctErrors() fills it
     * first.
     */
    public val errorCode: String = requireNotNull(builder.errorCode) { "A non-null value must be provided for errorCode" }
    init {
        // Marked as a server fault, unlike the client-fault errors beside it.
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Server
    }

    @SdkDsl
    public class Builder {
        public var errorCode: String? = null
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DependencyTimeout = DependencyTimeout(this)

        /**
         * A null errorCode becomes an empty string so that build() passes. message may stay null.
         */
        internal fun correctErrors(): Builder {
            if (errorCode == null) errorCode = ""
            return this
        }
    }
}
