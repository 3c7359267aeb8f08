/*
 * Holds the query input for mount targets. It has three filter fields, accessPointId, fileSystemId
 * and mountTargetId, plus marker and maxItems. build accepts any combination of these, including
 * none of them or all three filters at once.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeMountTargetsRequest private constructor(builder: Builder) {
    public val accessPointId: String? = builder.accessPointId
    public val fileSystemId: String? = builder.fileSystemId
    public val marker: String? = builder.marker
    public val maxItems: Int? = builder.maxItems
    public val mountTargetId: String? = builder.mountTargetId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DescribeMountTargetsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var accessPointId: String? = null
        public var fileSystemId: String? = null
        public var marker: String? = null
        /**
         * This is a nullable Int with no range check, so 0 or a negative count builds.
         */
        public var maxItems: Int? = null
        public var mountTargetId: String? = null

        @PublishedApi
        internal fun build(): DescribeMountTargetsRequest = DescribeMountTargetsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
