/*
 * Holds a FileSystemDescription list together with marker and nextMarker strings. All three are
 * nullable.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeFileSystemsResponse private constructor(builder: Builder) {
    public val marker: String? = builder.marker
    /**
     * This may be null, which is why the example program reads it through orEmpty before
     * iterating.
     */
    public val fileSystems: List<FileSystemDescription>? = builder.fileSystems
    public val nextMarker: String? = builder.nextMarker

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DescribeFileSystemsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var marker: String? = null
        public var fileSystems: List<FileSystemDescription>? = null
        public var nextMarker: String? = null

        @PublishedApi
        internal fun build(): DescribeFileSystemsResponse = DescribeFileSystemsResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
