/*
 * Turns a CreateMountTarget HTTP response into either a thrown typed error or a filled response
 * builder. throwCreateMountTargetError reads the error body once and gets the error code and
 * message from RestJsonErrorDeserializer. It then builds the exception chosen by that code,
 * attaches response metadata and throws it. deserializeCreateMountTargetOperationBody runs on a
 * successful body and walks the top-level JSON object key by key, writing the ten known members
 * into the builder. Neither function keeps state between calls, and all descriptors are rebuilt on
 * every call.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateMountTargetResponse
import aws.sdk.kotlin.services.efs.model.EfsException
import aws.sdk.kotlin.services.efs.model.LifeCycleState
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * The return type is Nothing, so every path ends in a throw and a caller can make this call the
 * last statement of a failure branch.
 */
internal suspend fun throwCreateMountTargetError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once and re-attached, so each error deserializer below reads the same bytes.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // The typed error deserializers receive this copy, whose response is backed by the bytes
    // already read above, rather than the original call.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If no code and message can be parsed, a generic EfsException is thrown at once with the
        // parse failure as its cause. Its metadata gets the response but null error details, since
        // none were read.
        throw EfsException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // Unlisted codes fall back to a plain EfsException carrying the service's message.
    val exception = when (errorDetails.code) {
        "BadRequest" -> BadRequestDeserializer().deserialize(context, wrappedCall)
        "FileSystemNotFound" -> FileSystemNotFoundDeserializer().deserialize(context, wrappedCall)
        "IncorrectFileSystemLifeCycleState" -> IncorrectFileSystemLifeCycleStateDeserializer().deserialize(context, wrappedCall)
        "InternalServerError" -> InternalServerErrorDeserializer().deserialize(context, wrappedCall)
        "IpAddressInUse" -> IpAddressInUseDeserializer().deserialize(context, wrappedCall)
        "NetworkInterfaceLimitExceeded" -> NetworkInterfaceLimitExceededDeserializer().deserialize(context, wrappedCall)
        "NoFreeAddressesInSubnet" -> NoFreeAddressesInSubnetDeserializer().deserialize(context, wrappedCall)
        "SecurityGroupLimitExceeded" -> SecurityGroupLimitExceededDeserializer().deserialize(context, wrappedCall)
        "SecurityGroupNotFound" -> SecurityGroupNotFoundDeserializer().deserialize(context, wrappedCall)
        else -> EfsException(errorDetails.message)
    }
    // Metadata is attached after the exception is built, so every branch, including the fallback,
    // carries the same response and parsed details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeCreateMountTargetOperationBody(builder: CreateMountTargetResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val AVAILABILITYZONEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AvailabilityZoneId"))
    val AVAILABILITYZONENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AvailabilityZoneName"))
    val FILESYSTEMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FileSystemId"))
    val IPADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IpAddress"))
    // The member is declared with the enum kind but read as a string, then converted with
    // LifeCycleState.fromValue in the matching branch below.
    val LIFECYCLESTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("LifeCycleState"))
    val MOUNTTARGETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MountTargetId"))
    val NETWORKINTERFACEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NetworkInterfaceId"))
    val OWNERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OwnerId"))
    val SUBNETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SubnetId"))
    val VPCID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("VpcId"))
    // findNextFieldIndex can only match descriptors registered here, so a descriptor created above
    // but left out of this block would never be found and its key would be skipped.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AVAILABILITYZONEID_DESCRIPTOR)
        field(AVAILABILITYZONENAME_DESCRIPTOR)
        field(FILESYSTEMID_DESCRIPTOR)
        field(IPADDRESS_DESCRIPTOR)
        field(LIFECYCLESTATE_DESCRIPTOR)
        field(MOUNTTARGETID_DESCRIPTOR)
        field(NETWORKINTERFACEID_DESCRIPTOR)
        field(OWNERID_DESCRIPTOR)
        field(SUBNETID_DESCRIPTOR)
        field(VPCID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each turn reads one key. A known key writes its value into the builder, null means the
        // object has ended and leaves the loop, and any other key has its value skipped so parsing
        // can continue. A key absent from the body leaves its builder member unset. For
        // {"FileSystemId":"a","Extra":1}, only fileSystemId is set and Extra is skipped.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                AVAILABILITYZONEID_DESCRIPTOR.index -> builder.availabilityZoneId = deserializeString()
                AVAILABILITYZONENAME_DESCRIPTOR.index -> builder.availabilityZoneName = deserializeString()
                FILESYSTEMID_DESCRIPTOR.index -> builder.fileSystemId = deserializeString()
                IPADDRESS_DESCRIPTOR.index -> builder.ipAddress = deserializeString()
                LIFECYCLESTATE_DESCRIPTOR.index -> builder.lifeCycleState = LifeCycleState.fromValue(deserializeString())
                MOUNTTARGETID_DESCRIPTOR.index -> builder.mountTargetId = deserializeString()
                NETWORKINTERFACEID_DESCRIPTOR.index -> builder.networkInterfaceId = deserializeString()
                OWNERID_DESCRIPTOR.index -> builder.ownerId = deserializeString()
                SUBNETID_DESCRIPTOR.index -> builder.subnetId = deserializeString()
                VPCID_DESCRIPTOR.index -> builder.vpcId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
