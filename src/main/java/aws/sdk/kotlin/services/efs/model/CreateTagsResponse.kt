/*
 * Empty response model for CreateTags: it holds no fields, so all instances built through Builder
 * are interchangeable.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateTagsResponse private constructor(builder: Builder) {
  public companion object {
    /**
     * Runs the block on a new Builder, then builds; the block has nothing to set.
     */
    public inline operator fun invoke(block: Builder.() -> Unit): CreateTagsResponse = Builder().apply(block).build()
  }

  override fun toString(): String = buildString {
    append("CreateTagsResponse(")
    append(")")
  }

  override fun hashCode(): Int = this::class.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Class equality, not subtype checks; with no fields, passing this means equal.
    if (other == null || this::class != other::class) return false

    other as CreateTagsResponse

    return true
  }

  @SdkDsl
  public class Builder {
    @PublishedApi
    internal constructor()

    @PublishedApi
    internal constructor(x: CreateTagsResponse) : this()
    @PublishedApi
    internal fun build(): CreateTagsResponse = CreateTagsResponse(this)
    internal fun correctErrors(): Builder = apply {
    }
  }
}
