/*
 * Empty response model for DeleteTags; instances carry no state, so toString, equals and hashCode
 * depend only on the class.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteTagsResponse private constructor(builder: Builder) {
  public companion object {
    public inline operator fun invoke(block: Builder.() -> Unit): DeleteTagsResponse = Builder().apply(block).build()
  }

  override fun toString(): String = buildString {
    append("DeleteTagsResponse(")
    append(")")
  }

  /**
   * Same hash for all instances, consistent with equals returning true for any pair.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as DeleteTagsResponse

    return true
  }

  @SdkDsl
  public class Builder {
    @PublishedApi
    internal constructor()

    @PublishedApi
    internal constructor(x: DeleteTagsResponse) : this()
    /**
     * Hands this builder to the private constructor, which reads nothing from it.
     */
    @PublishedApi
    internal fun build(): DeleteTagsResponse = DeleteTagsResponse(this)
    internal fun correctErrors(): Builder = apply {
    }
  }
}
