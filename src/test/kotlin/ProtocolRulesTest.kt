/*
 * Checks the protocol rules beneath the operations in two ways: through the client against a newly
 * started FileSystemServiceStandIn, and by calling operation serializers and deserializers
 * directly. The direct deserializer calls run on HttpCalls that reply assembles from a status,
 * headers and a body. The error tests rely on serviceError and meta to read an exception's
 * sdkErrorMetadata attributes. The reader tests pin down how required members get defaults and how
 * a JSON null inside a list is either dropped or refused, depending on the list.
 */
package aws.sdk.kotlin.services.efs

import aws.sdk.kotlin.services.efs.model.*
import aws.sdk.kotlin.services.efs.serde.DeleteAccessPointOperationDeserializer
import aws.sdk.kotlin.services.efs.serde.DeleteFileSystemOperationDeserializer
import aws.sdk.kotlin.services.efs.serde.DeleteFileSystemOperationSerializer
import aws.sdk.kotlin.services.efs.transform.*
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import standin.FileSystemServiceStandIn

/** The rules the operations rest on: error mapping, tokens, paths and queries, defaults and nulls in lists. */
class ProtocolRulesTest {
    private lateinit var service: FileSystemServiceStandIn
    private lateinit var client: DefaultEfsClient
    /**
     * One context is shared by every direct serializer and deserializer call, and those calls
     * never reach the service.
     */
    private val context = ExecutionContext()

    @BeforeEach
    fun start() {
        service = FileSystemServiceStandIn(port = 0).start()
        client = DefaultEfsClient(service.endpoint)
    }

    @AfterEach
    fun stop() = service.stop()

    /**
     * Wraps a canned reply in an HttpCall with an empty request, so a deserializer can be fed any
     * status, headers and body without the service. Headers are appended in the order given, and
     * the body is the UTF-8 bytes of body.
     */
    private fun reply(status: Int, body: String, vararg headers: Pair<String, String>) = HttpCall(
        HttpRequestBuilder(),
        HttpResponse(HttpStatusCode(status), Headers().apply { headers.forEach { append(it.first, it.second) } }, ByteArrayContent(body.encodeToByteArray())),
    )

    /**
     * Looks up one attribute of the exception's sdkErrorMetadata by key.
     */
    private fun ServiceException.meta(key: String) = sdkErrorMetadata.attributes[key]

    /**
     * Runs block through thrown, then asserts what every modeled client error must meet: the
     * exception message and the ErrorMessage attribute both equal message, ErrorCode equals code,
     * ErrorType is Client, and the stored HttpResponse has the given status. It returns the
     * exception so that callers can check more.
     */
    private inline fun <reified T : EfsException> serviceError(status: Int, code: String, message: String, block: () -> Unit): T =
        thrown<T>(block).also {
            assertEquals(message, it.message)
            assertEquals(code, it.meta(ServiceErrorMetadata.ErrorCode))
            assertEquals(message, it.meta(ServiceErrorMetadata.ErrorMessage))
            assertEquals(ServiceException.ErrorType.Client, it.meta(ServiceErrorMetadata.ErrorType))
            assertEquals(status, (it.meta(ServiceErrorMetadata.ProtocolResponse) as HttpResponse).status.value)
        }

