/*
 * Turns each typed EFS request into one HTTP exchange and turns the reply back into a typed
 * response. Every public operation method hands its request to the private roundTrip, together
 * with a fresh serializer and deserializer for that operation. roundTrip serializes under a new
 * ExecutionContext and builds a URI from endpointUrl plus the serialized path and query. It copies
 * the method, headers and body into a java.net.http request, sends it, and rebuilds a smithy
 * HttpResponse from the reply's status, headers and bytes for the deserializer. Only the one
 * HttpClient is shared across calls; everything else is created per call.
 */
package aws.sdk.kotlin.services.efs

import aws.sdk.kotlin.services.efs.model.CreateAccessPointRequest
import aws.sdk.kotlin.services.efs.model.CreateAccessPointResponse
import aws.sdk.kotlin.services.efs.model.CreateFileSystemRequest
import aws.sdk.kotlin.services.efs.model.CreateFileSystemResponse
import aws.sdk.kotlin.services.efs.model.CreateMountTargetRequest
import aws.sdk.kotlin.services.efs.model.CreateMountTargetResponse
import aws.sdk.kotlin.services.efs.model.CreateReplicationConfigurationRequest
import aws.sdk.kotlin.services.efs.model.CreateReplicationConfigurationResponse
import aws.sdk.kotlin.services.efs.model.CreateTagsRequest
import aws.sdk.kotlin.services.efs.model.CreateTagsResponse
import aws.sdk.kotlin.services.efs.model.DeleteAccessPointRequest
import aws.sdk.kotlin.services.efs.model.DeleteAccessPointResponse
import aws.sdk.kotlin.services.efs.model.DeleteFileSystemRequest
import aws.sdk.kotlin.services.efs.model.DeleteFileSystemResponse
import aws.sdk.kotlin.services.efs.model.DescribeAccessPointsRequest
import aws.sdk.kotlin.services.efs.model.DescribeAccessPointsResponse
import aws.sdk.kotlin.services.efs.model.DescribeFileSystemPolicyRequest
import aws.sdk.kotlin.services.efs.model.DescribeFileSystemPolicyResponse
import aws.sdk.kotlin.services.efs.model.DescribeFileSystemsRequest
import aws.sdk.kotlin.services.efs.model.DescribeFileSystemsResponse
import aws.sdk.kotlin.services.efs.model.DescribeMountTargetsRequest
import aws.sdk.kotlin.services.efs.model.DescribeMountTargetsResponse
import aws.sdk.kotlin.services.efs.model.DescribeReplicationConfigurationsRequest
import aws.sdk.kotlin.services.efs.model.DescribeReplicationConfigurationsResponse
import aws.sdk.kotlin.services.efs.model.DescribeTagsRequest
import aws.sdk.kotlin.services.efs.model.DescribeTagsResponse
import aws.sdk.kotlin.services.efs.model.ListTagsForResourceRequest
import aws.sdk.kotlin.services.efs.model.ListTagsForResourceResponse
import aws.sdk.kotlin.services.efs.model.ModifyMountTargetSecurityGroupsRequest
import aws.sdk.kotlin.services.efs.model.ModifyMountTargetSecurityGroupsResponse
import aws.sdk.kotlin.services.efs.model.PutFileSystemPolicyRequest
import aws.sdk.kotlin.services.efs.model.PutFileSystemPolicyResponse
import aws.sdk.kotlin.services.efs.model.PutLifecycleConfigurationRequest
import aws.sdk.kotlin.services.efs.model.PutLifecycleConfigurationResponse
import aws.sdk.kotlin.services.efs.model.UpdateFileSystemRequest
import aws.sdk.kotlin.services.efs.model.UpdateFileSystemResponse
import aws.sdk.kotlin.services.efs.serde.DeleteAccessPointOperationDeserializer
import aws.sdk.kotlin.services.efs.serde.DeleteAccessPointOperationSerializer
import aws.sdk.kotlin.services.efs.serde.DeleteFileSystemOperationDeserializer
import aws.sdk.kotlin.services.efs.serde.DeleteFileSystemOperationSerializer
import aws.sdk.kotlin.services.efs.transform.CreateAccessPointOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.CreateAccessPointOperationSerializer
import aws.sdk.kotlin.services.efs.transform.CreateFileSystemOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.CreateFileSystemOperationSerializer
import aws.sdk.kotlin.services.efs.transform.CreateMountTargetOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.CreateMountTargetOperationSerializer
import aws.sdk.kotlin.services.efs.transform.CreateReplicationConfigurationOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.CreateReplicationConfigurationOperationSerializer
import aws.sdk.kotlin.services.efs.transform.CreateTagsOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.CreateTagsOperationSerializer
import aws.sdk.kotlin.services.efs.transform.DescribeAccessPointsOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.DescribeAccessPointsOperationSerializer
import aws.sdk.kotlin.services.efs.transform.DescribeFileSystemPolicyOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.DescribeFileSystemPolicyOperationSerializer
import aws.sdk.kotlin.services.efs.transform.DescribeFileSystemsOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.DescribeFileSystemsOperationSerializer
import aws.sdk.kotlin.services.efs.transform.DescribeMountTargetsOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.DescribeMountTargetsOperationSerializer
import aws.sdk.kotlin.services.efs.transform.DescribeReplicationConfigurationsOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.DescribeReplicationConfigurationsOperationSerializer
import aws.sdk.kotlin.services.efs.transform.DescribeTagsOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.DescribeTagsOperationSerializer
import aws.sdk.kotlin.services.efs.transform.ListTagsForResourceOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.ListTagsForResourceOperationSerializer
import aws.sdk.kotlin.services.efs.transform.ModifyMountTargetSecurityGroupsOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.ModifyMountTargetSecurityGroupsOperationSerializer
import aws.sdk.kotlin.services.efs.transform.PutFileSystemPolicyOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.PutFileSystemPolicyOperationSerializer
import aws.sdk.kotlin.services.efs.transform.PutLifecycleConfigurationOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.PutLifecycleConfigurationOperationSerializer
import aws.sdk.kotlin.services.efs.transform.UpdateFileSystemOperationDeserializer
import aws.sdk.kotlin.services.efs.transform.UpdateFileSystemOperationSerializer
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers

