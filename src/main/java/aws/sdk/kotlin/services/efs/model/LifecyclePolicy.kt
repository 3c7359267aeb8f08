/*
 * Holds an immutable group of up to three optional storage-transition rules. Instances come only
 * from Builder. The companion invoke runs a block on an empty builder. copy seeds a builder from
 * an existing policy, so the block changes only the fields it sets. build passes the builder to
 * the private constructor, which reads each field once. equals and hashCode compare all three
 * fields, so policies with equal fields can stand in for each other as map or set keys.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class LifecyclePolicy private constructor(builder: Builder) {
    public val transitionToArchive: TransitionToArchiveRules? = builder.transitionToArchive
    
    public val transitionToIa: TransitionToIaRules? = builder.transitionToIa
    
    public val transitionToPrimaryStorageClass: TransitionToPrimaryStorageClassRules? = builder.transitionToPrimaryStorageClass
    
    override fun toString(): String = buildString {
        append("LifecyclePolicy(")
        append("transitionToArchive=$transitionToArchive,")
        append("transitionToIa=$transitionToIa,")
        append("transitionToPrimaryStorageClass=$transitionToPrimaryStorageClass)")
    }
    
    override fun hashCode(): Int {
        // A null field adds 0, and each later step multiplies by 31 before adding the next field's
        // hash. A policy with all three fields null therefore hashes to 0.
        var result = transitionToArchive?.hashCode() ?: 0
        result = 31 * result + (transitionToIa?.hashCode() ?: 0)
        result = 31 * result + (transitionToPrimaryStorageClass?.hashCode() ?: 0)
        return result
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, not just a compatible type, before the fields are
        // compared.
        if (other === null || this::class != other::class) return false
        
        other as LifecyclePolicy
        
        if (transitionToArchive != other.transitionToArchive) return false
        if (transitionToIa != other.transitionToIa) return false
        if (transitionToPrimaryStorageClass != other.transitionToPrimaryStorageClass) return false
        
        return true
    }
    
    /**
     * The original is never changed. With the default empty block, the result is a new instance
     * equal to this one.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): LifecyclePolicy = Builder(this).apply(block).build()
    
    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): LifecyclePolicy = Builder().apply(block).build()
    }
    
    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var transitionToArchive: TransitionToArchiveRules? = null
        
        public var transitionToIa: TransitionToIaRules? = null
        
        public var transitionToPrimaryStorageClass: TransitionToPrimaryStorageClassRules? = null
        
        @PublishedApi
        internal constructor(x: LifecyclePolicy) : this() {
            this.transitionToArchive = x.transitionToArchive
            this.transitionToIa = x.transitionToIa
            this.transitionToPrimaryStorageClass = x.transitionToPrimaryStorageClass
        }
        
        @PublishedApi
        internal fun build(): LifecyclePolicy = LifecyclePolicy(this)
        
        internal fun correctErrors(): Builder = apply {
        }
    }
}