    @Test
    fun `modeled error codes become their typed exceptions with the service message and metadata`(): Unit = runBlocking {
        // The file system is created with nothing else, so it has no policy and no replication for
        // the two lookups below that use its id.
        val fsId = client.createFileSystem(CreateFileSystemRequest { creationToken = "t" }).fileSystemId
        val notFound = serviceError<FileSystemNotFound>(404, "FileSystemNotFound", "FileSystem 'fs-gone' does not exist.") {
            client.describeFileSystems(DescribeFileSystemsRequest { fileSystemId = "fs-gone" })
        }
        // errorCode on the typed exception repeats the code that is also held in the metadata.
        assertEquals("FileSystemNotFound", notFound.errorCode)
        val noPolicy = serviceError<PolicyNotFound>(404, "PolicyNotFound", "No policy for '$fsId'.") {
            client.describeFileSystemPolicy(DescribeFileSystemPolicyRequest { fileSystemId = fsId })
        }
        assertEquals("PolicyNotFound", noPolicy.errorCode)
        val noAccessPoint = serviceError<AccessPointNotFound>(404, "AccessPointNotFound", "AccessPoint 'fsap-gone' does not exist.") {
            client.deleteAccessPoint(DeleteAccessPointRequest { accessPointId = "fsap-gone" })
        }
        assertEquals("AccessPointNotFound", noAccessPoint.errorCode)
        val noReplication = serviceError<ReplicationNotFound>(404, "ReplicationNotFound", "No replication for '$fsId'.") {
            client.describeReplicationConfigurations(DescribeReplicationConfigurationsRequest { fileSystemId = fsId })
        }
        assertEquals("ReplicationNotFound", noReplication.errorCode)
        // createMountTarget without subnetId is the one case here expected to fail with 400 rather
        // than 404.
        val badRequest = serviceError<BadRequest>(400, "BadRequest", "SubnetId is required.") {
            client.createMountTarget(CreateMountTargetRequest { fileSystemId = fsId })
        }
        assertEquals("BadRequest", badRequest.errorCode)
    }

    @Test
    fun `an error code with no modeled type for the operation falls back to EfsException with the message`(): Unit = runBlocking {
        // The x-amzn-ErrorType header names PolicyNotFound, yet
        // UpdateFileSystemOperationDeserializer is expected to throw a plain EfsException, not the
        // PolicyNotFound type that describeFileSystemPolicy produces.
        val fromTransform = thrown<EfsException> {
            UpdateFileSystemOperationDeserializer().deserialize(context, reply(404, """{"Message":"no policy here"}""", "x-amzn-ErrorType" to "PolicyNotFound", "x-amzn-RequestId" to "req-1"))
        }
        val fromSerde = thrown<EfsException> {
            // This body keys the text as lowercase message and still yields it as the exception
            // message; the code Unlisted appears in both the header and the body.
            DeleteFileSystemOperationDeserializer().deserialize(context, reply(409, """{"ErrorCode":"Unlisted","message":"not listed"}""", "x-amzn-ErrorType" to "Unlisted"))
        }
        for ((e, code, message) in listOf(Triple(fromTransform, "PolicyNotFound", "no policy here"), Triple(fromSerde, "Unlisted", "not listed"))) {
            // Comparing classes rejects subclasses, so a typed error would fail here.
            assertEquals(EfsException::class, e::class)
            assertEquals(message, e.message)
            assertEquals(code, e.meta(ServiceErrorMetadata.ErrorCode))
            assertNotNull(e.meta(ServiceErrorMetadata.ProtocolResponse))
        }
        // Only the first reply carries x-amzn-RequestId, and its value is expected in the
        // RequestId metadata.
        assertEquals("req-1", fromTransform.meta(ServiceErrorMetadata.RequestId))
    }

    @Test
    fun `an error body that is not JSON gives the parse failure exception with its cause`(): Unit = runBlocking {
        // Both deserializers get a 503 whose body is HTML, together with an ErrorType header
        // naming a modeled code; the header does not stand in for a body that fails to parse.
        val body = "<html>busy</html>"
        val errors = listOf(
            thrown<EfsException> { UpdateFileSystemOperationDeserializer().deserialize(context, reply(503, body, "x-amzn-ErrorType" to "FileSystemNotFound")) },
            thrown<EfsException> { DeleteAccessPointOperationDeserializer().deserialize(context, reply(503, body, "x-amzn-ErrorType" to "AccessPointNotFound")) },
        )
        for (e in errors) {
            assertEquals(EfsException::class, e::class)
            assertEquals("Failed to parse response as 'restJson1' error", e.message)
            // The JSON failure is kept as the cause and no error code is recorded, but the raw 503
            // response is still attached.
            assertNotNull(e.cause)
            assertNull(e.meta(ServiceErrorMetadata.ErrorCode))
            assertEquals(503, (e.meta(ServiceErrorMetadata.ProtocolResponse) as HttpResponse).status.value)
        }
    }

