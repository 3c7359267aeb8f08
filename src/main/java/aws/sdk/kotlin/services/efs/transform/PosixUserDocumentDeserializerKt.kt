/*
 * Reads a JSON POSIX user object into a PosixUser, taking Gid and Uid as longs and SecondaryGids
 * as a list of longs.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.PosixUser
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializePosixUserDocument(deserializer: Deserializer): PosixUser {
    val builder = PosixUser.Builder()
    val GID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("Gid"))
    val SECONDARYGIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SecondaryGids"))
    val UID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("Uid"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GID_DESCRIPTOR)
        field(SECONDARYGIDS_DESCRIPTOR)
        field(UID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // A repeated Gid or Uid key overwrites the earlier value.
                GID_DESCRIPTOR.index -> builder.gid = deserializeLong()
                // The list is read through the outer deserializer; hasNextElement and nextHasValue
                // walk its entries, and nulls are consumed and dropped, so [1, null, 2] yields [1,
                // 2].
                SECONDARYGIDS_DESCRIPTOR.index -> builder.secondaryGids = deserializer.deserializeList(SECONDARYGIDS_DESCRIPTOR) {
                    val col0 = mutableListOf<Long>()
                    while (hasNextElement()) {
                        if (nextHasValue()) col0.add(deserializeLong()) else deserializeNull()
                    }
                    // The built list is the lambda's result and becomes secondaryGids; an empty
                    // JSON array gives an empty list.
                    col0
                }
                UID_DESCRIPTOR.index -> builder.uid = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs after the whole object is read, just before build.
    builder.correctErrors()
    return builder.build()
}
