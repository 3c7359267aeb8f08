/*
 * Defines an error type that can only be made through its nested Builder. Apart from its class
 * name and doc text, it is shaped exactly like AccessPointAlreadyExists.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Returned if the file system already has as many access points as it may have.
 */
class AccessPointLimitExceeded private constructor(builder: Builder) : EfsException(builder.message) {
    /**
     * build fails with IllegalArgumentException if errorCode is still null. Calling correctErrors
     * first avoids this by substituting an empty string.
     */
    public val errorCode: String = requireNotNull(builder.errorCode) { "A non-null value must be provided for errorCode" }
    init {
        // Classifies the failure as a client error in the SDK's error metadata.
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Client
    }

    @SdkDsl
    public class Builder {
        public var errorCode: String? = null
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): AccessPointLimitExceeded = AccessPointLimitExceeded(this)

        internal fun correctErrors(): Builder {
            if (errorCode == null) errorCode = ""
            return this
        }
    }
}
