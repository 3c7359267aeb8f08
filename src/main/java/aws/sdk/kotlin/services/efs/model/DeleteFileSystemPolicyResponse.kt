/*
 * Field-less response model for DeleteFileSystemPolicy, built only via the Builder DSL and equal
 * to any other instance.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteFileSystemPolicyResponse private constructor(builder: Builder) {
  public companion object {
    public inline operator fun invoke(block: Builder.() -> Unit): DeleteFileSystemPolicyResponse = Builder().apply(block).build()
  }

  override fun toString(): String = buildString {
    append("DeleteFileSystemPolicyResponse(")
    // Output is always DeleteFileSystemPolicyResponse() since there are no members to list.
    append(")")
  }

  override fun hashCode(): Int = this::class.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as DeleteFileSystemPolicyResponse

    return true
  }

  @SdkDsl
  public class Builder {
    @PublishedApi
    internal constructor()

    /**
     * Copy constructor only delegates to the empty one; the source instance has nothing to copy.
     */
    @PublishedApi
    internal constructor(x: DeleteFileSystemPolicyResponse) : this()
    @PublishedApi
    internal fun build(): DeleteFileSystemPolicyResponse = DeleteFileSystemPolicyResponse(this)
    /**
     * Returns the same builder untouched.
     */
    internal fun correctErrors(): Builder = apply {
    }
  }
}