/**
 * Service API version string, published at package level next to the client.
 */
public const val ServiceApiVersion: String = "2015-02-01"

/**
 * Runs each operation as one plain HTTP round trip to [endpointUrl], e.g. "http://127.0.0.1:8080":
 * no signing, retries or regions. Errors the service returns are thrown as [aws.sdk.kotlin.services.efs.model.EfsException]s.
 */
public class DefaultEfsClient(private val endpointUrl: String) {
    /**
     * One JDK client is built per DefaultEfsClient and reused by every operation, so the client's
     * connection pooling applies across calls; HTTP/1.1 is pinned instead of letting the client
     * negotiate HTTP/2.
     */
    private val httpClient = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()

    /**
     * Each operation method builds new serializer and deserializer instances on every call and
     * passes them, with the request, to roundTrip. The response type returned is whatever that
     * deserializer produces.
     */
    public suspend fun createAccessPoint(input: CreateAccessPointRequest): CreateAccessPointResponse =
        roundTrip(input, CreateAccessPointOperationSerializer(), CreateAccessPointOperationDeserializer())

    public suspend fun createFileSystem(input: CreateFileSystemRequest): CreateFileSystemResponse =
        roundTrip(input, CreateFileSystemOperationSerializer(), CreateFileSystemOperationDeserializer())

    public suspend fun createMountTarget(input: CreateMountTargetRequest): CreateMountTargetResponse =
        roundTrip(input, CreateMountTargetOperationSerializer(), CreateMountTargetOperationDeserializer())

    public suspend fun createReplicationConfiguration(input: CreateReplicationConfigurationRequest): CreateReplicationConfigurationResponse =
        roundTrip(input, CreateReplicationConfigurationOperationSerializer(), CreateReplicationConfigurationOperationDeserializer())

    public suspend fun createTags(input: CreateTagsRequest): CreateTagsResponse =
        roundTrip(input, CreateTagsOperationSerializer(), CreateTagsOperationDeserializer())

    /**
     * The serializer pair here is imported from the serde package rather than transform, as with
     * deleteFileSystem; the path through roundTrip is identical.
     */
    public suspend fun deleteAccessPoint(input: DeleteAccessPointRequest): DeleteAccessPointResponse =
        roundTrip(input, DeleteAccessPointOperationSerializer(), DeleteAccessPointOperationDeserializer())

    /**
     * Same delegation as the other operations, using the serde-package serializer and deserializer
     * pair.
     */
    public suspend fun deleteFileSystem(input: DeleteFileSystemRequest): DeleteFileSystemResponse =
        roundTrip(input, DeleteFileSystemOperationSerializer(), DeleteFileSystemOperationDeserializer())

    public suspend fun describeAccessPoints(input: DescribeAccessPointsRequest): DescribeAccessPointsResponse =
        roundTrip(input, DescribeAccessPointsOperationSerializer(), DescribeAccessPointsOperationDeserializer())

    public suspend fun describeFileSystemPolicy(input: DescribeFileSystemPolicyRequest): DescribeFileSystemPolicyResponse =
        roundTrip(input, DescribeFileSystemPolicyOperationSerializer(), DescribeFileSystemPolicyOperationDeserializer())

    public suspend fun describeFileSystems(input: DescribeFileSystemsRequest): DescribeFileSystemsResponse =
        roundTrip(input, DescribeFileSystemsOperationSerializer(), DescribeFileSystemsOperationDeserializer())

