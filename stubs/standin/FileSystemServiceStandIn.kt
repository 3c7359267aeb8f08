// A plain in-memory stand-in for the file-system service's REST JSON API, for the example and the
// tests; not a real service.
package standin

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.random.Random

private const val OWNER_ID = "111122223333"
private const val REGION = "local-1"
private const val NAME_PREFIX = "urn:example:filesystem:$REGION:$OWNER_ID"

private typealias Obj = Map<String, Any?>

private class Failure(val status: Int, val code: String, message: String) : Exception(message)

/** Keeps file systems, access points, mount targets and their settings in maps. */
class FileSystemServiceStandIn(port: Int = 0) {
    private val mapper = ObjectMapper()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val endpoint: String = InetAddress.getLoopbackAddress().hostAddress
        .let { if (':' in it) "[$it]" else it }.let { "http://$it:${server.address.port}" }

    private val fileSystems = LinkedHashMap<String, MutableMap<String, Any?>>()
    private val accessPoints = LinkedHashMap<String, Obj>()
    private val mountTargets = LinkedHashMap<String, Obj>()
    private val securityGroups = HashMap<String, Any?>()
    private val policies = HashMap<String, String>()
    private val lifecycles = HashMap<String, Any?>()
    private val replications = LinkedHashMap<String, Obj>()

    init {
        server.createContext("/") { handle(it) }
    }

    fun start(): FileSystemServiceStandIn = apply { server.start() }

    fun stop() {
        server.stop(0)
    }

    @Synchronized
    private fun handle(ex: HttpExchange) {
        val (status, reply) = try {
            route(ex)
        } catch (e: Exception) {
            val f = e as? Failure ?: Failure(400, "BadRequest", e.message ?: "Bad request")
            // Unlike the real service, no x-amzn-RequestId header is sent, so error details read
            // from these replies carry a null request id.
            ex.responseHeaders.add("x-amzn-ErrorType", f.code)
            f.status to mapOf("ErrorCode" to f.code, "Message" to f.message)
        }
        if (reply == null) {
            ex.sendResponseHeaders(status, -1)
        } else {
            val bytes = mapper.writeValueAsBytes(reply)
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.write(bytes)
        }
        ex.close()
    }

    // Requests are routed without any check of their signature, which the real service requires on
    // every call.
    private fun route(ex: HttpExchange): Pair<Int, Any?> {
        val segments = ex.requestURI.rawPath.split("/").map(::decode)
        val p = if (segments.getOrNull(1) == "2015-02-01") segments.drop(2) else emptyList()
        val q = ex.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
            .associate { decode(it.substringBefore("=")) to decode(it.substringAfter("=", "")) }
        val bytes = ex.requestBody.readBytes()
        @Suppress("UNCHECKED_CAST")
        val b = if (bytes.isEmpty()) emptyMap() else mapper.readValue(bytes, Map::class.java) as Obj
        fun on(pattern: String): Boolean {
            val (method, path) = pattern.split(" ")
            val ps = path.split("/")
            return method == ex.requestMethod && ps.size == p.size && ps.indices.all { ps[it] == "*" || ps[it] == p[it] }
        }
        val id = p.getOrElse(1) { "" }
        return when {
            on("POST access-points") -> 200 to createAccessPoint(b)
            on("POST file-systems") -> 201 to createFileSystem(b)
            on("POST mount-targets") -> 200 to createMountTarget(b)
            on("POST file-systems/*/replication-configuration") -> 200 to createReplication(id, b)
            on("POST create-tags/*") -> 204 to createTags(id, b)
            on("DELETE access-points/*") -> 204 to deleteAccessPoint(id)
            on("DELETE file-systems/*") -> 204 to deleteFileSystem(id)
            on("GET access-points") -> 200 to describeAccessPoints(q)
            on("GET file-systems/*/policy") -> 200 to describePolicy(id)
            on("GET file-systems") -> 200 to describeFileSystems(q)
            on("GET mount-targets") -> 200 to describeMountTargets(q)
            on("GET file-systems/replication-configurations") -> 200 to describeReplications(q)
            on("GET tags/*") -> 200 to mapOf("Tags" to fs(id)["Tags"])
            on("GET resource-tags/*") ->
                200 to mapOf("Tags" to (if (id.startsWith("fs-")) fs(id)["Tags"] else ap(id)["Tags"]))
            on("PUT mount-targets/*/security-groups") -> 204 to modifySecurityGroups(id, b)
            on("PUT file-systems/*/policy") -> 200 to putPolicy(id, b)
            on("PUT file-systems/*/lifecycle-configuration") -> 200 to putLifecycle(id, b)
            on("PUT file-systems/*") -> 202 to updateFileSystem(id, b)
            else -> throw Failure(400, "BadRequest", "No route for ${ex.requestMethod} ${ex.requestURI.rawPath}")
        }
    }

