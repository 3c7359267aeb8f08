/*
 * Immutable user and group IDs, plus any further group IDs, built through the Builder; build()
 * copies the three nullable values without range checks.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The POSIX identity used for all file system operations through an access point.
 */
public class PosixUser private constructor(builder: Builder) {
    public val uid: Long? = builder.uid
    public val gid: Long? = builder.gid
    /**
     * The list is stored as given, so duplicates or an empty list pass through.
     */
    public val secondaryGids: List<Long>? = builder.secondaryGids

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PosixUser = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var uid: Long? = null
        public var gid: Long? = null
        public var secondaryGids: List<Long>? = null

        @PublishedApi
        internal fun build(): PosixUser = PosixUser(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
