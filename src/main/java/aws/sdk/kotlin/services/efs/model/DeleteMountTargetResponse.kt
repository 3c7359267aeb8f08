/*
 * Data-free response model for DeleteMountTarget; the private constructor forces creation through
 * the companion invoke and Builder.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteMountTargetResponse private constructor(builder: Builder) {
  public companion object {
    public inline operator fun invoke(block: Builder.() -> Unit): DeleteMountTargetResponse = Builder().apply(block).build()
  }

  override fun toString(): String = buildString {
    append("DeleteMountTargetResponse(")
    append(")")
  }

  /**
   * Constant per class, so equal instances hash alike as required by equals.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as DeleteMountTargetResponse

    return true
  }

  @SdkDsl
  public class Builder {
    @PublishedApi
    internal constructor()

    @PublishedApi
    internal constructor(x: DeleteMountTargetResponse) : this()
    @PublishedApi
    internal fun build(): DeleteMountTargetResponse = DeleteMountTargetResponse(this)
    /**
     * Nothing to correct; returns this builder as is.
     */
    internal fun correctErrors(): Builder = apply {
    }
  }
}
