/*
 * Response model for ModifyMountTargetSecurityGroups holding no fields; callers build it with a
 * DSL block and every instance equals every other.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ModifyMountTargetSecurityGroupsResponse private constructor(builder: Builder) {
  public companion object {
    public inline operator fun invoke(block: Builder.() -> Unit): ModifyMountTargetSecurityGroupsResponse = Builder().apply(block).build()
  }

  override fun toString(): String = buildString {
    append("ModifyMountTargetSecurityGroupsResponse(")
    append(")")
  }

  override fun hashCode(): Int = this::class.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Exact class match is required, so null or other types give false.
    if (other == null || this::class != other::class) return false

    other as ModifyMountTargetSecurityGroupsResponse

    return true
  }

  @SdkDsl
  public class Builder {
    @PublishedApi
    internal constructor()

    @PublishedApi
    internal constructor(x: ModifyMountTargetSecurityGroupsResponse) : this()
    @PublishedApi
    internal fun build(): ModifyMountTargetSecurityGroupsResponse = ModifyMountTargetSecurityGroupsResponse(this)
    internal fun correctErrors(): Builder = apply {
    }
  }
}
