// Stand-in for the client runtime that the sources import (package aws.smithy.kotlin.runtime):
// only the members this project calls, written from its callers.
package aws.smithy.kotlin.runtime

/** Marks the model builders' DSL, so an inner block cannot reach an outer builder by accident. */
@DslMarker
annotation class SdkDsl

/** Base of every error the service returns; [sdkErrorMetadata] carries what the reply said about it. */
open class ServiceException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)

    val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()

    /**
     * Has no Unknown type, unlike the library's ErrorType, which does.
     */
    enum class ErrorType { Client, Server }
}

class ServiceErrorMetadata {
    val attributes: MutableMap<String, Any> = mutableMapOf()

    companion object {
        const val ErrorType: String = "ErrorType"
        const val ErrorCode: String = "ErrorCode"
        const val ErrorMessage: String = "ErrorMessage"
        const val RequestId: String = "RequestId"
        const val ProtocolResponse: String = "ProtocolResponse"
    }
}