    public suspend fun describeMountTargets(input: DescribeMountTargetsRequest): DescribeMountTargetsResponse =
        roundTrip(input, DescribeMountTargetsOperationSerializer(), DescribeMountTargetsOperationDeserializer())

    public suspend fun describeReplicationConfigurations(input: DescribeReplicationConfigurationsRequest): DescribeReplicationConfigurationsResponse =
        roundTrip(input, DescribeReplicationConfigurationsOperationSerializer(), DescribeReplicationConfigurationsOperationDeserializer())

    public suspend fun describeTags(input: DescribeTagsRequest): DescribeTagsResponse =
        roundTrip(input, DescribeTagsOperationSerializer(), DescribeTagsOperationDeserializer())

    public suspend fun listTagsForResource(input: ListTagsForResourceRequest): ListTagsForResourceResponse =
        roundTrip(input, ListTagsForResourceOperationSerializer(), ListTagsForResourceOperationDeserializer())

    public suspend fun modifyMountTargetSecurityGroups(input: ModifyMountTargetSecurityGroupsRequest): ModifyMountTargetSecurityGroupsResponse =
        roundTrip(input, ModifyMountTargetSecurityGroupsOperationSerializer(), ModifyMountTargetSecurityGroupsOperationDeserializer())

    public suspend fun putFileSystemPolicy(input: PutFileSystemPolicyRequest): PutFileSystemPolicyResponse =
        roundTrip(input, PutFileSystemPolicyOperationSerializer(), PutFileSystemPolicyOperationDeserializer())

    public suspend fun putLifecycleConfiguration(input: PutLifecycleConfigurationRequest): PutLifecycleConfigurationResponse =
        roundTrip(input, PutLifecycleConfigurationOperationSerializer(), PutLifecycleConfigurationOperationDeserializer())

    /**
     * Last of the operation wrappers; adding an operation means importing its request, response,
     * serializer and deserializer types and adding one more delegating method like these.
     */
    public suspend fun updateFileSystem(input: UpdateFileSystemRequest): UpdateFileSystemResponse =
        roundTrip(input, UpdateFileSystemOperationSerializer(), UpdateFileSystemOperationDeserializer())

    /**
     * The caller must pass a serializer and deserializer for the same operation, because roundTrip
     * does not check that they match. There is no try or catch here, so failures from serialize,
     * URI.create, send or deserialize reach the caller unchanged.
     */
    private suspend fun <I, O> roundTrip(input: I, serializer: HttpSerialize<I>, deserializer: HttpDeserialize<O>): O {
        // A new context per call; the serializer and the deserializer of this call receive this
        // same instance, so anything one stores in it is visible to the other, but never to
        // another call.
        val context = ExecutionContext()
        val request = serializer.serialize(context, input)
        // Each query entry becomes name=value with both sides passed through encodeLabel, joined
        // by '&'. For example, entries a to "b" and c to "d" give "a=b&c=d". No entries give an
        // empty string.
        val query = request.url.query.entries.joinToString("&") { (name, value) -> "${name.encodeLabel()}=${value.encodeLabel()}" }
        val uri = URI.create(endpointUrl.trimEnd('/') + request.url.path + if (query.isEmpty()) "" else "?$query")
        // The serialized body is read fully into memory. When readAll yields null, the request is
        // sent with noBody instead of an empty byte array publisher.
        val body = request.body.readAll()?.let { HttpRequest.BodyPublishers.ofByteArray(it) } ?: HttpRequest.BodyPublishers.noBody()
        // The method name from the serialized request, such as "POST" or "GET", is passed through
        // as a string. Pairing it with the body publisher here is what lets GET and DELETE carry
        // noBody.
        val httpRequest = HttpRequest.newBuilder(uri).method(request.method.name, body)
        // Headers with several values are added once per value, so a name with two values produces
        // two header lines rather than one comma-joined line.
        request.headers.forEach { name, values -> values.forEach { httpRequest.header(name, it) } }
        // The JDK client blocks this thread until the reply has arrived whole.
        val reply = httpClient.send(httpRequest.build(), BodyHandlers.ofByteArray())
        // The JDK reply exposes each header name with a list of values. append is used for each
        // value so that repeated headers keep all their values instead of the last one replacing
        // the others.
        val headers = Headers().apply { reply.headers().map().forEach { (name, values) -> values.forEach { append(name, it) } } }
        // The numeric status is wrapped as it arrived. The body handler returns the whole reply as
        // a byte array, which is empty when the reply has no body, so ByteArrayContent always
        // receives an array.
        val response = HttpResponse(HttpStatusCode(reply.statusCode()), headers, ByteArrayContent(reply.body()))
        // The deserializer gets the original serialized request alongside the rebuilt response in
        // one HttpCall, and uses the same context as the serializer did.
        return deserializer.deserialize(context, HttpCall(request, response))
    }
}
