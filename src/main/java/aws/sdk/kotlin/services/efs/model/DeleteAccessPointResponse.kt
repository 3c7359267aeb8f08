/*
 * Empty response model for DeleteAccessPoint, with no fields; equality and hashing depend only on
 * the class.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteAccessPointResponse private constructor(builder: Builder) {
  public companion object {
    public inline operator fun invoke(block: Builder.() -> Unit): DeleteAccessPointResponse = Builder().apply(block).build()
  }

  override fun toString(): String = buildString {
    append("DeleteAccessPointResponse(")
    append(")")
  }

  /**
   * Every instance shares one hash, consistent with equals treating all instances alike.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as DeleteAccessPointResponse

    return true
  }

  @SdkDsl
  public class Builder {
    @PublishedApi
    internal constructor()

    @PublishedApi
    internal constructor(x: DeleteAccessPointResponse) : this()
    @PublishedApi
    internal fun build(): DeleteAccessPointResponse = DeleteAccessPointResponse(this)
    internal fun correctErrors(): Builder = apply {
    }
  }
}