    private fun createFileSystem(b: Obj, protection: String = "ENABLED"): Obj {
        val id = newId("fs")
        // Each call makes a new file system, even for a CreationToken already in use, where the
        // real service answers 409 FileSystemAlreadyExists; it is also available at once rather
        // than creating first.
        fileSystems[id] = obj(
            "AvailabilityZoneName" to b["AvailabilityZoneName"], "CreationTime" to now(),
            "CreationToken" to b.req("CreationToken"), "Encrypted" to (b["Encrypted"] ?: false),
            "FileSystemArn" to "$NAME_PREFIX:file-system/$id", "FileSystemId" to id,
            "FileSystemProtection" to mapOf("ReplicationOverwriteProtection" to protection),
            "KmsKeyId" to b["KmsKeyId"], "LifeCycleState" to "available", "OwnerId" to OWNER_ID,
            "PerformanceMode" to (b["PerformanceMode"] ?: "generalPurpose"),
            "ProvisionedThroughputInMibps" to b["ProvisionedThroughputInMibps"], "SizeInBytes" to mapOf("Value" to 0),
            "Tags" to (b["Tags"] ?: emptyList<Any>()), "ThroughputMode" to (b["ThroughputMode"] ?: "bursting"),
        ).toMutableMap()
        return fsView(id)
    }

    private fun createAccessPoint(b: Obj): Obj {
        val fsId = b.req("FileSystemId") as String
        val token = b.req("ClientToken")
        fs(fsId)
        val id = newId("fsap")
        accessPoints[id] = obj(
            "AccessPointArn" to "$NAME_PREFIX:access-point/$id", "AccessPointId" to id, "ClientToken" to token,
            "FileSystemId" to fsId, "LifeCycleState" to "available", "OwnerId" to OWNER_ID,
            "PosixUser" to b["PosixUser"], "RootDirectory" to b["RootDirectory"], "Tags" to (b["Tags"] ?: emptyList<Any>()),
        )
        return apView(accessPoints.getValue(id))
    }

    private fun createMountTarget(b: Obj): Obj {
        val fsId = b.req("FileSystemId") as String
        val subnetId = b.req("SubnetId")
        val f = fs(fsId)
        val id = newId("fsmt")
        // Neither the subnet nor the one-mount-target-per-Availability-Zone rule is checked, both
        // of which the real service enforces, and the mount target starts available instead of
        // creating.
        mountTargets[id] = obj(
            "AvailabilityZoneName" to f["AvailabilityZoneName"], "FileSystemId" to fsId, "IpAddress" to b["IpAddress"],
            "LifeCycleState" to "available", "MountTargetId" to id, "NetworkInterfaceId" to newId("eni"),
            "OwnerId" to OWNER_ID, "SubnetId" to subnetId,
        )
        securityGroups[id] = b["SecurityGroups"]
        return mountTargets.getValue(id)
    }

    private fun createReplication(sourceId: String, b: Obj): Obj {
        val source = fs(sourceId)
        val destinations = maps(b.req("Destinations")).map { d ->
            val fsId = d["FileSystemId"]
                ?: createFileSystem(d + ("CreationToken" to "replica-of-$sourceId"), "REPLICATING")["FileSystemId"]
            // Destinations start as ENABLED here, while the real service reports ENABLING until
            // replication is set up.
            obj("FileSystemId" to fsId, "Region" to (d["Region"] ?: REGION), "Status" to "ENABLED")
        }
        val r = obj(
            "CreationTime" to now(), "Destinations" to destinations,
            "OriginalSourceFileSystemArn" to source["FileSystemArn"], "SourceFileSystemArn" to source["FileSystemArn"],
            "SourceFileSystemId" to sourceId, "SourceFileSystemOwnerId" to OWNER_ID, "SourceFileSystemRegion" to REGION,
        )
        replications[sourceId] = r
        return r
    }

    private fun createTags(id: String, b: Obj): Nothing? {
        val f = fs(id)
        val added = maps(b.req("Tags"))
        f["Tags"] = maps(f["Tags"]).filter { old -> added.none { it["Key"] == old["Key"] } } + added
        return null
    }

    private fun deleteAccessPoint(id: String): Nothing? {
        accessPoints.remove(id) ?: throw notFound("AccessPoint", id)
        return null
    }

    private fun deleteFileSystem(id: String): Nothing? {
        // The file system is removed even while mount targets still point at it, where the real
        // service answers 409 FileSystemInUse.
        fs(id)
        fileSystems.remove(id)
        policies.remove(id)
        lifecycles.remove(id)
        replications.values.removeIf { involves(it, id) }
        return null
    }