    @Test
    fun `a create request without CreationToken or ClientToken gets a generated token`(): Unit = runBlocking {
        // Neither request sets CreationToken, yet each reply must carry a non-blank token, and the
        // two tokens must differ.
        val first = client.createFileSystem(CreateFileSystemRequest {})
        val second = client.createFileSystem(CreateFileSystemRequest {})
        assertFalse(first.creationToken.isBlank())
        assertNotEquals(first.creationToken, second.creationToken)
        val accessPoint = client.createAccessPoint(CreateAccessPointRequest { fileSystemId = first.fileSystemId })
        // The same holds for ClientToken on createAccessPoint, which is nullable in the reply,
        // hence the isNullOrBlank check.
        assertFalse(accessPoint.clientToken.isNullOrBlank())
    }

    @Test
    fun `an id with reserved characters stays one label-encoded path segment`(): Unit = runBlocking {
        // Worked example of encodeLabel: '/' becomes %2F, a space becomes %20 and '%' becomes %25,
        // which gives fs-a%2Fb%20c%25 as a single path segment.
        val request = DeleteFileSystemOperationSerializer().serialize(context, DeleteFileSystemRequest { fileSystemId = "fs-a/b c%" })
        assertEquals("/2015-02-01/file-systems/fs-a%2Fb%20c%25", request.url.path)
        val id = "fs-a/b c"
        // Each call puts the unknown id in its path, and the expected FileSystemNotFound message
        // quoting fs-a/b c shows that the id arrived whole rather than split at '/'.
        val calls = listOf<suspend () -> Any>(
            { client.createTags(CreateTagsRequest { fileSystemId = id; tags = listOf(tag("k", "v")) }) },
            { client.createReplicationConfiguration(CreateReplicationConfigurationRequest { sourceFileSystemId = id; destinations = emptyList() }) },
            { client.deleteFileSystem(DeleteFileSystemRequest { fileSystemId = id }) },
            { client.describeFileSystemPolicy(DescribeFileSystemPolicyRequest { fileSystemId = id }) },
            { client.describeTags(DescribeTagsRequest { fileSystemId = id }) },
            { client.listTagsForResource(ListTagsForResourceRequest { resourceId = id }) },
            { client.putFileSystemPolicy(PutFileSystemPolicyRequest { fileSystemId = id; policy = "{}" }) },
            { client.putLifecycleConfiguration(PutLifecycleConfigurationRequest { fileSystemId = id; lifecyclePolicies = emptyList() }) },
            { client.updateFileSystem(UpdateFileSystemRequest { fileSystemId = id }) },
        )
        for (call in calls) assertEquals("FileSystem '$id' does not exist.", thrown<FileSystemNotFound> { call() }.message)
        // Access point ids and mount target ids get the same check through their own operations
        // and error types.
        assertEquals("AccessPoint 'fsap-a/b c' does not exist.", thrown<AccessPointNotFound> { client.deleteAccessPoint(DeleteAccessPointRequest { accessPointId = "fsap-a/b c" }) }.message)
        val mountTargetError = thrown<MountTargetNotFound> {
            client.modifyMountTargetSecurityGroups(ModifyMountTargetSecurityGroupsRequest { mountTargetId = "fsmt-a/b c"; securityGroups = emptyList() })
        }
        assertEquals("MountTarget 'fsmt-a/b c' does not exist.", mountTargetError.message)
    }

