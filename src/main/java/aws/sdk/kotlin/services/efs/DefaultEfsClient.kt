package aws.sdk.kotlin.services.efs

/**
 * Compile-time constant inlined into callers, so changing it requires recompiling them.
 */
public const val ServiceApiVersion: String = "2015-02-01"
