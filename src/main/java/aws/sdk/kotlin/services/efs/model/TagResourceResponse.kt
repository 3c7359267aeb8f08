/*
 * Empty response model for TagResource; it is made through the Builder and has value semantics
 * based solely on its class.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class TagResourceResponse private constructor(builder: Builder) {
  public companion object {
    public inline operator fun invoke(block: Builder.() -> Unit): TagResourceResponse = Builder().apply(block).build()
  }

  override fun toString(): String = buildString {
    append("TagResourceResponse(")
    // Prints TagResourceResponse() because no fields follow the opening parenthesis.
    append(")")
  }

  override fun hashCode(): Int = this::class.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as TagResourceResponse

    return true
  }

  @SdkDsl
  public class Builder {
    @PublishedApi
    internal constructor()

    /**
     * Delegates to the no-arg constructor; there is no state to take from the given instance.
     */
    @PublishedApi
    internal constructor(x: TagResourceResponse) : this()
    @PublishedApi
    internal fun build(): TagResourceResponse = TagResourceResponse(this)
    /**
     * Makes no changes and returns the same builder.
     */
    internal fun correctErrors(): Builder = apply {
    }
  }
}