    @Test
    fun `optional query parameters are left out when unset and sent encoded when set`(): Unit = runBlocking {
        // none is the expected query of a request whose optional parameters are all unset.
        val none = emptyList<Pair<String, String>>()
        assertEquals(none, DescribeFileSystemsOperationSerializer().serialize(context, DescribeFileSystemsRequest {}).url.query.entries)
        assertEquals(none, DescribeAccessPointsOperationSerializer().serialize(context, DescribeAccessPointsRequest {}).url.query.entries)
        assertEquals(none, DescribeMountTargetsOperationSerializer().serialize(context, DescribeMountTargetsRequest {}).url.query.entries)
        assertEquals(none, DescribeReplicationConfigurationsOperationSerializer().serialize(context, DescribeReplicationConfigurationsRequest {}).url.query.entries)
        // DescribeTags and ListTagsForResource set only an id, which goes in the path, so their
        // queries must still be empty.
        assertEquals(none, DescribeTagsOperationSerializer().serialize(context, DescribeTagsRequest { fileSystemId = "fs-1" }).url.query.entries)
        assertEquals(none, ListTagsForResourceOperationSerializer().serialize(context, ListTagsForResourceRequest { resourceId = "fs-1" }).url.query.entries)
        val some = DescribeAccessPointsOperationSerializer().serialize(context, DescribeAccessPointsRequest { fileSystemId = "fs-1"; maxResults = 5 })
        // Set parameters appear in a fixed order, and the Int 5 is sent as the string 5.
        assertEquals(listOf("FileSystemId" to "fs-1", "MaxResults" to "5"), some.url.query.entries)
        // The token contains &, =, +, a space and /, which would split or change the query unless
        // encoded; finding exactly the matching file system shows that the token round-tripped.
        val token = "a&b=c+d e/f"
        val fsId = client.createFileSystem(CreateFileSystemRequest { creationToken = token }).fileSystemId
        // A second file system with another token makes the filter's exactness observable.
        client.createFileSystem(CreateFileSystemRequest { creationToken = "other" })
        val found = client.describeFileSystems(DescribeFileSystemsRequest { creationToken = token }).fileSystems!!
        assertEquals(listOf(fsId to token), found.map { it.fileSystemId to it.creationToken })
    }

    @Test
    fun `a reply that omits required members still builds with the defaults correctErrors sets`(): Unit = runBlocking {
        // SdkUnknown carries this text when an enum member is absent.
        val unknown = "no value provided"
        // A 202 with only FileSystemId and one tag that lacks Value: absent strings become "",
        // creationTime becomes epoch 0, the enums become SdkUnknown, and the tag's Value becomes
        // "".
        val updated = UpdateFileSystemOperationDeserializer().deserialize(context, reply(202, """{"FileSystemId":"fs-1","Tags":[{"Key":"k"}]}"""))
        assertEquals(listOf("fs-1", "", ""), listOf(updated.fileSystemId, updated.creationToken, updated.ownerId))
        assertEquals(Instant.fromEpochSeconds(0), updated.creationTime)
        assertEquals(LifeCycleState.SdkUnknown(unknown), updated.lifeCycleState)
        assertEquals(PerformanceMode.SdkUnknown(unknown), updated.performanceMode)
        assertEquals(listOf("k" to ""), updated.tags.pairs())
        // An empty body still builds: all three required strings are "", and tags is an empty list
        // rather than null.
        val created = CreateFileSystemOperationDeserializer().deserialize(context, reply(201, ""))
        assertEquals(listOf("", "", ""), listOf(created.fileSystemId, created.creationToken, created.ownerId))
        assertEquals(Instant.fromEpochSeconds(0), created.creationTime)
        assertEquals(LifeCycleState.SdkUnknown(unknown), created.lifeCycleState)
        assertEquals(PerformanceMode.SdkUnknown(unknown), created.performanceMode)
        assertEquals(emptyList<Tag>(), created.tags)
        // An empty object inside FileSystems gets the same defaults as a top-level reply.
        val described = DescribeFileSystemsOperationDeserializer().deserialize(context, reply(200, """{"FileSystems":[{}]}""")).fileSystems!!.single()
        assertEquals(listOf("", "", ""), listOf(described.fileSystemId, described.creationToken, described.ownerId))
        assertEquals(Instant.fromEpochSeconds(0), described.creationTime)
        assertEquals(LifeCycleState.SdkUnknown(unknown), described.lifeCycleState)
        assertEquals(PerformanceMode.SdkUnknown(unknown), described.performanceMode)
        assertEquals(emptyList<Tag>(), described.tags)
        // Nested CreationInfo gets defaults too, with numeric ids of 0 and permissions of "".
        val accessPoint = CreateAccessPointOperationDeserializer().deserialize(context, reply(200, """{"RootDirectory":{"Path":"/x","CreationInfo":{}}}"""))
        assertEquals(listOf(0L, 0L, ""), accessPoint.rootDirectory!!.creationInfo!!.run { listOf(ownerUid, ownerGid, permissions) })
        val error = thrown<FileSystemNotFound> {
            DescribeFileSystemsOperationDeserializer().deserialize(context, reply(404, "{}", "x-amzn-ErrorType" to "FileSystemNotFound"))
        }
        // For an error body of {}, errorCode is defaulted to "" while message stays null.
        assertEquals("", error.errorCode)
        assertNull(error.message)
    }

