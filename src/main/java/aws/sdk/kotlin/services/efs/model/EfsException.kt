/*
 * Common supertype for the service's errors; each constructor passes its message and cause
 * unchanged to ServiceException.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * The base of this service's errors.
 */
public open class EfsException : ServiceException {
    public constructor() : super()
    public constructor(message: String?) : super(message)
    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
