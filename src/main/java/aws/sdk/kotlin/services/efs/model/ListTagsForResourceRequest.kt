/*
 * Holds three optional request fields: an Int maxResults and two strings, nextToken and
 * resourceId. Instances are made through Builder. invoke applies a block to an empty builder, and
 * copy applies it to one seeded from an existing request. build then hands the builder to the
 * private constructor. equals and hashCode use all three fields, so requests with the same values
 * compare equal.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListTagsForResourceRequest private constructor(builder: Builder) {
    public val maxResults: Int? = builder.maxResults
    
    public val nextToken: String? = builder.nextToken
    
    public val resourceId: String? = builder.resourceId
    
    override fun toString(): String = buildString {
        append("ListTagsForResourceRequest(")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken,")
        append("resourceId=$resourceId)")
    }
    
    override fun hashCode(): Int {
        // The Int itself serves as the starting hash, with null counting as 0. For example,
        // maxResults = 10 with both strings null gives 10, then 31·10 = 310, then 31·310 = 9610.
        var result = maxResults ?: 0
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        result = 31 * result + (resourceId?.hashCode() ?: 0)
        return result
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null || this::class != other::class) return false
        
        other as ListTagsForResourceRequest
        
        // Int? values are compared by value, not by reference, so two separately boxed 10s count
        // as equal.
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false
        if (resourceId != other.resourceId) return false
        
        return true
    }
    
    /**
     * copy { nextToken = "x" } keeps maxResults and resourceId from this request and replaces only
     * nextToken.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ListTagsForResourceRequest = Builder(this).apply(block).build()
    
    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ListTagsForResourceRequest = Builder().apply(block).build()
    }
    
    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var maxResults: Int? = null
        
        public var nextToken: String? = null
        
        public var resourceId: String? = null
        
        @PublishedApi
        internal constructor(x: ListTagsForResourceRequest) : this() {
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
            this.resourceId = x.resourceId
        }
        
        @PublishedApi
        internal fun build(): ListTagsForResourceRequest = ListTagsForResourceRequest(this)
        
        internal fun correctErrors(): Builder = apply {
        }
    }
}