    private fun describeAccessPoints(q: Map<String, String>): Obj {
        q["AccessPointId"]?.let(::ap)
        q["FileSystemId"]?.let(::fs)
        val found = accessPoints.values.filter { it.matches(q, "AccessPointId", "FileSystemId") }
        return mapOf("AccessPoints" to found.map(::apView))
    }

    private fun describeFileSystems(q: Map<String, String>): Obj {
        q["FileSystemId"]?.let(::fs)
        // Marker and MaxItems are ignored, and every match comes back in one reply with no
        // NextMarker, unlike the real service, which pages the list.
        val found = fileSystems.values.filter { it.matches(q, "CreationToken", "FileSystemId") }
        return mapOf("FileSystems" to found.map { fsView(it["FileSystemId"] as String) })
    }

    private fun describeMountTargets(q: Map<String, String>): Obj {
        q["MountTargetId"]?.let(::mt)
        q["FileSystemId"]?.let(::fs)
        val viaAccessPoint = q["AccessPointId"]?.let { ap(it)["FileSystemId"] }
        // With no filter every mount target is returned, whereas the real service requires a
        // FileSystemId, MountTargetId or AccessPointId.
        val found = mountTargets.values.filter {
            it.matches(q, "MountTargetId", "FileSystemId") && (viaAccessPoint ?: it["FileSystemId"]) == it["FileSystemId"]
        }
        return mapOf("MountTargets" to found)
    }

    private fun describeReplications(q: Map<String, String>): Obj {
        val id = q["FileSystemId"]
        id?.let(::fs)
        val found = replications.values.filter { id == null || involves(it, id) }
        if (id != null && found.isEmpty()) throw Failure(404, "ReplicationNotFound", "No replication for '$id'.")
        return mapOf("Replications" to found)
    }

    private fun describePolicy(id: String): Obj {
        fs(id)
        val policy = policies[id] ?: throw Failure(404, "PolicyNotFound", "No policy for '$id'.")
        return mapOf("FileSystemId" to id, "Policy" to policy)
    }

    private fun modifySecurityGroups(id: String, b: Obj): Nothing? {
        mt(id)
        securityGroups[id] = b.req("SecurityGroups")
        return null
    }

    private fun putPolicy(id: String, b: Obj): Obj {
        fs(id)
        policies[id] = b.req("Policy") as String
        return mapOf("FileSystemId" to id, "Policy" to policies[id])
    }

    private fun putLifecycle(id: String, b: Obj): Obj {
        fs(id)
        lifecycles[id] = b.req("LifecyclePolicies")
        return mapOf("LifecyclePolicies" to lifecycles[id])
    }

    private fun updateFileSystem(id: String, b: Obj): Obj {
        val f = fs(id)
        b["ThroughputMode"]?.let { f["ThroughputMode"] = it }
        b["ProvisionedThroughputInMibps"]?.let { f["ProvisionedThroughputInMibps"] = it }
        return fsView(id)
    }

    private fun fsView(id: String): Obj = fileSystems.getValue(id).let { f ->
        f + obj("Name" to nameOf(f), "NumberOfMountTargets" to mountTargets.values.count { it["FileSystemId"] == id })
    }

    private fun apView(a: Obj): Obj = a + obj("Name" to nameOf(a))

    private fun nameOf(r: Obj) = maps(r["Tags"]).firstOrNull { it["Key"] == "Name" }?.get("Value")

    private fun involves(r: Obj, id: String) =
        r["SourceFileSystemId"] == id || maps(r["Destinations"]).any { it["FileSystemId"] == id }

    private fun fs(id: String) = fileSystems[id] ?: throw notFound("FileSystem", id)
    private fun ap(id: String) = accessPoints[id] ?: throw notFound("AccessPoint", id)
    private fun mt(id: String) = mountTargets[id] ?: throw notFound("MountTarget", id)
}

private fun notFound(kind: String, id: String) = Failure(404, "${kind}NotFound", "$kind '$id' does not exist.")

private fun Obj.req(key: String): Any = this[key] ?: throw Failure(400, "BadRequest", "$key is required.")

private fun Obj.matches(q: Map<String, String>, vararg keys: String) = keys.all { q[it] == null || q[it] == this[it] }

@Suppress("UNCHECKED_CAST")
private fun maps(x: Any?) = x as List<Obj>? ?: emptyList()

private fun obj(vararg pairs: Pair<String, Any?>): Obj = pairs.filter { it.second != null }.toMap()

private fun decode(s: String) = URLDecoder.decode(s.replace("+", "%2B"), Charsets.UTF_8)

private fun newId(prefix: String) = "$prefix-%08x".format(Random.nextInt())

private fun now() = System.currentTimeMillis() / 1000
