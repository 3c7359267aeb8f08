// Example: starts the service stand-in (stubs/standin), points a DefaultEfsClient at it and runs a
// file system through create, describe, policy and delete. Run it with the command in README.md.
import aws.sdk.kotlin.services.efs.DefaultEfsClient
import aws.sdk.kotlin.services.efs.model.CreateFileSystemRequest
import aws.sdk.kotlin.services.efs.model.DeleteFileSystemRequest
import aws.sdk.kotlin.services.efs.model.DescribeFileSystemPolicyRequest
import aws.sdk.kotlin.services.efs.model.DescribeFileSystemsRequest
import aws.sdk.kotlin.services.efs.model.FileSystemNotFound
import aws.sdk.kotlin.services.efs.model.PutFileSystemPolicyRequest
import aws.sdk.kotlin.services.efs.model.Tag
import standin.FileSystemServiceStandIn

/**
 * Runs one file system through its lifecycle against the FileSystemServiceStandIn whose endpoint
 * the client is given, printing each result as it goes. The steps have to stay in this order.
 * createFileSystem yields the ID that every later request reuses. The policy is stored before it
 * is read back, and deletion comes before the last describe. The outer try/finally stops the
 * service on every path, including when any call throws.
 */
suspend fun main() {
    val service = FileSystemServiceStandIn().start()
    try {
        val client = DefaultEfsClient(service.endpoint)
        val created = client.createFileSystem(CreateFileSystemRequest {
            creationToken = "example-token"
            tags = listOf(Tag { key = "Name"; value = "example-fs" }, Tag { key = "team"; value = "storage" })
        })
        val id = created.fileSystemId
        println("created $id (${created.name}), tags: ${created.tags.joinToString { "${it.key}=${it.value}" }}")

        // orEmpty turns a null fileSystems list into an empty one, so when the response carries no
        // list the loop prints nothing instead of failing.
        val described = client.describeFileSystems(DescribeFileSystemsRequest { fileSystemId = id }).fileSystems.orEmpty()
        described.forEach { println("described ${it.fileSystemId}: ${it.lifeCycleState}, ${it.performanceMode.value}, created ${it.creationTime}") }

        client.putFileSystemPolicy(PutFileSystemPolicyRequest {
            fileSystemId = id
            policy = """{"Statement":[{"Effect":"Allow","Action":"mount"}]}"""
        })
        println("policy: ${client.describeFileSystemPolicy(DescribeFileSystemPolicyRequest { fileSystemId = id }).policy}")

        client.deleteFileSystem(DeleteFileSystemRequest { fileSystemId = id })
        println("deleted $id")
        // Only FileSystemNotFound is caught here. If the describe returns normally nothing is
        // printed, and any other exception passes on to the finally block.
        try {
            client.describeFileSystems(DescribeFileSystemsRequest { fileSystemId = id })
        } catch (e: FileSystemNotFound) {
            println("describe after delete: FileSystemNotFound (${e.errorCode}): ${e.message}")
        }
    } finally {
        service.stop()
    }
}
