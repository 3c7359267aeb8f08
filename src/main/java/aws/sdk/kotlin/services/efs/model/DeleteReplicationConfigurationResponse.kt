/*
 * Response model for DeleteReplicationConfiguration with no fields; the companion invoke, Builder
 * and build() form the only creation path.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteReplicationConfigurationResponse private constructor(builder: Builder) {
  public companion object {
    /**
     * The inline block runs against a fresh Builder; build() then passes that builder to the
     * private constructor.
     */
    public inline operator fun invoke(block: Builder.() -> Unit): DeleteReplicationConfigurationResponse = Builder().apply(block).build()
  }

  override fun toString(): String = buildString {
    append("DeleteReplicationConfigurationResponse(")
    append(")")
  }

  override fun hashCode(): Int = this::class.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as DeleteReplicationConfigurationResponse

    // No properties exist, so once the class matches the objects are equal.
    return true
  }

  @SdkDsl
  public class Builder {
    @PublishedApi
    internal constructor()

    @PublishedApi
    internal constructor(x: DeleteReplicationConfigurationResponse) : this()
    @PublishedApi
    internal fun build(): DeleteReplicationConfigurationResponse = DeleteReplicationConfigurationResponse(this)
    internal fun correctErrors(): Builder = apply {
    }
  }
}