    @Test
    fun `a JSON null inside a list is dropped by the transform readers`(): Unit = runBlocking {
        // A null between two tags is dropped, and the tags on either side keep their order.
        val updated = UpdateFileSystemOperationDeserializer().deserialize(context, reply(200, """{"Tags":[{"Key":"a","Value":"1"},null,{"Key":"b","Value":"2"}]}"""))
        assertEquals(listOf("a" to "1", "b" to "2"), updated.tags.pairs())
        val replication = CreateReplicationConfigurationOperationDeserializer().deserialize(context, reply(200, """{"Destinations":[null,{"FileSystemId":"fs-2"}]}"""))
        assertEquals(listOf("fs-2"), replication.destinations!!.map { it.fileSystemId })
        // Nulls are dropped at two depths here: in the AccessPoints list and in the SecondaryGids
        // list inside PosixUser.
        val accessPoints = DescribeAccessPointsOperationDeserializer().deserialize(
            context, reply(200, """{"AccessPoints":[null,{"AccessPointId":"fsap-1","PosixUser":{"Uid":1,"Gid":2,"SecondaryGids":[3,null,4]}}]}"""),
        ).accessPoints!!
        assertEquals("fsap-1", accessPoints.single().accessPointId)
        assertEquals(listOf(3L, 4L), accessPoints.single().posixUser!!.secondaryGids)
        // The JSON key TransitionToIA with value AFTER_7_DAYS maps to transitionToIa with
        // After7Days.
        val lifecycle = PutLifecycleConfigurationOperationDeserializer().deserialize(context, reply(200, """{"LifecyclePolicies":[null,{"TransitionToIA":"AFTER_7_DAYS"}]}"""))
        assertEquals(listOf(LifecyclePolicy { transitionToIa = TransitionToIaRules.After7Days }), lifecycle.lifecyclePolicies)
        // A list holding only null becomes an empty list, not null.
        val fileSystems = DescribeFileSystemsOperationDeserializer().deserialize(context, reply(200, """{"FileSystems":[null]}""")).fileSystems
        assertEquals(emptyList<FileSystemDescription>(), fileSystems)
    }

    @Test
    fun `a JSON null inside Tags or Destinations is refused by the serde readers`(): Unit = runBlocking {
        val tags = thrown<DeserializationException> {
            // The same DescribeFileSystemsOperationDeserializer that drops a null in FileSystems
            // fails on a null inside a file system's Tags, throwing DeserializationException
            // instead of skipping the entry.
            DescribeFileSystemsOperationDeserializer().deserialize(context, reply(200, """{"FileSystems":[{"FileSystemId":"fs-1","Tags":[{"Key":"a","Value":"1"},null]}]}"""))
        }
        assertEquals("Invalid server response, missing required field from 'Tags'.", tags.message)
        val destinations = thrown<DeserializationException> {
            DescribeReplicationConfigurationsOperationDeserializer().deserialize(context, reply(200, """{"Replications":[{"Destinations":[null]}]}"""))
        }
        // The message names the list that held the null.
        assertEquals("Invalid server response, missing required field from 'Destinations'.", destinations.message)
    }
}
