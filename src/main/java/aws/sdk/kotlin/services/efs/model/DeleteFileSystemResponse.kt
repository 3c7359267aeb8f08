/*
 * Response model for DeleteFileSystem carrying no data; it is created only through the Builder
 * DSL.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteFileSystemResponse private constructor(builder: Builder) {
  public companion object {
    /**
     * Example: DeleteFileSystemResponse {} applies an empty block to a new Builder and returns its
     * build() result.
     */
    public inline operator fun invoke(block: Builder.() -> Unit): DeleteFileSystemResponse = Builder().apply(block).build()
  }

  override fun toString(): String = buildString {
    append("DeleteFileSystemResponse(")
    append(")")
  }

  override fun hashCode(): Int = this::class.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Rejects null and other classes; any remaining instance counts as equal, whether or not it is
    // the same object.
    if (other == null || this::class != other::class) return false

    other as DeleteFileSystemResponse

    return true
  }

  @SdkDsl
  public class Builder {
    @PublishedApi
    internal constructor()

    @PublishedApi
    internal constructor(x: DeleteFileSystemResponse) : this()
    @PublishedApi
    internal fun build(): DeleteFileSystemResponse = DeleteFileSystemResponse(this)
    internal fun correctErrors(): Builder = apply {
    }
  }
}
